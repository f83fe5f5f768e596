/*
 * Wraps one JSON reply as a message, a status string, a status code string and a payload of
 * caller-chosen type, all public fields with plain getters and setters.
 */
package com.telviren.innovation.covid19vnpt.model.response.ekyc;

import com.google.gson.annotations.SerializedName;

/**
 * Data is a type parameter, not the location Data class; Gson fills object with that type only
 * when handed the full generic type, for example through a TypeToken.
 */
public class BaseResultResponse<Data> {

    @SerializedName("message")
    
    public String message;
    @SerializedName("object")
    
    public Data object;
    @SerializedName("status")

    public String status;
    @SerializedName("statusCode")
    
    public String statusCode;

    public String getMessage() {
        return message;
    }

    public Data getObject() {
        return object;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(Data object) {
        this.object = object;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}

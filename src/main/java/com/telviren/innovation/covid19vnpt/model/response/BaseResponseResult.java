/*
 * Generic envelope for code, message and data responses. code stays a string. message is typed
 * Object, so Gson fills it with whatever JSON arrives, such as a string, number, list or map, and
 * callers must check its type before casting.
 */
package com.telviren.innovation.covid19vnpt.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponseResult<Entity> {
    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("message")
    public Object message;

    @Expose
    @SerializedName("data")
    public Entity data;

    public String getCode() {
        return code;
    }

    public Object getMessage() {
        return message;
    }

    public Entity getData() {
        return data;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setData(Entity data) {
        this.data = data;
    }

}

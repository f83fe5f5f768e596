package com.telviren.innovation.covid19vnpt.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's reply envelope when data is a list. T is erased at runtime, so Retrofit reads it
 * from the declared return type.
 */
public class BaseResponseNCoviListObject<T> {
    /**
     * This is a primitive, so a missing "success" key reads as false.
     */
    @Expose
    @SerializedName("success")
    public boolean success;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("data")
    public List<T> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}

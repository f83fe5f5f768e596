package com.telviren.innovation.covid19vnpt.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reply to a QR code request: data holds the user's QR code and its token.
 */
public class GetQRCodeResponse {
    @Expose
    @SerializedName("success")
    public boolean success;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("data")
    public UserQRCode userQRCode;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public UserQRCode getUserQRCode() {
        return userQRCode;
    }
}

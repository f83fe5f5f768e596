/*
 * Reads userId, qrcode and token as strings under keys equal to the field names, and any absent
 * key leaves null. Unlike UserQRCodeInformation, it has a token but no name or birth year.
 */
package com.telviren.innovation.covid19vnpt.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserQRCode {
    @Expose
    @SerializedName("userId")
    public String userId;
    @Expose
    @SerializedName("qrcode")
    public String qrcode;
    @Expose
    @SerializedName("token")
    public String token;

    public String getQrcode() {
        return qrcode;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

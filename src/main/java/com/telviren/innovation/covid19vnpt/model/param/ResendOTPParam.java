package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks the server to send the OTP to this phone number again.
 */
public class ResendOTPParam {
    @SerializedName("phone_number")
    @Expose
    public String phoneNumber;

    public ResendOTPParam(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}

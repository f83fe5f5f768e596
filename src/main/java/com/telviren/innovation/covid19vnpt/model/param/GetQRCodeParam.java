package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks the server for the QR code of the user with this phone number.
 */
public class GetQRCodeParam {
    @SerializedName("phone_number")
    @Expose
    public String phoneNumber;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}

/*
 * Gson-mapped request body holding device, identity, address and otp strings, each written under
 * its @SerializedName key. The accessors only read and write the fields.
 */
package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPParam {
    @SerializedName("device_id")
    @Expose
    public String device_id;
    @SerializedName("full_name")
    @Expose
    public String full_name;
    /**
     * Unlike the param classes that read AppConstants, country and device_id carry no defaults
     * here, so the caller must set them.
     */
    @SerializedName("country")
    @Expose
    public String country;
    @SerializedName("phone_number")
    @Expose
    public String phone_number;
    /**
     * The otp is stored as given, with no length or digit check. Like every field in this class,
     * it is null until set.
     */
    @SerializedName("otp")
    @Expose
    public String otp;
    @SerializedName("address")
    @Expose
    public String address;
    /**
     * Birthday and address are free strings, so their format is up to the caller.
     */
    @SerializedName("birthday")
    @Expose
    public String birthday;

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCountry() {
        return country;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getOtp() {
        return otp;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }
}

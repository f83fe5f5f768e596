/*
 * Gson-mapped request body whose identity fields are copied from AppConstants at construction. Its
 * lat, lon and image_hash start with fixed string defaults, so those three keys are present even
 * if never set. The accessors only read and write fields.
 */
package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.util.AppConstants;

public class RegisterInfoQuarantineParam {

    /**
     * Sent as 0.0 unless set. Seconds since the epoch, kept to the second as in QRCodeCheckParam.
     */
    @SerializedName("timestamp")
    @Expose
    public double timestamp;
    @SerializedName("phone_number")
    @Expose
    public String phone_number = AppConstants.phoneNumber;
    @SerializedName("full_name")
    @Expose
    public String full_name = AppConstants.fullName;
    @SerializedName("device_id")
    @Expose
    public String device_id = AppConstants.deviceId;
    /**
     * The coordinates default to the text "0.0" rather than null, so an unset position is sent as
     * zero instead of being left out.
     */
    @SerializedName("lon")
    @Expose
    public String lon = "0.0";
    /**
     * Starts as an empty string instead of null, so the key is written even when no value is set.
     */
    @SerializedName("image_hash")
    @Expose
    public String image_hash = "";
    @SerializedName("lat")
    @Expose
    public String lat = "0.0";

    public String getDevice_id() {
        return device_id;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getImage_hash() {
        return image_hash;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setImage_hash(String image_hash) {
        this.image_hash = image_hash;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    /**
     * Stored as given, with no unit conversion, so the caller must supply seconds.
     */
    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }


}

/*
 * Gson-mapped profile with five string keys. Three Java names differ from their JSON keys:
 * device_id maps to deviceId, phone to phoneNumber and full_name to fullname. HistoryScanObject
 * holds one of these as its profile.
 */
package com.telviren.innovation.covid19vnpt.model.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileQRCode {

    @Expose
    @SerializedName("device_id")
    public String deviceId;

    @Expose
    @SerializedName("phone")
    public String phoneNumber;

    /**
     * Kept as a string, so whatever form the JSON gives is stored without parsing or checking.
     */
    @Expose
    @SerializedName("timestamp")
    public String timestamp;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("full_name")
    public String fullname;

    public String getDeviceId() {
        return deviceId;
    }

    public String getFullname() {
        return fullname;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }
}

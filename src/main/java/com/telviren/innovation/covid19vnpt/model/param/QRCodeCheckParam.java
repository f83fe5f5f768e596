/*
 * Gson-mapped request body whose identity fields are copied from AppConstants at construction. The
 * caller fills in the id, the coordinates and the timestamp. The accessors only read and write
 * fields, and the setters may override the copied identity values.
 */
package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.util.AppConstants;

public class QRCodeCheckParam {

    @SerializedName("phone_number")
    @Expose
    public String phone_number = AppConstants.phoneNumber;
    /**
     * Seconds since the epoch. A double keeps them to the second; a float would round them to
     * multiples of 128.
     */
    @SerializedName("timestamp")
    @Expose
    public double timestamp;
    @SerializedName("device_id")
    @Expose
    public String device_id = AppConstants.deviceId;
    @SerializedName("full_name")
    @Expose
    public String full_name = AppConstants.fullName;
    /**
     * Defaults to 0 and, being an int, is written even when never set. No range is enforced, so
     * setKiem_dich passes any int through.
     */
    @SerializedName("kiem_dich")
    @Expose
    public int kiem_dich = 0;
    /**
     * The coordinates are Strings that start null, unlike RegisterInfoQuarantineParam, where they
     * default to "0.0". The caller converts the numbers to text.
     */
    @SerializedName("lon")
    @Expose
    public String lon;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("lat")
    @Expose
    public String lat;

    public String getDevice_id() {
        return device_id;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getId() {
        return id;
    }

    public int getKiem_dich() {
        return kiem_dich;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setKiem_dich(int kiem_dich) {
        this.kiem_dich = kiem_dich;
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
     * Stores the value with no unit check, so milliseconds passed by mistake are sent unchanged.
     */
    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }
}

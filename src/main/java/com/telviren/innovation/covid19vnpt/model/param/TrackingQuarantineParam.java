package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.util.AppConstants;

/**
 * Unlike TrackingParam, lat, lon, image_hash and schedule start as null. Gson omits them by
 * default until they are set.
 */
public class TrackingQuarantineParam {
    @SerializedName("phone_number")
    @Expose
    public String phone_number = AppConstants.phoneNumber;
    @SerializedName("full_name")
    @Expose
    public String full_name = AppConstants.fullName;
    @SerializedName("device_id")
    @Expose
    public String device_id = AppConstants.deviceId;
    @SerializedName("lat")
    @Expose
    public String lat;
    @SerializedName("lon")
    @Expose
    public String lon;
    /**
     * A float keeps 24 bits of mantissa, so whole numbers above 16,777,216 are rounded. For
     * example, 1,600,000,001 is stored to the nearest multiple of 128.
     */
    @SerializedName("timestamp")
    @Expose
    public float timestamp;
    @SerializedName("image_hash")
    @Expose
    public String image_hash;
    @SerializedName("schedule")
    @Expose
    public String schedule;

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public float getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(float timestamp) {
        this.timestamp = timestamp;
    }

    public String getImage_hash() {
        return image_hash;
    }

    public void setImage_hash(String image_hash) {
        this.image_hash = image_hash;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }
}

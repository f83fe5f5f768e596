/*
 * Holds one position-and-image record as public fields that Gson writes under the @SerializedName
 * keys, with a getter and setter for each. Identity fields are copied from AppConstants at
 * construction. lat, lon, image_hash and schedule start null and are left out under default Gson
 * settings until set, unlike TrackingParam, whose coordinates default to "0.0".
 */
package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.util.AppConstants;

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
    /**
     * With no default, a record built without setLat and setLon carries no coordinate keys at all
     * under default Gson.
     */
    @SerializedName("lat")
    @Expose
    public String lat;
    @SerializedName("lon")
    @Expose
    public String lon;
    /**
     * Seconds since the epoch, kept to the second as in QRCodeCheckParam.
     */
    @SerializedName("timestamp")
    @Expose
    public double timestamp;
    /**
     * image_hash is sent exactly as supplied; nothing in this class computes or checks it.
     */
    @SerializedName("image_hash")
    @Expose
    public String image_hash;
    /**
     * schedule is plain text with no default, so it is omitted until set.
     */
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

    public double getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(double timestamp) {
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

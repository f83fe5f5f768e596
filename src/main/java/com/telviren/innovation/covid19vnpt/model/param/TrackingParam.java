/*
 * Holds one position record as public fields that Gson serializes under the @SerializedName keys,
 * with a getter and setter for each. Identity fields copy AppConstants at construction, the
 * coordinates default to the string "0.0", timestamp defaults to 1, and the place-name and *_gid
 * fields default to empty strings. Every key except history_location is therefore present even if
 * nothing is set. history_location stays null until setHistoryLocationList is called, so default
 * Gson leaves it out of the JSON.
 */
package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.util.AppConstants;

import java.util.List;

public class TrackingParam {
    /**
     * The Java field phoneNumber goes out as phone_number. The three identity fields read
     * AppConstants once per construction and do not follow later changes there, though their
     * setters can replace them.
     */
    @SerializedName("phone_number")
    @Expose
    public String phoneNumber = AppConstants.phoneNumber;
    @SerializedName("device_id")
    @Expose
    public String deviceId = AppConstants.deviceId;
    @SerializedName("full_name")
    @Expose
    public String full_name = AppConstants.fullName;
    /**
     * Coordinates are strings, so "0.0" is sent as text. An object whose coordinates were never
     * set reports 0.0, 0.0, which cannot be told apart from a real reading at that point.
     */
    @SerializedName("lat")
    @Expose
    public String lat = "0.0";
    @SerializedName("lon")
    @Expose
    public String lon = "0.0";
    /**
     * Declared as a double, so Gson writes the default 1 as 1.0. This class does not fix the unit.
     */
    @SerializedName("timestamp")
    @Expose
    public double timestamp = 1;
    @SerializedName("locality")
    @Expose
    public String locality = "";
    /**
     * Each place name has a matching *_gid key. Both start empty and are set independently.
     */
    @SerializedName("locality_gid")
    @Expose
    public String localityGid = "";
    @SerializedName("county")
    @Expose
    public String county = "";
    @SerializedName("county_gid")
    @Expose
    public String countyGid = "";
    @SerializedName("region")
    @Expose
    public String region = "";
    @SerializedName("region_gid")
    @Expose
    public String regionGid = "";
    @SerializedName("label")
    @Expose
    public String label = "";
    @SerializedName("history_location")
    @Expose
    public List<HistoryLocation> historyLocationList;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    /**
     * Stores the caller's list reference without copying it. Later changes the caller makes to
     * that list show up when this object is serialized.
     */
    public void setHistoryLocationList(List<HistoryLocation> historyLocationList) {
        this.historyLocationList = historyLocationList;
    }

    public List<HistoryLocation> getHistoryLocationList() {
        return historyLocationList;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getLocalityGid() {
        return localityGid;
    }

    public void setLocalityGid(String localityGid) {
        this.localityGid = localityGid;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCountyGid() {
        return countyGid;
    }

    public void setCountyGid(String countyGid) {
        this.countyGid = countyGid;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegionGid() {
        return regionGid;
    }

    public void setRegionGid(String regionGid) {
        this.regionGid = regionGid;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }
}

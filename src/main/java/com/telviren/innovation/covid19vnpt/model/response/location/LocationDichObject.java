/*
 * Carries one location record read from JSON: a coordinate pair, address and location name, plus
 * note, patientGroup, verifyDate and name strings, all reached through plain getters and setters.
 */
package com.telviren.innovation.covid19vnpt.model.response.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationDichObject {

    /**
     * lat and lon are primitive doubles, so a record missing either key reads as 0.0 and cannot be
     * told apart from a real zero coordinate.
     */
    @SerializedName("lat")
    @Expose
    public double lat;
    /**
     * The JSON key is "lng" while the field and its accessors say lon; serializing writes "lng"
     * back, so hand-built JSON must use that key.
     */
    @SerializedName("lng")
    @Expose
    public double lon;
    @SerializedName("address")
    @Expose
    public String address;

    @SerializedName("location_name")
    @Expose
    public String locationName;

    @SerializedName("note")
    @Expose
    public String note;

    @SerializedName("patientGroup")
    @Expose
    public String patientGroup;

    /**
     * verifyDate stays raw text; nothing here parses it, so format checks fall to the caller.
     */
    @SerializedName("verifyDate")
    @Expose
    public String verifyDate;

    @SerializedName("name")
    @Expose
    public String name;

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public String getLocationName() {
        return locationName;
    }

    public double getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getPatientGroup() {
        return patientGroup;
    }

    public String getVerifyDate() {
        return verifyDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPatientGroup(String patientGroup) {
        this.patientGroup = patientGroup;
    }

    public void setVerifyDate(String verifyDate) {
        this.verifyDate = verifyDate;
    }
}

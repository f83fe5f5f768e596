/*
 * Mutable pair of strings, fullAddress and title, with no Gson annotations.
 */
package com.telviren.innovation.covid19vnpt.model.dto;

public class LocationItemObject {

    public String fullAddress;
    public String title;


    /**
     * Assigns nothing, so both fields stay null until their setters run.
     */
    public LocationItemObject() {
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getTitle() {
        return title;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

package com.telviren.innovation.covid19vnpt.model.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The data of a Bluezone declaration QR code: the page of the declaration.
 */
public class BluezoneDataObject {
    @SerializedName("url")
    @Expose
    public String url;

    public String getUrl() {
        return url;
    }
}

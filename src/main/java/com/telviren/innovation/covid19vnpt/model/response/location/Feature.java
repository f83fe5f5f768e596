package com.telviren.innovation.covid19vnpt.model.response.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One place the reverse geocoder found: its point and its names.
 */
public class Feature {
    @SerializedName("geometry")
    @Expose
    public Geometry geometry;

    @SerializedName("properties")
    @Expose
    public Properties properties;

    public Geometry getGeometry() {
        return geometry;
    }

    public Properties getProperties() {
        return properties;
    }
}

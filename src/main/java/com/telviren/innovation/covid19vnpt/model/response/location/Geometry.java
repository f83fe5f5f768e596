/*
 * Gson fills coordinates from the JSON array; read index 1 for latitude and index 0 for longitude,
 * the reverse of LocationAddress's order.
 */
package com.telviren.innovation.covid19vnpt.model.response.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A GeoJSON point: coordinates are [longitude, latitude].
 */
public class Geometry {
    @SerializedName("coordinates")
    @Expose
    public List<Double> coordinates;

    public List<Double> getCoordinates() {
        return coordinates;
    }
}

package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A location recorded between two tracking reports; the report sends them in history_location.
 */
public class HistoryLocation {
    @SerializedName("lat")
    @Expose
    public String lat;

    @SerializedName("lon")
    @Expose
    public String lon;

    // seconds since the epoch
    @SerializedName("timestamp")
    @Expose
    public double timestamp;
}

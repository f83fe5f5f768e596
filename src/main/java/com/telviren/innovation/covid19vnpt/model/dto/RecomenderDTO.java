package com.telviren.innovation.covid19vnpt.model.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A recommendation card of the home tab: its title, its date and the page it opens.
 */
public class RecomenderDTO {
    @SerializedName("uris")
    @Expose
    public String uris;

    @SerializedName("time")
    @Expose
    public String time;

    @SerializedName("title")
    @Expose
    public String title;

    public String getUris() {
        return uris;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setUris(String uris) {
        this.uris = uris;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Holds one nested object read from a single JSON key, reached from Properties through its
 * addendum field; it stays null when the key is absent.
 */
package com.telviren.innovation.covid19vnpt.model.response.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Addendum {

    @SerializedName("vnpost")
    @Expose
    public Vnpost vnpost;

    public Vnpost getVnpost() {
        return vnpost;
    }

    public void setVnpost(Vnpost vnpost) {
        this.vnpost = vnpost;
    }
}

/*
 * Holds three strings read from JSON under is_eye_open, liveness and liveness_msg, with plain
 * getters and setters.
 */
package com.telviren.innovation.covid19vnpt.model.response.ekyc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LivenessResult {
    /**
     * All three stay strings even where the value may be a flag or a score, so callers compare
     * text, and a missing key leaves the field null.
     */
    @SerializedName("is_eye_open")
    @Expose
    public String is_eye_open;

    @SerializedName("liveness")
    @Expose
    public String liveness;

    @SerializedName("liveness_msg")
    @Expose
    public String liveness_msg;

    public String getIs_eye_open() {
        return is_eye_open;
    }

    public String getLiveness() {
        return liveness;
    }

    public String getLiveness_msg() {
        return liveness_msg;
    }

    public void setIs_eye_open(String is_eye_open) {
        this.is_eye_open = is_eye_open;
    }

    public void setLiveness(String liveness) {
        this.liveness = liveness;
    }

    public void setLiveness_msg(String liveness_msg) {
        this.liveness_msg = liveness_msg;
    }
}

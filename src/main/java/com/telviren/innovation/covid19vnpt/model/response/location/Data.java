/*
 * Holds a JSON reply made of a license string, a type string, a list of bounding-box numbers and a
 * list of Feature entries, with plain getters and setters.
 */
package com.telviren.innovation.covid19vnpt.model.response.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    /**
     * The JSON keys "License" and "Type" are capitalized while the fields are not; only these
     * annotation strings keep the mapping, so renaming fields is harmless but editing the strings
     * breaks parsing.
     */
    @SerializedName("License")
    @Expose
    public String license;
    @SerializedName("bbox")
    @Expose
    public List<Double> bbox = null;
    @SerializedName("features")
    @Expose
    public List<Feature> features = null;
    @SerializedName("Type")
    @Expose
    public String type;

    public List<Double> getBbox() {
        return bbox;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public String getLicense() {
        return license;
    }

    public String getType() {
        return type;
    }

    public void setBbox(List<Double> bbox) {
        this.bbox = bbox;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setType(String type) {
        this.type = type;
    }
}

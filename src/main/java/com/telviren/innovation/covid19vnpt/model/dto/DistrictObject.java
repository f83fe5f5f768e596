/*
 * Gson-mapped row whose upper-case JSON keys DISTRICT_CODE, DISTRICT_NAME, ID and PROVINCE_ID are
 * bound to lower-case Java fields.
 */
package com.telviren.innovation.covid19vnpt.model.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DistrictObject {
    /**
     * Every field, codes and ids included, is a String, so comparisons are textual: "01" and "1"
     * are different values.
     */
    @SerializedName("DISTRICT_CODE")
    @Expose
    public String district_code;

    @SerializedName("DISTRICT_NAME")
    @Expose
    public String district_name;

    @SerializedName("ID")
    @Expose
    public String id;

    /**
     * No default is assigned, unlike DataObject's fields, so this field and the others stay null
     * when their key is absent.
     */
    @SerializedName("PROVINCE_ID")
    @Expose
    public String province_id;

    public String getDistrict_code() {
        return district_code;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getId() {
        return id;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }
}

/*
 * Gson-mapped row whose keys ID, PROVINCE_CODE and PROVINCE_NAME are bound to lower-case Java
 * fields; the class also declares an explicit empty constructor.
 */
package com.telviren.innovation.covid19vnpt.model.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProvinceObject {
    /**
     * Text, not a number, so leading zeros survive and comparisons are by string.
     */
    @SerializedName("ID")
    @Expose
    public String id;

    @SerializedName("PROVINCE_CODE")
    @Expose
    public String province_code;

    @SerializedName("PROVINCE_NAME")
    @Expose
    public String province_name;

    /**
     * Sets nothing, so every field stays null until Gson or a setter fills it, and a missing JSON
     * key leaves null.
     */
    public ProvinceObject() {
    }

    public String getId() {
        return id;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }
}

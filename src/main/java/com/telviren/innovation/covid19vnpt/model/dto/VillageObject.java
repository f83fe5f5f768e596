/*
 * Gson-mapped row whose keys DISTRICT_ID, ID, VILLAGE_CODE and VILLAGE_NAME are bound to
 * lower-case Java fields.
 */
package com.telviren.innovation.covid19vnpt.model.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VillageObject {

    /**
     * Stored as the received text, and left null when the key is absent.
     */
    @SerializedName("DISTRICT_ID")
    @Expose
    public String district_id;

    @SerializedName("ID")
    @Expose
    public String id;

    /**
     * id and village_code are separate strings; nothing here keeps them in step.
     */
    @SerializedName("VILLAGE_CODE")
    @Expose
    public String village_code;

    @SerializedName("VILLAGE_NAME")
    @Expose
    public String village_name;

    /**
     * Assigns no fields, so all four start as null until Gson or a setter fills them.
     */
    public VillageObject() {
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getId() {
        return id;
    }

    public String getVillage_code() {
        return village_code;
    }

    public String getVillage_name() {
        return village_name;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVillage_code(String village_code) {
        this.village_code = village_code;
    }

    public void setVillage_name(String village_name) {
        this.village_name = village_name;
    }
}

/*
 * Builds a Gson request body with four boolean flags, bi_sot, bi_ho, kho_tho and
 * cac_dau_hieu_khac, free text in thong_tin_khac, a relation and a full_name, plus device and
 * contact values prefilled from AppConstants. The AppConstants reads run in the field initializers
 * each time an object is constructed, so an object keeps the values current at that moment even if
 * AppConstants changes later. Any setter can override a prefilled value before the object is
 * serialized.
 */
package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.util.AppConstants;

public class FollowHealthParam {
    /**
     * The four flags are primitive booleans, so an unset flag is serialized as false.
     */
    @Expose
    @SerializedName("bi_sot")
    public boolean biSot;

    @Expose
    @SerializedName("bi_ho")
    public boolean biHo;
    @Expose
    @SerializedName("kho_tho")
    public boolean khoTho;
    @Expose
    @SerializedName("cac_dau_hieu_khac")
    public boolean cacDauHieuKhac;
    @Expose
    @SerializedName("thong_tin_khac")
    public String thong_tin_khac;
    @Expose
    @SerializedName("relation")
    public String relation;

    /**
     * Copied from AppConstants.deviceId at construction; if that is null, this is null too.
     */
    @Expose
    @SerializedName("device_id")
    public String device_id = AppConstants.deviceId;

    /**
     * The main_ keys are sent separately from full_name and phone_number below, so the body can
     * carry two name and number pairs.
     */
    @Expose
    @SerializedName("main_full_name")
    public String mainFullName = AppConstants.fullName;

    @Expose
    @SerializedName("main_phone_number")
    public String mainPhoneNumber = AppConstants.phoneNumber;

    /**
     * Has no default, unlike mainFullName, so it stays null until set.
     */
    @Expose
    @SerializedName("full_name")
    public String full_name;

    /**
     * Defaults to the same AppConstants.phoneNumber as mainPhoneNumber, so both keys carry one
     * number unless a setter changes either.
     */
    @Expose
    @SerializedName("phone_number")
    public String phoneNumber = AppConstants.phoneNumber;

    public String getDevice_id() {
        return device_id;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getMainFullName() {
        return mainFullName;
    }

    public String getMainPhoneNumber() {
        return mainPhoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRelation() {
        return relation;
    }

    public String getThong_tin_khac() {
        return thong_tin_khac;
    }

    public boolean isBiHo() {
        return biHo;
    }

    public boolean isBiSot() {
        return biSot;
    }

    public boolean isCacDauHieuKhac() {
        return cacDauHieuKhac;
    }

    public boolean isKhoTho() {
        return khoTho;
    }

    /**
     * Returns the same String as getThong_tin_khac.
     */
    public String isThong_tin_khac() {
        return thong_tin_khac;
    }

    public void setBiHo(boolean biHo) {
        this.biHo = biHo;
    }

    public void setBiSot(boolean biSot) {
        this.biSot = biSot;
    }

    public void setCacDauHieuKhac(boolean cacDauHieuKhac) {
        this.cacDauHieuKhac = cacDauHieuKhac;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setKhoTho(boolean khoTho) {
        this.khoTho = khoTho;
    }

    public void setMainFullName(String mainFullName) {
        this.mainFullName = mainFullName;
    }

    public void setMainPhoneNumber(String mainPhoneNumber) {
        this.mainPhoneNumber = mainPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setThong_tin_khac(String thong_tin_khac) {
        this.thong_tin_khac = thong_tin_khac;
    }


}

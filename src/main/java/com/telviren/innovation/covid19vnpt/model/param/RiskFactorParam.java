/*
 * Carries one risk-factor answer set as Gson-mapped fields: three boxed Boolean flags, a free-text
 * string, and the device, name and phone values copied from AppConstants when the object is built.
 * The getters and setters read and write the public fields directly. The user_id accessor pair is
 * an alias for phone_number, not a field of its own.
 */
package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.util.AppConstants;

public class RiskFactorParam {
    /**
     * Boxed, so null is a third state alongside true and false. Under default Gson settings a null
     * flag is left out of the JSON rather than sent as false.
     */
    @Expose
    @SerializedName("tiep_xuc_voi_nguoi_benh")
    public Boolean tiep_xuc_voi_nguoi_benh;
    @Expose
    @SerializedName("tiep_xuc_voi_nguoi_tu_vung_dich")
    public Boolean tiep_xuc_voi_nguoi_tu_vung_dich;
    @Expose
    @SerializedName("ve_tu_vung_dich")
    public Boolean ve_tu_vung_dich;
    @Expose
    @SerializedName("thong_tin_khac")
    public String thong_tin_khac;
    @Expose
    @SerializedName("device_id")
    public String device_id = AppConstants.deviceId;
    @Expose
    @SerializedName("full_name")
    public String full_name = AppConstants.fullName;
    @Expose
    @SerializedName("phone_number")
    public String phone_number = AppConstants.phoneNumber;

    public String getDevice_id() {
        return device_id;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getThong_tin_khac() {
        return thong_tin_khac;
    }

    public Boolean getTiep_xuc_voi_nguoi_benh() {
        return tiep_xuc_voi_nguoi_benh;
    }

    public Boolean getTiep_xuc_voi_nguoi_tu_vung_dich() {
        return tiep_xuc_voi_nguoi_tu_vung_dich;
    }

    /**
     * Reads phone_number, so no user_id key ever appears in the JSON; this value goes out under
     * phone_number.
     */
    public String getUser_id() {
        return phone_number;
    }

    public Boolean getVe_tu_vung_dich() {
        return ve_tu_vung_dich;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setThong_tin_khac(String thong_tin_khac) {
        this.thong_tin_khac = thong_tin_khac;
    }

    public void setTiep_xuc_voi_nguoi_benh(Boolean tiep_xuc_voi_nguoi_benh) {
        this.tiep_xuc_voi_nguoi_benh = tiep_xuc_voi_nguoi_benh;
    }

    public void setTiep_xuc_voi_nguoi_tu_vung_dich(Boolean tiep_xuc_voi_nguoi_tu_vung_dich) {
        this.tiep_xuc_voi_nguoi_tu_vung_dich = tiep_xuc_voi_nguoi_tu_vung_dich;
    }

    /**
     * Writes phone_number, so this and setPhone_number change the same field and whichever runs
     * last wins.
     */
    public void setUser_id(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setVe_tu_vung_dich(Boolean ve_tu_vung_dich) {
        this.ve_tu_vung_dich = ve_tu_vung_dich;
    }
}

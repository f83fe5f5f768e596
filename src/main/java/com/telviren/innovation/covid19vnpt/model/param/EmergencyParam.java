/*
 * Extends TrackingParam with fields for a Gson request body: the names and ids of xa_phuong,
 * quan_huyen and tinh_tp as strings, plus three boolean flags, ho_sot_khotho, tiep_xuc_dich_benh
 * and di_ve_vung_dich. Each JSON key matches its Java field name, and every field is marked with
 * @Expose. Getters and setters only read or replace fields, and the flags use is-prefixed getters
 * in the JavaBeans style for booleans.
 */
package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmergencyParam extends TrackingParam {

    @SerializedName("xa_phuong")
    @Expose
    public String xa_phuong;

    @SerializedName("quan_huyen")
    @Expose
    public String quan_huyen;

    @SerializedName("tinh_tp")
    @Expose
    public String tinh_tp;

    /**
     * The ids are separate keys from the names above, so callers must set each name together with
     * its id to keep them consistent.
     */
    @SerializedName("xa_phuong_id")
    @Expose
    public String xa_phuong_id;

    @SerializedName("quan_huyen_id")
    @Expose
    public String quan_huyen_id;

    @SerializedName("tinh_tp_id")
    @Expose
    public String tinh_tp_id;

    /**
     * The three flags are primitive booleans that default to false and can't be null, so a flag
     * that was never set is sent as false rather than left out.
     */
    @SerializedName("ho_sot_khotho")
    @Expose
    public boolean ho_sot_khotho;

    @SerializedName("tiep_xuc_dich_benh")
    @Expose
    public boolean tiep_xuc_dich_benh;

    @SerializedName("di_ve_vung_dich")
    @Expose
    public boolean di_ve_vung_dich;


    public String getQuan_huyen() {
        return quan_huyen;
    }

    public String getQuan_huyen_id() {
        return quan_huyen_id;
    }

    public String getTinh_tp() {
        return tinh_tp;
    }

    public String getTinh_tp_id() {
        return tinh_tp_id;
    }

    public String getXa_phuong() {
        return xa_phuong;
    }

    public String getXa_phuong_id() {
        return xa_phuong_id;
    }

    public boolean isDi_ve_vung_dich() {
        return di_ve_vung_dich;
    }

    public boolean isHo_sot_khotho() {
        return ho_sot_khotho;
    }

    public boolean isTiep_xuc_dich_benh() {
        return tiep_xuc_dich_benh;
    }

    public void setDi_ve_vung_dich(boolean di_ve_vung_dich) {
        this.di_ve_vung_dich = di_ve_vung_dich;
    }

    public void setHo_sot_khotho(boolean ho_sot_khotho) {
        this.ho_sot_khotho = ho_sot_khotho;
    }

    public void setQuan_huyen(String quan_huyen) {
        this.quan_huyen = quan_huyen;
    }

    public void setQuan_huyen_id(String quan_huyen_id) {
        this.quan_huyen_id = quan_huyen_id;
    }

    public void setTiep_xuc_dich_benh(boolean tiep_xuc_dich_benh) {
        this.tiep_xuc_dich_benh = tiep_xuc_dich_benh;
    }

    public void setTinh_tp(String tinh_tp) {
        this.tinh_tp = tinh_tp;
    }

    public void setTinh_tp_id(String tinh_tp_id) {
        this.tinh_tp_id = tinh_tp_id;
    }

    public void setXa_phuong(String xa_phuong) {
        this.xa_phuong = xa_phuong;
    }

    public void setXa_phuong_id(String xa_phuong_id) {
        this.xa_phuong_id = xa_phuong_id;
    }
}

/*
 * Gson-mapped request body with identity strings, ten_to_chuc, loai_to_chuc and its id, an
 * address, and three id-and-name pairs for tinh_tp, quan_huyen and xa_phuong. Each field is
 * written under its @SerializedName key, and every field starts null. The accessors read and write
 * the fields with no checks.
 */
package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterCheckerParam {
    /**
     * The identity fields get no AppConstants default here, so the caller copies them in before
     * sending.
     */
    @SerializedName("device_id")
    @Expose
    public String device_id;
    @SerializedName("full_name")
    @Expose
    public String full_name;
    @SerializedName("phone_number")
    @Expose
    public String phone_number;
    @SerializedName("ten_to_chuc")
    @Expose
    public String ten_to_chuc;
    /**
     * loai_to_chuc and loai_to_chuc_id are separate fields. Setting one leaves the other
     * untouched, so both must be set to send a matching pair.
     */
    @SerializedName("loai_to_chuc")
    @Expose
    public String loai_to_chuc;
    @SerializedName("loai_to_chuc_id")
    @Expose
    public String loai_to_chuc_id;
    /**
     * address is free text sent beside the place fields; nothing here builds it from them.
     */
    @SerializedName("address")
    @Expose
    public String address;


    /**
     * Each place level follows the same pattern: the id and the name travel as two strings, and
     * nothing here checks that they refer to the same entry.
     */
    @SerializedName("xa_phuong_id")
    @Expose
    public String xa_phuong_id;
    @SerializedName("xa_phuong")
    @Expose
    public String xa_phuong;

    @SerializedName("quan_huyen_id")
    @Expose
    public String quan_huyen_id;
    @SerializedName("quan_huyen")
    @Expose
    public String quan_huyen;

    @SerializedName("tinh_tp_id")
    @Expose
    public String tinh_tp_id;
    @SerializedName("tinh_tp")
    @Expose
    public String tinh_tp;

    public String getAddress() {
        return address;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getLoai_to_chuc() {
        return loai_to_chuc;
    }

    public String getLoai_to_chuc_id() {
        return loai_to_chuc_id;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getQuan_huyen() {
        return quan_huyen;
    }

    public String getQuan_huyen_id() {
        return quan_huyen_id;
    }

    public String getTen_to_chuc() {
        return ten_to_chuc;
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

    /**
     * The setters accept null, which Gson then omits unless it is set to serialize nulls.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setLoai_to_chuc(String loai_to_chuc) {
        this.loai_to_chuc = loai_to_chuc;
    }

    public void setLoai_to_chuc_id(String loai_to_chuc_id) {
        this.loai_to_chuc_id = loai_to_chuc_id;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setQuan_huyen(String quan_huyen) {
        this.quan_huyen = quan_huyen;
    }

    public void setQuan_huyen_id(String quan_huyen_id) {
        this.quan_huyen_id = quan_huyen_id;
    }

    public void setTen_to_chuc(String ten_to_chuc) {
        this.ten_to_chuc = ten_to_chuc;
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

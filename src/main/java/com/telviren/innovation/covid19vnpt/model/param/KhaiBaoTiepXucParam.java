/*
 * Holds one declaration form as a Gson-mapped request body, with each field written under the JSON
 * key in its @SerializedName. The phone number, device id and full name are copied from
 * AppConstants when an instance is created, so those three start filled and every other field
 * starts empty. The caller sets the remaining form fields and then serializes the object. The
 * getters and setters only read and write the public fields, and nothing here validates the fields
 * or ties them to one another.
 */
package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.util.AppConstants;

import java.util.List;

public class KhaiBaoTiepXucParam {

    /**
     * Read from AppConstants once, when the object is constructed. A later change to
     * AppConstants.phoneNumber does not reach an existing instance, so build the object after the
     * identity values are set, or call the setter.
     */
    @SerializedName("phone_number")
    @Expose
    public String phone_number = AppConstants.phoneNumber;
    @SerializedName("device_id")
    @Expose
    public String device_id = AppConstants.deviceId;
    @SerializedName("full_name")
    @Expose
    public String full_name = AppConstants.fullName;
    @SerializedName("phuong_tien_di_chuyen")
    @Expose
    public String phuong_tien_di_chuyen;
    @SerializedName("thong_tin_di_chuyen")
    @Expose
    public String thong_tin_di_chuyen;
    @SerializedName("thong_tin_khac")
    @Expose
    public String thong_tin_khac;
    /**
     * The three boolean flags default to false and, being primitives, are written even when never
     * set. An unset flag therefore looks the same in the JSON as a false answer.
     */
    @SerializedName("di_ve_tu_nuoc_ngoai")
    @Expose
    public boolean di_ve_tu_nuoc_ngoai;
    @SerializedName("tx_voi_truong_hop_di_ve_tu_nuoc_ngoai")
    @Expose
    public boolean tx_voi_truong_hop_di_ve_tu_nuoc_ngoai;
    @SerializedName("biet_truong_hop_di_ve_tu_nuoc_ngoai")
    @Expose
    public boolean biet_truong_hop_di_ve_tu_nuoc_ngoai;

    @SerializedName("quocgia")
    @Expose
    public String quocgia;

    /**
     * The four lists start null. Unless the Gson instance serializes nulls, an unset list is left
     * out of the JSON rather than sent as an empty array.
     */
    @SerializedName("dia_diem_da_den")
    @Expose
    public List<DiaDiemDaDen> diaDiemDaDen;

    @SerializedName("nguoi_da_tx")
    @Expose
    public List<NguoiDaTx> nguoiDaTx;

    @SerializedName("tx_nguoi_nuoc_ngoai_ve_vn")
    @Expose
    public List<TxNguoiNuocNgoaiVeVn> txNguoiNuocNgoaiVeVn;

    @SerializedName("tbiet_nguoi_nuoc_ngoai_ve_vn")
    @Expose
    public List<TbietNguoiNuocNgoaiVeVn> tbietNguoiNuocNgoaiVeVn;

    public String getDevice_id() {
        return device_id;
    }

    public boolean isBiet_truong_hop_di_ve_tu_nuoc_ngoai() {
        return biet_truong_hop_di_ve_tu_nuoc_ngoai;
    }

    public boolean isDi_ve_tu_nuoc_ngoai() {
        return di_ve_tu_nuoc_ngoai;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes what will be serialized.
     */
    public List<DiaDiemDaDen> getDiaDiemDaDen() {
        return diaDiemDaDen;
    }

    public String getFull_name() {
        return full_name;
    }

    public List<NguoiDaTx> getNguoiDaTx() {
        return nguoiDaTx;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getPhuong_tien_di_chuyen() {
        return phuong_tien_di_chuyen;
    }

    public String getQuocgia() {
        return quocgia;
    }

    public List<TbietNguoiNuocNgoaiVeVn> getTbietNguoiNuocNgoaiVeVn() {
        return tbietNguoiNuocNgoaiVeVn;
    }

    public String getThong_tin_di_chuyen() {
        return thong_tin_di_chuyen;
    }

    public String getThong_tin_khac() {
        return thong_tin_khac;
    }

    public List<TxNguoiNuocNgoaiVeVn> getTxNguoiNuocNgoaiVeVn() {
        return txNguoiNuocNgoaiVeVn;
    }

    public boolean isTx_voi_truong_hop_di_ve_tu_nuoc_ngoai() {
        return tx_voi_truong_hop_di_ve_tu_nuoc_ngoai;
    }

    public void setBiet_truong_hop_di_ve_tu_nuoc_ngoai(boolean biet_truong_hop_di_ve_tu_nuoc_ngoai) {
        this.biet_truong_hop_di_ve_tu_nuoc_ngoai = biet_truong_hop_di_ve_tu_nuoc_ngoai;
    }

    /**
     * Replaces the device id taken from AppConstants at construction; setPhone_number and
     * setFull_name do the same for their fields.
     */
    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDi_ve_tu_nuoc_ngoai(boolean di_ve_tu_nuoc_ngoai) {
        this.di_ve_tu_nuoc_ngoai = di_ve_tu_nuoc_ngoai;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * in this object.
     */
    public void setDiaDiemDaDen(List<DiaDiemDaDen> diaDiemDaDen) {
        this.diaDiemDaDen = diaDiemDaDen;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setNguoiDaTx(List<NguoiDaTx> nguoiDaTx) {
        this.nguoiDaTx = nguoiDaTx;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setPhuong_tien_di_chuyen(String phuong_tien_di_chuyen) {
        this.phuong_tien_di_chuyen = phuong_tien_di_chuyen;
    }

    public void setQuocgia(String quocgia) {
        this.quocgia = quocgia;
    }

    public void setTbietNguoiNuocNgoaiVeVn(List<TbietNguoiNuocNgoaiVeVn> tbietNguoiNuocNgoaiVeVn) {
        this.tbietNguoiNuocNgoaiVeVn = tbietNguoiNuocNgoaiVeVn;
    }

    public void setThong_tin_di_chuyen(String thong_tin_di_chuyen) {
        this.thong_tin_di_chuyen = thong_tin_di_chuyen;
    }

    public void setThong_tin_khac(String thong_tin_khac) {
        this.thong_tin_khac = thong_tin_khac;
    }

    public void setTxNguoiNuocNgoaiVeVn(List<TxNguoiNuocNgoaiVeVn> txNguoiNuocNgoaiVeVn) {
        this.txNguoiNuocNgoaiVeVn = txNguoiNuocNgoaiVeVn;
    }

    public void setTx_voi_truong_hop_di_ve_tu_nuoc_ngoai(boolean tx_voi_truong_hop_di_ve_tu_nuoc_ngoai) {
        this.tx_voi_truong_hop_di_ve_tu_nuoc_ngoai = tx_voi_truong_hop_di_ve_tu_nuoc_ngoai;
    }
}

/*
 * Describes one entry of the nguoi_da_tx list in KhaiBaoTiepXucParam: a name, a phone number, an
 * address, and three id-and-name pairs for tinh_tp, quan_huyen and xa_phuong. The serialized
 * fields carry @SerializedName keys. Two transient fields hold state that Gson skips, since Gson
 * leaves transient fields out by default.
 */
package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telviren.innovation.covid19vnpt.model.dto.SimpleDataObject;

public class NguoiDaTx extends SimpleDataObject {
    @SerializedName("full_name")
    @Expose
    public String fullName;

    @SerializedName("phone_number")
    @Expose
    public String phoneNumber;

    @SerializedName("address")
    @Expose
    public String address;

    /**
     * The ids and names are independent fields, and nothing here keeps tinhTpId and tinhTp in
     * step.
     */
    @SerializedName("tinh_tp_id")
    @Expose
    public String tinhTpId;

    @SerializedName("tinh_tp")
    @Expose
    public String tinhTp;

    @SerializedName("quan_huyen_id")
    @Expose
    public String quanHuyenId;

    @SerializedName("quan_huyen")
    @Expose
    public String quanHuyen;

    @SerializedName("xa_phuong_id")
    @Expose
    public String xaPhuongId;

    @SerializedName("xa_phuong")
    @Expose
    public String xaPhuong;

    /**
     * Transient, so Gson neither writes nor reads it. It stays false unless setEdited is called,
     * and it is lost when the object is rebuilt from JSON.
     */
    public transient boolean edited = false;


    /**
     * Also transient, so it is never sent. It is null until setAddressDetailDisplay is called, and
     * nothing here derives it from the other address fields.
     */
    public transient String addressDetailDisplay;

    public String getAddress() {
        return address;
    }

    public String getAddressDetailDisplay() {
        return addressDetailDisplay;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getQuanHuyen() {
        return quanHuyen;
    }

    public String getQuanHuyenId() {
        return quanHuyenId;
    }

    public String getTinhTp() {
        return tinhTp;
    }

    public String getTinhTpId() {
        return tinhTpId;
    }

    public String getXaPhuong() {
        return xaPhuong;
    }

    public String getXaPhuongId() {
        return xaPhuongId;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressDetailDisplay(String addressDetailDisplay) {
        this.addressDetailDisplay = addressDetailDisplay;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setQuanHuyen(String quanHuyen) {
        this.quanHuyen = quanHuyen;
    }

    public void setQuanHuyenId(String quanHuyenId) {
        this.quanHuyenId = quanHuyenId;
    }

    public void setTinhTp(String tinhTp) {
        this.tinhTp = tinhTp;
    }

    public void setTinhTpId(String tinhTpId) {
        this.tinhTpId = tinhTpId;
    }

    public void setXaPhuong(String xaPhuong) {
        this.xaPhuong = xaPhuong;
    }

    public void setXaPhuongId(String xaPhuongId) {
        this.xaPhuongId = xaPhuongId;

    }
}

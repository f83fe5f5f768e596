/*
 * Holds one person's record as Gson-mapped fields with plain getters and setters. The record
 * covers full name, address, phone, quocgia, and the tinh_tp, quan_huyen and xa_phuong names, each
 * paired with an id. Two transient fields, a display string and an edited flag, stay on the object
 * only, because Gson skips transient fields by default. No mapped field has an initializer, so
 * each is null until set and is then left out of default Gson output.
 */
package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telviren.innovation.covid19vnpt.model.dto.SimpleDataObject;

public class TbietNguoiNuocNgoaiVeVn extends SimpleDataObject {
    @Expose
    @SerializedName("full_name")
    public String fullName;

    @Expose
    @SerializedName("address")
    public String address;

    @Expose
    @SerializedName("phone_number")
    public String phoneNumber;

    @Expose
    @SerializedName("quocgia")
    public String quocgia;

    /**
     * Each name field has a matching id field, and nothing here keeps the pair consistent. A
     * caller that changes one must set the other too.
     */
    @Expose
    @SerializedName("tinh_tp")
    public String tinhTp;
    @Expose
    @SerializedName("tinh_tp_id")
    public String tinhTpId;

    @Expose
    @SerializedName("quan_huyen")
    public String quanHuyen;
    @Expose
    @SerializedName("quan_huyen_id")
    public String quanHuyenId;

    @Expose
    @SerializedName("xa_phuong")
    public String xaPhuong;
    @Expose
    @SerializedName("xa_phuong_id")
    public String xaPhuongId;

    /**
     * Being transient, this is neither written to nor read from JSON by default Gson. On an object
     * parsed from JSON it is null and must be rebuilt by the caller.
     */
    public transient String addressDetailDisplay;
    /**
     * Starts false on construction. Besides direct writes to this public field, only setEdited
     * changes it, and it is never serialized.
     */
    public transient boolean edited = false;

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

    public String getQuocgia() {
        return quocgia;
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

    public void setQuocgia(String quocgia) {
        this.quocgia = quocgia;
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

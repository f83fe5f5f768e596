/*
 * Holds one record that Gson turns to and from JSON: the twelve @Expose fields use the snake_case
 * keys in their @SerializedName, and the three transient fields are left out of JSON under Gson's
 * default rules. Every field is public, and every setter stores its argument as given, null
 * included, with no check, trimming or format rule. Each name field and its *_id partner are
 * separate strings that nothing here keeps in step. The transient tgPhatHienText,
 * addressDetailDisplay and edited never travel to or from the server.
 */
package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telviren.innovation.covid19vnpt.model.dto.SimpleDataObject;

public class TxNguoiNuocNgoaiVeVn extends SimpleDataObject {
    @Expose
    @SerializedName("quocgia")
    public String quocgia;
    @Expose
    @SerializedName("tinh_tp")
    public String tinhTp;
    @Expose
    @SerializedName("quan_huyen")
    public String quanHuyen;
    @Expose
    @SerializedName("xa_phuong")
    public String xaPhuong;
    @Expose
    @SerializedName("thoi_gian")
    public String thoiGian;
    @Expose
    @SerializedName("full_name")
    public String fullName;
    @Expose
    @SerializedName("phone_number")
    public String phoneNumber;
    @Expose
    @SerializedName("address")
    public String address;
    @Expose
    @SerializedName("dia_diem")
    public String diaDiem;
    @Expose
    @SerializedName("tinh_tp_id")
    public String tinhTpId;
    @Expose
    @SerializedName("quan_huyen_id")
    public String quanHuyenId;
    @Expose
    @SerializedName("xa_phuong_id")
    public String xaPhuongId;

    /**
     * Gson skips transient fields in both directions by default, so these two are null on any
     * instance parsed from JSON.
     */
    public transient String tgPhatHienText;
    public transient String addressDetailDisplay;

    /**
     * Also transient, so a freshly parsed instance reads false whether or not Gson runs this
     * initializer, because false is also the field's default value.
     */
    public transient boolean edited = false;

    public String getQuocgia() {
        return quocgia;
    }

    public String getTinhTp() {
        return tinhTp;
    }

    public String getQuanHuyen() {
        return quanHuyen;
    }

    public String getXaPhuong() {
        return xaPhuong;
    }

    public String getThoiGian() {
        return thoiGian;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAddress() {
        return address;
    }

    public String getDiaDiem() {
        return diaDiem;
    }

    public String getTinhTpId() {
        return tinhTpId;
    }

    public String getQuanHuyenId() {
        return quanHuyenId;
    }

    public String getXaPhuongId() {
        return xaPhuongId;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setQuocgia(String quocgia) {
        this.quocgia = quocgia;
    }

    public void setTinhTp(String tinhTp) {
        this.tinhTp = tinhTp;
    }

    public void setQuanHuyen(String quanHuyen) {
        this.quanHuyen = quanHuyen;
    }

    public void setXaPhuong(String xaPhuong) {
        this.xaPhuong = xaPhuong;
    }

    public void setThoiGian(String thoiGian) {
        this.thoiGian = thoiGian;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDiaDiem(String diaDiem) {
        this.diaDiem = diaDiem;
    }

    public void setTinhTpId(String tinhTpId) {
        this.tinhTpId = tinhTpId;
    }

    public void setQuanHuyenId(String quanHuyenId) {
        this.quanHuyenId = quanHuyenId;
    }

    public void setXaPhuongId(String xaPhuongId) {
        this.xaPhuongId = xaPhuongId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public String getAddressDetailDisplay() {
        return addressDetailDisplay;
    }

    public void setAddressDetailDisplay(String addressDetailDisplay) {
        this.addressDetailDisplay = addressDetailDisplay;
    }

    public String getTgPhatHienText() {
        return tgPhatHienText;
    }

    public void setTgPhatHienText(String tgPhatHienText) {
        this.tgPhatHienText = tgPhatHienText;
    }
}

/*
 * Holds a QR code scan result read from JSON: name, phone number and location strings, the
 * khai_bao_y_te flag, a time string, a color, an integer status and two tinh_trang texts. It also
 * has a ProfileQRCode field that carries no JSON annotation.
 */
package com.telviren.innovation.covid19vnpt.model.response.qrcode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telviren.innovation.covid19vnpt.model.dto.ProfileQRCode;

public class QRCodeScannerResultObject {
    @SerializedName("full_name")
    @Expose
    public String full_name;

    @SerializedName("phone_number")
    @Expose
    public String phone_number;

    @SerializedName("location")
    @Expose
    public String location;

    /**
     * khai_bao_y_te is a primitive boolean, so a reply without the key reads as false; its getter
     * follows the boolean naming rule as isKhai_bao_y_te.
     */
    @SerializedName("khai_bao_y_te")
    @Expose
    public boolean khai_bao_y_te;

    @SerializedName("time_qrcode")
    @Expose
    public String time_qrcode;

    @SerializedName("color")
    @Expose
    public String color;

    /**
     * status is a primitive int: an absent key yields 0, and a non-integer JSON value makes Gson
     * fail the whole parse.
     */
    @SerializedName("status")
    @Expose
    public int status;

    /**
     * tinhTrang and tinhTrangEn come from tinh_trang and tinh_trang_en; nothing here picks between
     * them, so the caller chooses which one to show.
     */
    @SerializedName("tinh_trang")
    @Expose
    public String tinhTrang;

    @SerializedName("tinh_trang_en")
    @Expose
    public String tinhTrangEn;

    public ProfileQRCode profileQRCode;

    public String getColor() {
        return color;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getLocation() {
        return location;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public ProfileQRCode getProfileQRCode() {
        return profileQRCode;
    }

    public int getStatus() {
        return status;
    }

    public String getTime_qrcode() {
        return time_qrcode;
    }

    public String getTinhTrang() {
        return tinhTrang;
    }

    public String getTinhTrangEn() {
        return tinhTrangEn;
    }

    public boolean isKhai_bao_y_te() {
        return khai_bao_y_te;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setKhai_bao_y_te(boolean khai_bao_y_te) {
        this.khai_bao_y_te = khai_bao_y_te;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setProfileQRCode(ProfileQRCode profileQRCode) {
        this.profileQRCode = profileQRCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime_qrcode(String time_qrcode) {
        this.time_qrcode = time_qrcode;
    }

    public void setTinhTrang(String tinhTrang) {
        this.tinhTrang = tinhTrang;
    }

    public void setTinhTrangEn(String tinhTrangEn) {
        this.tinhTrangEn = tinhTrangEn;
    }
}

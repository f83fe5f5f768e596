/*
 * Groups nine strings about one person into a mutable record: fullname, addressTiepXuc,
 * timePhatHien, noiKhoiHanh, the province, district and village parts, detailAddress and phone.
 * Every field is public and every accessor reads or writes it directly, so nothing checks format,
 * emptiness or null. timePhatHien is kept as text rather than a date type, so any parsing or
 * ordering by time has to happen outside this class.
 */
package com.telviren.innovation.covid19vnpt.model.object_adapter;

public class TiepXucNguoiNuocNgoaiObject {
    /**
     * All nine fields, declared on one line, are public Strings that start as null.
     */
    public String fullname, addressTiepXuc, timePhatHien, noiKhoiHanh, province, district, village, detailAddress, phone;

    /**
     * Leaves all nine fields null so that setters can fill them later.
     */
    public TiepXucNguoiNuocNgoaiObject() {
    }

    /**
     * Copies each argument into the field of the same name. Because all nine parameters are
     * Strings, a misordered call still compiles, so callers must follow exactly the order shown
     * here.
     */
    public TiepXucNguoiNuocNgoaiObject(String fullname, String addressTiepXuc, String timePhatHien, String noiKhoiHanh, String province, String district, String village, String detailAddress, String phone) {
        this.fullname = fullname;
        this.addressTiepXuc = addressTiepXuc;
        this.timePhatHien = timePhatHien;
        this.noiKhoiHanh = noiKhoiHanh;
        this.province = province;
        this.district = district;
        this.village = village;
        this.detailAddress = detailAddress;
        this.phone = phone;
    }

    public String getAddressTiepXuc() {
        return addressTiepXuc;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getDistrict() {
        return district;
    }

    public String getFullname() {
        return fullname;
    }

    public String getNoiKhoiHanh() {
        return noiKhoiHanh;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getTimePhatHien() {
        return timePhatHien;
    }

    public String getVillage() {
        return village;
    }

    public void setAddressTiepXuc(String addressTiepXuc) {
        this.addressTiepXuc = addressTiepXuc;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setNoiKhoiHanh(String noiKhoiHanh) {
        this.noiKhoiHanh = noiKhoiHanh;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTimePhatHien(String timePhatHien) {
        this.timePhatHien = timePhatHien;
    }

    public void setVillage(String village) {
        this.village = village;
    }
}

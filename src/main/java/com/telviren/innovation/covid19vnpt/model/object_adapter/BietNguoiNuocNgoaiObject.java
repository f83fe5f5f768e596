/*
 * Carries seven strings as one mutable record: fullname, noiKhoiHanh, a province, district and
 * village address, a detailAddress and a phone. Each getter returns its public field as stored and
 * each setter replaces it without validation, so null and empty values pass straight through. It
 * shares the four address field names with AddAddressObject, but the two classes are unrelated
 * types.
 */
package com.telviren.innovation.covid19vnpt.model.object_adapter;

public class BietNguoiNuocNgoaiObject {
    public String fullname;
    public String noiKhoiHanh;
    public String province;
    public String district;
    public String village;
    public String detailAddress;
    public String phone;

    /**
     * All seven fields start as null.
     */
    public BietNguoiNuocNgoaiObject() {
    }

    /**
     * Assigns the arguments by position, so noiKhoiHanh must come second and phone last; since
     * every parameter is a String, a swapped pair still compiles.
     */
    public BietNguoiNuocNgoaiObject(String fullname, String noiKhoiHanh, String province, String district, String village, String detailAddress, String phone) {
        this.fullname = fullname;
        this.noiKhoiHanh = noiKhoiHanh;
        this.province = province;
        this.district = district;
        this.village = village;
        this.detailAddress = detailAddress;
        this.phone = phone;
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

    public String getVillage() {
        return village;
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

    public void setVillage(String village) {
        this.village = village;
    }
}

/*
 * Holds six strings about one person as a mutable record: fullname, phone and a four-part address
 * of province, district, village and detailAddress. Its getters and setters only read or overwrite
 * public fields. It has the fields of TiepXucNguoiNuocNgoaiObject without addressTiepXuc,
 * timePhatHien and noiKhoiHanh, but the two are separate types with no shared parent.
 */
package com.telviren.innovation.covid19vnpt.model.object_adapter;

public class TiepXucObject {
    public String fullname, province, district, village, detailAddress, phone;

    public TiepXucObject() {
    }

    /**
     * Assigns the six arguments to their fields as given, with no checks.
     */
    public TiepXucObject(String fullname, String province, String district, String village, String detailAddress, String phone) {
        this.fullname = fullname;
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

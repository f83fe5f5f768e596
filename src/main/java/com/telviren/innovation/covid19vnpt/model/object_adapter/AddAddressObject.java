/*
 * Holds four address strings, province, district, village and detailAddress, as a mutable value
 * object. The fields are public and the getters and setters only read or replace them, so a direct
 * field write and a setter call have the same effect.
 */
package com.telviren.innovation.covid19vnpt.model.object_adapter;

public class AddAddressObject {
    public String province;
    public String district;
    public String village;
    public String detailAddress;

    /**
     * Leaves every field null until a setter or a direct assignment fills it.
     */
    public AddAddressObject() {
    }

    /**
     * Stores the four arguments unchanged, in field order, with no null or empty checks.
     */
    public AddAddressObject(String province, String district, String village, String detailAddress) {
        this.province = province;
        this.district = district;
        this.village = village;
        this.detailAddress = detailAddress;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getDistrict() {
        return district;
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

    public void setProvince(String province) {
        this.province = province;
    }

    public void setVillage(String village) {
        this.village = village;
    }
}

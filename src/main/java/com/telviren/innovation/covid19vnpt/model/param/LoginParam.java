/*
 * Carries profile and address strings as a Gson-mapped request body, with each public field
 * written under the JSON key named in its @SerializedName. Every field is a String and starts
 * null, so a field the caller never sets is null when serialized. The getters and setters only
 * read and write those fields with no checks. Nothing links the place names to their ids, so the
 * caller must set each pair itself.
 */
package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginParam {

    @SerializedName("device_id")
    @Expose
    public String device_id;
    @SerializedName("full_name")
    @Expose
    public String full_name;
    @SerializedName("country")
    @Expose
    public String country;
    @SerializedName("phone_number")
    @Expose
    public String phone_number;
    /**
     * Sent under the key cmt; no format or length is checked here.
     */
    @SerializedName("cmt")
    @Expose
    public String cmt;
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("address")
    @Expose
    public String address;
    /**
     * Birthday is a plain String, so the caller decides its format before setting it.
     */
    @SerializedName("birthday")
    @Expose
    public String birthday;

    /**
     * Each place level has an id field and a name field that are set separately. Setting one
     * neither fills nor checks the other, so a mismatched pair is sent as given.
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

    /**
     * The accessors are plain field reads and writes. Because the fields are also public, code may
     * bypass them with the same result.
     */
    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCmt() {
        return cmt;
    }

    public String getCountry() {
        return country;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getGender() {
        return gender;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCmt(String cmt) {
        this.cmt = cmt;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

/*
 * Groups the values of one submission as public fields that Gson writes under the @SerializedName
 * keys, with a plain getter and setter for each. The checker_* fields sit beside full_name and
 * phone_number as separate keys, and khaibaoyte_id and khaibaoyte are independent of each other.
 * Unlike ThongTinCaNhanParam, the flags are primitive booleans and the id is a primitive int, so
 * all of them are always present in the JSON even when never set.
 */
package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThongTinKhaiBaoKiemDichParam {
    /**
     * checker_full_name and checker_phone_number are their own keys, and setting them does not
     * touch full_name or phone_number.
     */
    @SerializedName("checker_full_name")
    @Expose
    public String checker_full_name;
    @SerializedName("full_name")
    @Expose
    public String full_name;
    /**
     * thoi_gian is plain text, and this class applies no format or parsing to it.
     */
    @SerializedName("thoi_gian")
    @Expose
    public String thoi_gian;
    @SerializedName("checker_phone_number")
    @Expose
    public String checker_phone_number;
    @SerializedName("phone_number")
    @Expose
    public String phone_number;
    /**
     * A primitive int defaults to 0, so an unset id is sent as 0 rather than omitted. Nothing here
     * tells a real 0 apart from one that was never set.
     */
    @SerializedName("khaibaoyte_id")
    @Expose
    public int khaibaoyte_id;
    @SerializedName("khaibaoyte")
    @Expose
    public String khaibaoyte;
    /**
     * Primitive booleans default to false and are always written, so an unset flag and an explicit
     * false look the same on the wire. Their getters use the isX form.
     */
    @SerializedName("sot")
    @Expose
    public boolean sot;
    @SerializedName("ho")
    @Expose
    public boolean ho;
    @SerializedName("kho_tho")
    @Expose
    public boolean kho_tho;
    @SerializedName("dau_hieu_khac")
    @Expose
    public boolean dau_hieu_khac;
    @SerializedName("thong_tin_khac")
    @Expose
    public String thong_tin_khac;
    /**
     * Held as a String, so the value is sent exactly as given, with no numeric format or range
     * check here.
     */
    @SerializedName("nhiet_do")
    @Expose
    public String nhiet_do;

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getThoi_gian() {
        return thoi_gian;
    }

    public void setThoi_gian(String thoi_gian) {
        this.thoi_gian = thoi_gian;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public int getKhaibaoyte_id() {
        return khaibaoyte_id;
    }

    public void setKhaibaoyte_id(int khaibaoyte_id) {
        this.khaibaoyte_id = khaibaoyte_id;
    }

    public String getKhaibaoyte() {
        return khaibaoyte;
    }

    public void setKhaibaoyte(String khaibaoyte) {
        this.khaibaoyte = khaibaoyte;
    }

    public boolean isSot() {
        return sot;
    }

    public void setSot(boolean sot) {
        this.sot = sot;
    }

    public boolean isHo() {
        return ho;
    }

    public void setHo(boolean ho) {
        this.ho = ho;
    }

    public boolean isKho_tho() {
        return kho_tho;
    }

    public void setKho_tho(boolean kho_tho) {
        this.kho_tho = kho_tho;
    }

    public boolean isDau_hieu_khac() {
        return dau_hieu_khac;
    }

    public void setDau_hieu_khac(boolean dau_hieu_khac) {
        this.dau_hieu_khac = dau_hieu_khac;
    }

    public String getThong_tin_khac() {
        return thong_tin_khac;
    }

    public void setThong_tin_khac(String thong_tin_khac) {
        this.thong_tin_khac = thong_tin_khac;
    }

    public String getChecker_phone_number() {
        return checker_phone_number;
    }

    public void setChecker_phone_number(String checker_phone_number) {
        this.checker_phone_number = checker_phone_number;
    }

    public String getChecker_full_name() {
        return checker_full_name;
    }

    public void setChecker_full_name(String checker_full_name) {
        this.checker_full_name = checker_full_name;
    }

    public String getNhiet_do() {
        return nhiet_do;
    }

    public void setNhiet_do(String nhiet_do) {
        this.nhiet_do = nhiet_do;
    }
}

/*
 * Holds one report as Gson-mapped public fields, each written under the JSON key in its
 * @SerializedName, with one plain getter and setter per field that do no checks or conversion. The
 * phone, device and name fields start from the current AppConstants values. The place fields start
 * as empty strings. The Boolean answers and the tinh_tp, quan_huyen and xa_phuong group start as
 * null. A caller builds an instance, overrides what it needs through the setters or the public
 * fields directly, and hands it to Gson.
 */
package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.util.AppConstants;

public class ReportInfoParam {
    /**
     * Boxed Boolean, so it has three states: true, false, or null when never set. Under default
     * Gson settings a null value drops the key from the JSON rather than sending false.
     */
    @Expose
    @SerializedName("tiep_xuc_voi_truong_hop_nghi_ngo")
    public Boolean tiepXucVoiTruongHopNghiNgo;
    /**
     * Primitive double, so it is always written, as 0.0 when never set.
     */
    @Expose
    @SerializedName("thoigian")
    public double thoiGian;
    /**
     * Same three-state boxed Boolean as the flag above, with null meaning it was never set.
     */
    @Expose
    @SerializedName("truong_hop_nghi_ngo")
    public Boolean truongHopNghiNGo;
    /**
     * Also boxed, so it too can be null and then be omitted from the output.
     */
    @Expose
    @SerializedName("truong_hop_di_ve_tu_vung_dich")
    public Boolean truongHopDiVeTuVungDich;
    @Expose
    @SerializedName("phan_anh_khac")
    public String phanAnhKhac;
    /**
     * Copied from AppConstants when the object is constructed, so a later change to
     * AppConstants.phoneNumber does not reach an instance that already exists. Call setPhoneNumber
     * to refresh it.
     */
    @Expose
    @SerializedName("phone_number")
    public String phoneNumber = AppConstants.phoneNumber;
    /**
     * Copied from AppConstants.deviceId at construction, like the phone number above.
     */
    @Expose
    @SerializedName("device_id")
    public String deviceId = AppConstants.deviceId;
    @Expose
    @SerializedName("full_name")
    public String fullName = AppConstants.fullName;

    /**
     * Starts as an empty string rather than null, so under default Gson settings the key is still
     * written, as "", even when nothing was set. The same holds for every locality, county, region
     * and lat/lon field below.
     */
    @Expose
    @SerializedName("dia_diem")
    public String diaDiemText = "";
    @Expose
    @SerializedName("locality")
    public String locality = "";
    @Expose
    @SerializedName("locality_gid")
    public String locality_gid = "";
    @Expose
    @SerializedName("county")
    public String county = "";
    @Expose
    @SerializedName("county_gid")
    public String county_gid = "";

    @Expose
    @SerializedName("region")
    public String region = "";
    @Expose
    @SerializedName("region_gid")
    public String region_gid = "";
    /**
     * Coordinates are kept as strings, so whatever text the caller sets is sent as is, with no
     * parsing or range check.
     */
    @Expose
    @SerializedName("lat")
    public String lat = "";
    @Expose
    @SerializedName("lon")
    public String lon = "";

    /**
     * Unlike the place fields above, this group and its ids have no initializer, so each stays
     * null until set and is then left out of default Gson output.
     */
    @Expose
    @SerializedName("tinh_tp")
    public String tinh_tp;
    @Expose
    @SerializedName("tinh_tp_id")
    public String tinh_tp_id;
    @Expose
    @SerializedName("quan_huyen")
    public String quan_huyen;
    @Expose
    @SerializedName("quan_huyen_id")
    public String quan_huyen_id;
    @Expose
    @SerializedName("xa_phuong")
    public String xa_phuong;
    @Expose
    @SerializedName("xa_phuong_id")
    public String xa_phuong_id;

    public String getCounty() {
        return county;
    }

    public String getCounty_gid() {
        return county_gid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDiaDiemText() {
        return diaDiemText;
    }

    public String getFullName() {
        return fullName;
    }

    public String getLat() {
        return lat;
    }

    public String getLocality() {
        return locality;
    }

    public String getLocality_gid() {
        return locality_gid;
    }

    public String getLon() {
        return lon;
    }

    public String getPhanAnhKhac() {
        return phanAnhKhac;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getQuan_huyen() {
        return quan_huyen;
    }

    public String getQuan_huyen_id() {
        return quan_huyen_id;
    }

    public String getRegion() {
        return region;
    }

    public String getRegion_gid() {
        return region_gid;
    }

    public double getThoiGian() {
        return thoiGian;
    }

    public Boolean getTiepXucVoiTruongHopNghiNgo() {
        return tiepXucVoiTruongHopNghiNgo;
    }

    public String getTinh_tp() {
        return tinh_tp;
    }

    public String getTinh_tp_id() {
        return tinh_tp_id;
    }

    public Boolean getTruongHopDiVeTuVungDich() {
        return truongHopDiVeTuVungDich;
    }

    public Boolean getTruongHopNghiNGo() {
        return truongHopNghiNGo;
    }

    public String getXa_phuong() {
        return xa_phuong;
    }

    public String getXa_phuong_id() {
        return xa_phuong_id;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setCounty_gid(String county_gid) {
        this.county_gid = county_gid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDiaDiemText(String diaDiemText) {
        this.diaDiemText = diaDiemText;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setLocality_gid(String locality_gid) {
        this.locality_gid = locality_gid;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setPhanAnhKhac(String phanAnhKhac) {
        this.phanAnhKhac = phanAnhKhac;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setQuan_huyen(String quan_huyen) {
        this.quan_huyen = quan_huyen;
    }

    public void setQuan_huyen_id(String quan_huyen_id) {
        this.quan_huyen_id = quan_huyen_id;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegion_gid(String region_gid) {
        this.region_gid = region_gid;
    }

    /**
     * Any double is stored unchecked. Under default Gson settings a NaN or infinite value makes
     * serialization throw rather than write a number.
     */
    public void setThoiGian(double thoiGian) {
        this.thoiGian = thoiGian;
    }

    public void setTiepXucVoiTruongHopNghiNgo(Boolean tiepXucVoiTruongHopNghiNgo) {
        this.tiepXucVoiTruongHopNghiNgo = tiepXucVoiTruongHopNghiNgo;
    }

    public void setTinh_tp(String tinh_tp) {
        this.tinh_tp = tinh_tp;
    }

    public void setTinh_tp_id(String tinh_tp_id) {
        this.tinh_tp_id = tinh_tp_id;
    }

    public void setTruongHopDiVeTuVungDich(Boolean truongHopDiVeTuVungDich) {
        this.truongHopDiVeTuVungDich = truongHopDiVeTuVungDich;
    }

    public void setTruongHopNghiNGo(Boolean truongHopNghiNGo) {
        this.truongHopNghiNGo = truongHopNghiNGo;
    }

    public void setXa_phuong(String xa_phuong) {
        this.xa_phuong = xa_phuong;
    }

    public void setXa_phuong_id(String xa_phuong_id) {
        this.xa_phuong_id = xa_phuong_id;
    }
}

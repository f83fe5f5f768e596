/*
 * Holds one person's form data as public fields that Gson writes under the snake_case keys given
 * by @SerializedName, with a getter and setter per field plus a few alias accessor pairs. Text
 * fields and Boolean flags start null, so under Gson's default null handling any field never set
 * is left out of the JSON. relation and lich_su_di_chuyen start as empty strings and so are always
 * written. Three fields are seeded from AppConstants each time an object is built, and toString
 * prints a fixed subset of the fields as key: value lines.
 */
package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.util.AppConstants;

public class ThongTinCaNhanParam {
    @SerializedName("full_name")
    @Expose
    public String full_name;
    @SerializedName("cmt")
    @Expose
    public String cmt;
    /**
     * The Java field is phone but the key is phone_number. getPhone/setPhone and
     * getPhone_number/setPhone_number both read and write this one field.
     */
    @SerializedName("phone_number")
    @Expose
    public String phone;
    /**
     * Written under the key the_bhyt. getSoTheBHYT and getSo_the_bh_yt are two access paths to
     * this same value.
     */
    @SerializedName("the_bhyt")
    @Expose
    public String so_the_bh_yt;
    @SerializedName("birthday")
    @Expose
    public String birthday;
    @SerializedName("gender")
    @Expose
    public String gender;
    /**
     * Serialized under quoc_tich, but toString prints this value twice, once labelled quoc_tich
     * and once labelled country.
     */
    @SerializedName("quoc_tich")
    @Expose
    public String country;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("email")
    @Expose
    public String email;
    /**
     * Boolean wrappers give each flag three states: null when unset (dropped by default Gson),
     * true and false. Unboxing a getter result into a boolean throws NullPointerException while
     * the flag is still null.
     */
    @SerializedName("sot")
    @Expose
    public Boolean sot;
    @SerializedName("ho")
    @Expose
    public Boolean ho;
    /**
     * kho_tho has two getter/setter pairs, getKhoTho and getKho_tho, over the one field; viem_phoi
     * below works the same way.
     */
    @SerializedName("kho_tho")
    @Expose
    public Boolean kho_tho;
    @SerializedName("viem_phoi")
    @Expose
    public Boolean viem_phoi;
    @SerializedName("dau_hong")
    @Expose
    public Boolean dau_hong;
    @SerializedName("met_moi")
    @Expose
    public Boolean met_moi;
    /**
     * tinh_tp, quan_huyen and xa_phuong each have a separate *_id field. Nothing in this class
     * keeps a name and its id consistent, so setting one leaves the other as it was.
     */
    @SerializedName("tinh_tp")
    @Expose
    public String tinh_tp;
    @SerializedName("tinh_tp_id")
    @Expose
    public String tinh_tp_id;
    @SerializedName("quan_huyen")
    @Expose
    public String quan_huyen;
    @SerializedName("quan_huyen_id")
    @Expose
    public String quan_huyen_id;
    @SerializedName("xa_phuong")
    @Expose
    public String xa_phuong;
    @SerializedName("xa_phuong_id")
    @Expose
    public String xa_phuong_id;
    /**
     * Sent under so_nha but not printed by toString.
     */
    @SerializedName("so_nha")
    @Expose
    public String so_nha;
    /**
     * Field initializers run on every construction and copy whatever AppConstants holds at that
     * moment. A later reassignment of AppConstants.deviceId does not reach an existing instance,
     * and a null there becomes a null field that default Gson omits.
     */
    @SerializedName("device_id")
    @Expose
    public String device_id = AppConstants.deviceId;
    /**
     * main_full_name and main_phone_number take the app-wide values from AppConstants. They are
     * separate from full_name and phone, which start null and are filled independently.
     */
    @SerializedName("main_full_name")
    @Expose
    public String mainFullName = AppConstants.fullName;
    @SerializedName("main_phone_number")
    @Expose
    public String mainPhoneNumber = AppConstants.phoneNumber;
    /**
     * Starts as an empty string, so unlike the null-initialised fields it is always present in the
     * JSON, as an empty value when never set. lich_su_di_chuyen below follows the same rule.
     */
    @SerializedName("relation")
    @Expose
    public String relation = "";

    public int index;
    @SerializedName("lich_su_di_chuyen")
    @Expose
    public String lich_su_di_chuyen = "";
    /**
     * name and moi_quan_he are keys of their own, distinct from full_name and relation. Setting
     * one of a pair leaves the other untouched.
     */
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("moi_quan_he")
    @Expose
    public String moi_quan_he;
    /**
     * gan_man_tinh through phoi_man_tinh follow the same nullable Boolean rule as sot. Of these,
     * toString prints only gan_man_tinh, mau_man_tinh and the three tx_ flags.
     */
    @SerializedName("gan_man_tinh")
    @Expose
    public Boolean gan_man_tinh;
    @SerializedName("tim_mach")
    @Expose
    public Boolean tim_mach;
    @SerializedName("tieu_duong")
    @Expose
    public Boolean tieu_duong;
    @SerializedName("hiv")
    @Expose
    public Boolean hiv;
    @SerializedName("ung_thu")
    @Expose
    public Boolean ung_thu;
    @SerializedName("huyet_ap_cao")
    @Expose
    public Boolean huyet_ap_cao;
    @SerializedName("tx_nguoi_tu_nuoc_co_benh")
    @Expose
    public Boolean tx_nguoi_tu_nuoc_co_benh;
    @SerializedName("tx_nguoi_co_bieu_hien")
    @Expose
    public Boolean tx_nguoi_co_bieu_hien;
    @SerializedName("tx_nguoi_benh")
    @Expose
    public Boolean tx_nguoi_benh;
    @SerializedName("mau_man_tinh")
    @Expose
    public Boolean mau_man_tinh;
    @SerializedName("co_thai")
    @Expose
    public Boolean co_thai;
    @SerializedName("ghep_tang")
    @Expose
    public Boolean ghep_tang;
    /**
     * xa, huyen and city are their own keys, independent of xa_phuong, quan_huyen and tinh_tp
     * above. The class never copies values between them.
     */
    @SerializedName("xa")
    @Expose
    public String xa;
    @SerializedName("than_man_tinh")
    @Expose
    public Boolean than_man_tinh;
    /**
     * A free-text String that is sent exactly as given, with no length or content check here;
     * toString does not print it.
     */
    @SerializedName("thong_tin_khac")
    @Expose
    public String thong_tin_khac;
    @SerializedName("huyen")
    @Expose
    public String huyen;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("phoi_man_tinh")
    @Expose
    public Boolean phoi_man_tinh;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoi_quan_he() {
        return moi_quan_he;
    }

    public void setMoi_quan_he(String moi_quan_he) {
        this.moi_quan_he = moi_quan_he;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getCmt() {
        return cmt;
    }

    public void setCmt(String cmt) {
        this.cmt = cmt;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Alias of getPhone, returning the same field. Gson serializes fields rather than getters, so
     * these extra accessors add no JSON keys.
     */
    public String getPhone_number() {
        return phone;
    }

    public void setPhone_number(String phone) {
        this.phone = phone;
    }

    /**
     * Alias pair over so_the_bh_yt, equivalent to getSo_the_bh_yt and setSo_the_bh_yt below.
     */
    public String getSoTheBHYT() {
        return so_the_bh_yt;
    }

    public void setSoTheBHYT(String so_the_bh_yt) {
        this.so_the_bh_yt = so_the_bh_yt;
    }

    public String getSo_the_bh_yt() {
        return so_the_bh_yt;
    }

    public void setSo_the_bh_yt(String so_the_bh_yt) {
        this.so_the_bh_yt = so_the_bh_yt;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Boolean getSot() {
        return sot;
    }

    public void setSot(Boolean sot) {
        this.sot = sot;
    }

    public Boolean getHo() {
        return ho;
    }

    public void setHo(Boolean ho) {
        this.ho = ho;
    }

    /**
     * getKhoTho/setKhoTho and getKho_tho/setKho_tho are interchangeable, as are the ViemPhoi and
     * Viem_phoi pairs further down.
     */
    public Boolean getKhoTho() {
        return kho_tho;
    }

    public void setKhoTho(Boolean kho_tho) {
        this.kho_tho = kho_tho;
    }

    public Boolean getKho_tho() {
        return kho_tho;
    }

    public void setKho_tho(Boolean kho_tho) {
        this.kho_tho = kho_tho;
    }

    public Boolean getViemPhoi() {
        return viem_phoi;
    }

    public void setViemPhoi(Boolean viem_phoi) {
        this.viem_phoi = viem_phoi;
    }

    public Boolean getViem_phoi() {
        return viem_phoi;
    }

    public void setViem_phoi(Boolean viem_phoi) {
        this.viem_phoi = viem_phoi;
    }

    public Boolean getDau_hong() {
        return dau_hong;
    }

    public void setDau_hong(Boolean dau_hong) {
        this.dau_hong = dau_hong;
    }

    public Boolean getMet_moi() {
        return met_moi;
    }

    public void setMet_moi(Boolean met_moi) {
        this.met_moi = met_moi;
    }

    public String getTinh_tp() {
        return tinh_tp;
    }

    public void setTinh_tp(String tinh_tp) {
        this.tinh_tp = tinh_tp;
    }

    public String getTinh_tp_id() {
        return tinh_tp_id;
    }

    public void setTinh_tp_id(String tinh_tp_id) {
        this.tinh_tp_id = tinh_tp_id;
    }

    public String getQuan_huyen() {
        return quan_huyen;
    }

    public void setQuan_huyen(String quan_huyen) {
        this.quan_huyen = quan_huyen;
    }

    public String getQuan_huyen_id() {
        return quan_huyen_id;
    }

    public void setQuan_huyen_id(String quan_huyen_id) {
        this.quan_huyen_id = quan_huyen_id;
    }

    public String getXa_phuong() {
        return xa_phuong;
    }

    public void setXa_phuong(String xa_phuong) {
        this.xa_phuong = xa_phuong;
    }

    public String getXa_phuong_id() {
        return xa_phuong_id;
    }

    public void setXa_phuong_id(String xa_phuong_id) {
        this.xa_phuong_id = xa_phuong_id;
    }

    public String getSo_nha() {
        return so_nha;
    }

    public void setSo_nha(String so_nha) {
        this.so_nha = so_nha;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getLich_su_di_chuyen() {
        return lich_su_di_chuyen;
    }

    public void setLich_su_di_chuyen(String lich_su_di_chuyen) {
        this.lich_su_di_chuyen = lich_su_di_chuyen;
    }

    public String getMainFullName() {
        return mainFullName;
    }

    public void setMainFullName(String mainFullName) {
        this.mainFullName = mainFullName;
    }

    public String getMainPhoneNumber() {
        return mainPhoneNumber;
    }

    public void setMainPhoneNumber(String mainPhoneNumber) {
        this.mainPhoneNumber = mainPhoneNumber;
    }

    public Boolean getGan_man_tinh() {
        return gan_man_tinh;
    }

    public void setGan_man_tinh(Boolean gan_man_tinh) {
        this.gan_man_tinh = gan_man_tinh;
    }

    public Boolean getTim_mach() {
        return tim_mach;
    }

    public void setTim_mach(Boolean tim_mach) {
        this.tim_mach = tim_mach;
    }

    public Boolean getTieu_duong() {
        return tieu_duong;
    }

    public void setTieu_duong(Boolean tieu_duong) {
        this.tieu_duong = tieu_duong;
    }

    public Boolean getHiv() {
        return hiv;
    }

    public void setHiv(Boolean hiv) {
        this.hiv = hiv;
    }

    public Boolean getUng_thu() {
        return ung_thu;
    }

    public void setUng_thu(Boolean ung_thu) {
        this.ung_thu = ung_thu;
    }

    public Boolean getHuyet_ap_cao() {
        return huyet_ap_cao;
    }

    public void setHuyet_ap_cao(Boolean huyet_ap_cao) {
        this.huyet_ap_cao = huyet_ap_cao;
    }

    public Boolean getTx_nguoi_tu_nuoc_co_benh() {
        return tx_nguoi_tu_nuoc_co_benh;
    }

    public void setTx_nguoi_tu_nuoc_co_benh(Boolean tx_nguoi_tu_nuoc_co_benh) {
        this.tx_nguoi_tu_nuoc_co_benh = tx_nguoi_tu_nuoc_co_benh;
    }

    public Boolean getTx_nguoi_co_bieu_hien() {
        return tx_nguoi_co_bieu_hien;
    }

    public void setTx_nguoi_co_bieu_hien(Boolean tx_nguoi_co_bieu_hien) {
        this.tx_nguoi_co_bieu_hien = tx_nguoi_co_bieu_hien;
    }

    public Boolean getTx_nguoi_benh() {
        return tx_nguoi_benh;
    }

    public void setTx_nguoi_benh(Boolean tx_nguoi_benh) {
        this.tx_nguoi_benh = tx_nguoi_benh;
    }

    public Boolean getMau_man_tinh() {
        return mau_man_tinh;
    }

    public void setMau_man_tinh(Boolean mau_man_tinh) {
        this.mau_man_tinh = mau_man_tinh;
    }

    public Boolean getCo_thai() {
        return co_thai;
    }

    public void setCo_thai(Boolean co_thai) {
        this.co_thai = co_thai;
    }

    public Boolean getGhep_tang() {
        return ghep_tang;
    }

    public void setGhep_tang(Boolean ghep_tang) {
        this.ghep_tang = ghep_tang;
    }

    public String getXa() {
        return xa;
    }

    public void setXa(String xa) {
        this.xa = xa;
    }

    public Boolean getThan_man_tinh() {
        return than_man_tinh;
    }

    public void setThan_man_tinh(Boolean than_man_tinh) {
        this.than_man_tinh = than_man_tinh;
    }

    public String getThong_tin_khac() {
        return thong_tin_khac;
    }

    public void setThong_tin_khac(String thong_tin_khac) {
        this.thong_tin_khac = thong_tin_khac;
    }

    public String getHuyen() {
        return huyen;
    }

    public void setHuyen(String huyen) {
        this.huyen = huyen;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Boolean getPhoi_man_tinh() {
        return phoi_man_tinh;
    }

    public void setPhoi_man_tinh(Boolean phoi_man_tinh) {
        this.phoi_man_tinh = phoi_man_tinh;
    }

    @Override
    public String toString() {
        // Appends one "label: value" line per listed field, and each line, including the last,
        // ends in a newline. StringBuilder.append writes an unset field as the text null, so
        // full_name "X" with cmt unset begins the output with "full_name: X", a newline, then
        // "cmt: null". Only 24 entries are printed, with phone shown as phone_number and
        // so_the_bh_yt as the_bhyt. The tinh_tp, quan_huyen and xa_phuong groups, device_id,
        // relation, the main_* fields, so_nha and several flags are not shown.
        return new StringBuilder("full_name: ").append(full_name).append("\n").
                append("cmt: ").append(cmt).append("\n").
                append("phone_number: ").append(phone).append("\n").
                append("the_bhyt: ").append(so_the_bh_yt).append("\n").
                append("birthday: ").append(birthday).append("\n").
                append("gender: ").append(gender).append("\n").
                append("quoc_tich: ").append(country).append("\n").
                append("address: ").append(address).append("\n").
                append("email: ").append(email).append("\n").
                append("sot: ").append(sot).append("\n").
                append("ho: ").append(ho).append("\n").
                append("kho_tho: ").append(kho_tho).append("\n").
                append("viem_phoi: ").append(viem_phoi).append("\n").
                append("dau_hong: ").append(dau_hong).append("\n").
                append("met_moi: ").append(met_moi).append("\n").
                append("tx_nguoi_benh: ").append(tx_nguoi_benh).append("\n").
                append("tx_nguoi_tu_nuoc_co_benh: ").append(tx_nguoi_tu_nuoc_co_benh).append("\n").
                append("tx_nguoi_co_bieu_hien: ").append(tx_nguoi_co_bieu_hien).append("\n").
                append("gan_man_tinh: ").append(gan_man_tinh).append("\n").
                append("city: ").append(city).append("\n").
                append("huyen: ").append(huyen).append("\n").
                append("xa: ").append(xa).append("\n").
                append("country: ").append(country).append("\n").
                append("mau_man_tinh: ").append(mau_man_tinh).append("\n").toString();

    }
}

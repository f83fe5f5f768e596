/*
 * Holds a user's profile as public String fields that Gson reads from and writes to JSON under the
 * key in each @SerializedName, so a Java field can be renamed without changing the JSON. Every
 * field also has a getter and setter that pass the value straight through with no checks, so a
 * field stays null whenever its key was missing from the JSON it came from.
 */
package com.telviren.innovation.covid19vnpt.model.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile, kept as Gson JSON under "user" in the CacheUser preferences
 * (NCoviApiUtils.saveUser/getUser).
 */
public class UserDTO {
    /**
     * Gson matches this key string exactly, so changing it means JSON saved under the old key no
     * longer fills the field.
     */
    @SerializedName("phone_number")
    @Expose
    public String phone_number;

    @SerializedName("full_name")
    @Expose
    public String full_name;

    @SerializedName("id_card")
    @Expose
    public String id_card;

    // "dd/MM/yyyy"
    @SerializedName("birthday")
    @Expose
    public String birthday;

    @SerializedName("gender")
    @Expose
    public String gender;

    @SerializedName("country")
    @Expose
    public String country;

    // province name and its id
    @SerializedName("city")
    @Expose
    public String city;

    /**
     * Keys mix camel case (postCodeCity, soNha) with snake case (phone_number, id_card); each must
     * match its JSON name letter for letter, since Gson matching is case-sensitive.
     */
    @SerializedName("postCodeCity")
    @Expose
    public String postCodeCity;

    // district name and its id
    @SerializedName("huyen")
    @Expose
    public String huyen;

    @SerializedName("postCodeDistrict")
    @Expose
    public String postCodeDistrict;

    // ward name and its id
    @SerializedName("xa")
    @Expose
    public String xa;

    @SerializedName("postCodeVillage")
    @Expose
    public String postCodeVillage;

    // house number and street
    @SerializedName("soNha")
    @Expose
    public String soNha;

    // the whole address, house to province
    @SerializedName("address")
    @Expose
    public String address;

    // social insurance number
    @SerializedName("id_bhxh")
    @Expose
    public String id_bhxh;

    @SerializedName("email")
    @Expose
    public String email;

    // "Bearer <token>" issued when the OTP was verified
    @SerializedName("access_token")
    @Expose
    public String access_token;

    /**
     * Getters and setters below neither copy nor validate; each returns or replaces the field
     * exactly as given, null included.
     */
    public String getPhone_number() {
        return phone_number;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getId_card() {
        return id_card;
    }

    /**
     * Returns the raw string; no date parsing happens here, so a value in another format passes
     * through unchanged.
     */
    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getPostCodeCity() {
        return postCodeCity;
    }

    public String getHuyen() {
        return huyen;
    }

    public String getPostCodeDistrict() {
        return postCodeDistrict;
    }

    public String getXa() {
        return xa;
    }

    public String getPostCodeVillage() {
        return postCodeVillage;
    }

    public String getSoNha() {
        return soNha;
    }

    /**
     * address is held apart from soNha, xa, huyen and city and is not rebuilt from them here, so
     * setting one part leaves the whole address as before.
     */
    public String getAddress() {
        return address;
    }

    public String getId_bhxh() {
        return id_bhxh;
    }

    public String getEmail() {
        return email;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPostCodeCity(String postCodeCity) {
        this.postCodeCity = postCodeCity;
    }

    public void setHuyen(String huyen) {
        this.huyen = huyen;
    }

    public void setPostCodeDistrict(String postCodeDistrict) {
        this.postCodeDistrict = postCodeDistrict;
    }

    public void setXa(String xa) {
        this.xa = xa;
    }

    public void setPostCodeVillage(String postCodeVillage) {
        this.postCodeVillage = postCodeVillage;
    }

    public void setSoNha(String soNha) {
        this.soNha = soNha;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setId_bhxh(String id_bhxh) {
        this.id_bhxh = id_bhxh;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Replaces the token only in this object; any saved JSON copy changes only when the object is
     * serialized and saved again.
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}

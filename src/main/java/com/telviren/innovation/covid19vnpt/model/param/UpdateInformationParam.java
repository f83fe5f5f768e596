/*
 * Carries the body of a user update request: the caller sets the sixteen @Expose fields, directly
 * or through the setters, and Gson writes each under the snake_case key in its @SerializedName.
 * All sixteen keys also appear in UserResponse, which adds only create_date. device_id is the only
 * field with a preset value. No field is validated or formatted here, so birthday, gender and
 * phone_number go out exactly as set, and any format rule lies with the caller or the server.
 */
package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.util.AppConstants;

public class UpdateInformationParam {
   @Expose
   @SerializedName("full_name")
   public String full_name;
   @Expose
   @SerializedName("gender")
   public String gender;
   @Expose
   @SerializedName("cmt")
   public String cmt;
   @Expose
   @SerializedName("email")
   public String email;
   @Expose
   @SerializedName("phone_number")
   public String phone_number;
   @Expose
   @SerializedName("birthday")
   public String birthday;
   @Expose
   @SerializedName("address")
   public String address;
   @Expose
   @SerializedName("country")
   public String country;
   @Expose
   @SerializedName("tinh_tp")
   public String tinh_tp;
   @Expose
   @SerializedName("quan_huyen")
   public String quan_huyen;
   @Expose
   @SerializedName("xa_phuong")
   public String xa_phuong;
   @Expose
   @SerializedName("the_bhxh")
   public String the_bhxh;
   /**
    * Each *_id is a separate string from its matching name field, such as tinh_tp_id beside
    * tinh_tp. Setting one does not change the other, so a caller that changes a location must set
    * both.
    */
   @Expose
   @SerializedName("tinh_tp_id")
   public String tinh_tp_id;
   @Expose
   @SerializedName("quan_huyen_id")
   public String quan_huyen_id;
   @Expose
   @SerializedName("xa_phuong_id")
   public String xa_phuong_id;
   /**
    * Read from AppConstants.deviceId when each instance is constructed. If that field is
    * reassigned later, an existing instance keeps the old value. If it is null at construction,
    * device_id is left out of the JSON. setDevice_id overrides it.
    */
   @Expose
   @SerializedName("device_id")
   public String device_id = AppConstants.deviceId;

   public String getFull_name() {
      return full_name;
   }

   public String getGender() {
      return gender;
   }

   public String getCmt() {
      return cmt;
   }

   public String getEmail() {
      return email;
   }

   public String getPhone_number() {
      return phone_number;
   }

   public String getBirthday() {
      return birthday;
   }

   public String getAddress() {
      return address;
   }

   public String getCountry() {
      return country;
   }

   public String getTinh_tp() {
      return tinh_tp;
   }

   public String getQuan_huyen() {
      return quan_huyen;
   }

   public String getXa_phuong() {
      return xa_phuong;
   }

   public String getThe_bhxh() {
      return the_bhxh;
   }

   public String getTinh_tp_id() {
      return tinh_tp_id;
   }

   public String getQuan_huyen_id() {
      return quan_huyen_id;
   }

   public String getXa_phuong_id() {
      return xa_phuong_id;
   }

   public String getDevice_id() {
      return device_id;
   }

   public void setFull_name(String full_name) {
      this.full_name = full_name;
   }

   public void setGender(String gender) {
      this.gender = gender;
   }

   public void setCmt(String cmt) {
      this.cmt = cmt;
   }

   public void setEmail(String email) {
      this.email = email;
   }

   public void setPhone_number(String phone_number) {
      this.phone_number = phone_number;
   }

   public void setBirthday(String birthday) {
      this.birthday = birthday;
   }

   public void setAddress(String address) {
      this.address = address;
   }

   public void setCountry(String country) {
      this.country = country;
   }

   public void setTinh_tp(String tinh_tp) {
      this.tinh_tp = tinh_tp;
   }

   public void setQuan_huyen(String quan_huyen) {
      this.quan_huyen = quan_huyen;
   }

   public void setXa_phuong(String xa_phuong) {
      this.xa_phuong = xa_phuong;
   }

   public void setThe_bhxh(String the_bhxh) {
      this.the_bhxh = the_bhxh;
   }

   public void setTinh_tp_id(String tinh_tp_id) {
      this.tinh_tp_id = tinh_tp_id;
   }

   public void setQuan_huyen_id(String quan_huyen_id) {
      this.quan_huyen_id = quan_huyen_id;
   }

   public void setXa_phuong_id(String xa_phuong_id) {
      this.xa_phuong_id = xa_phuong_id;
   }

   /**
    * Passing null here also clears the preset, which drops the key from output under Gson's
    * default null handling.
    */
   public void setDevice_id(String device_id) {
      this.device_id = device_id;
   }
}

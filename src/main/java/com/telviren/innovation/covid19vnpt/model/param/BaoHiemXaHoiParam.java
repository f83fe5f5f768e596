/*
 * Describes a JSON body for Gson with six string fields. @SerializedName maps each one to a
 * snake_case key such as bhxh_id or phone_number, and @Expose marks it for Gson setups that
 * include only exposed fields. No constructor is declared, so the implicit no-argument one leaves
 * every field null until it is set.
 */
package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaoHiemXaHoiParam {
    @SerializedName("bhxh_id")
    @Expose
    public String bhxh_id;
    @SerializedName("full_name")
    @Expose
    public String full_name;
    @SerializedName("cmt")
    @Expose
    public String cmt;
    /**
     * Kept as plain text, so its format is whatever the caller stores here.
     */
    @SerializedName("birthday")
    @Expose
    public String birthday;
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("phone_number")
    @Expose
    public String phone_number;

    public String getBhxh_id() {
        return bhxh_id;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCmt() {
        return cmt;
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

    public void setBhxh_id(String bhxh_id) {
        this.bhxh_id = bhxh_id;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCmt(String cmt) {
        this.cmt = cmt;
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

    /**
     * Prints only bhxh_id, full_name and cmt; birthday, gender and phone_number are left out, and
     * a null field appears as the text null.
     */
    @Override
    public String toString() {
        return "BaoHiemXaHoiParam{" +
                "bhxh_id='" + bhxh_id + '\'' +
                ", full_name='" + full_name + '\'' +
                ", cmt='" + cmt + '\'' +
                '}';
    }
}

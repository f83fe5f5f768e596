/*
 * Describes one QR entry: userId, fullName and qrcode as strings, plus yearOfBirthday as a number.
 * ListQRCodeResponse uses it both for its single User entry and for its BehaftUser list.
 */
package com.telviren.innovation.covid19vnpt.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserQRCodeInformation {
    @Expose
    @SerializedName("userId")
    public String userId;
    @Expose
    @SerializedName("fullName")
    public String fullName;
    @Expose
    @SerializedName("qrcode")
    public String qrcode;
    /**
     * A primitive long, so a missing or null key leaves 0, which cannot be told apart from a real
     * zero. A fractional number such as 1990.5 makes Gson fail the parse.
     */
    @Expose
    @SerializedName("yearOfBirthday")
    public long yearOfBirthday;

    public String getFullName() {
        return fullName;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getUserId() {
        return userId;
    }

    public long getYearOfBirthday() {
        return yearOfBirthday;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setYearOfBirthday(long yearOfBirthday) {
        this.yearOfBirthday = yearOfBirthday;
    }
}

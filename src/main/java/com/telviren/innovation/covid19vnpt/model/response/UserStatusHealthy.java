/*
 * Reads one userStatus string under that exact key; if the key is missing, getUserStatus returns
 * null.
 */
package com.telviren.innovation.covid19vnpt.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserStatusHealthy {
    @Expose
    @SerializedName("userStatus")
    public String userStatus;

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}

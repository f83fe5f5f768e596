/*
 * Carries three strings for Gson, full_name, phone_number and device_id, each sent under a key of
 * the same name and marked with @Expose. It has the same layout as CancelBluetoothParam as a
 * separate type.
 */
package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelCheckerParam {
    @SerializedName("full_name")
    @Expose
    public String full_name;
    @SerializedName("phone_number")
    @Expose
    public String phone_number;
    /**
     * Has no default, unlike the AppConstants-filled device_id in FollowHealthParam, so it stays
     * null unless set.
     */
    @SerializedName("device_id")
    @Expose
    public String device_id;

    public String getDevice_id() {
        return device_id;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }
}

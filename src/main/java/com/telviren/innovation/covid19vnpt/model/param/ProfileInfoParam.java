/*
 * Wraps one phone number under the JSON key phone_number; it starts null and gets no default from
 * AppConstants.
 */
package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileInfoParam {

    @SerializedName("phone_number")
    @Expose
    public String phone_number;

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

}

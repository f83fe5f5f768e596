/*
 * JSON pair read by Gson: the "data" key becomes a nested BluezoneDataObject and the "type" key
 * stays a plain string.
 */
package com.telviren.innovation.covid19vnpt.model.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BluezoneQRCodeObject {

    /**
     * Null when the "data" key is absent, so check it before reading its fields.
     */
    @Expose
    @SerializedName("data")
    public BluezoneDataObject data;

    @Expose
    @SerializedName("type")
    public String type;

    public BluezoneDataObject getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(BluezoneDataObject data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}

package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the epidemic figures of one region, RegionScope.label (Vietnam or the world).
 */
public class ThongTinDichBenhParam {
    @SerializedName("province_name")
    @Expose
    public String provinceName;

    public ThongTinDichBenhParam(String provinceName) {
        this.provinceName = provinceName;
    }
}

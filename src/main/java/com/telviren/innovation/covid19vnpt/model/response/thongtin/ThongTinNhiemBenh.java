/*
 * Holds one province's row of counts read from JSON: an id, the province name, three
 * total-and-change pairs under the nhiembenh, tuvong and binhphuc keys, and a thoigiancapnhat
 * integer, with plain getters and setters.
 */
package com.telviren.innovation.covid19vnpt.model.response.thongtin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThongTinNhiemBenh {

    /**
     * Every field except provinceName is a primitive int, so an absent key reads as 0 and a true
     * count of zero cannot be told apart from a missing one.
     */
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("province_name")
    @Expose
    public String provinceName;
    @SerializedName("nhiembenh_total")
    @Expose
    public int nhiembenhTotal;
    /**
     * Each change value is stored as sent and never derived from the totals: nhiembenhTotal 120
     * with nhiembenhChange 5 are kept apart, and a negative change passes through because the int
     * is signed.
     */
    @SerializedName("nhiembenh_change")
    @Expose
    public int nhiembenhChange;
    @SerializedName("tuvong_total")
    @Expose
    public int tuvongTotal;
    @SerializedName("tuvong_change")
    @Expose
    public int tuvongChange;
    @SerializedName("binhphuc_total")
    @Expose
    public int binhphucTotal;
    @SerializedName("binhphuc_change")
    @Expose
    public int binhphucChange;
    /**
     * thoigiancapnhat is an int, so a JSON value beyond the int range or with a fraction fails the
     * parse instead of being truncated.
     */
    @SerializedName("thoigiancapnhat")
    @Expose
    public int thoigiancapnhat;

    public int getBinhphucChange() {
        return binhphucChange;
    }

    public int getBinhphucTotal() {
        return binhphucTotal;
    }

    public int getId() {
        return id;
    }

    public int getNhiembenhChange() {
        return nhiembenhChange;
    }

    public int getNhiembenhTotal() {
        return nhiembenhTotal;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getThoigiancapnhat() {
        return thoigiancapnhat;
    }

    public int getTuvongChange() {
        return tuvongChange;
    }

    public int getTuvongTotal() {
        return tuvongTotal;
    }

    public void setBinhphucChange(int binhphucChange) {
        this.binhphucChange = binhphucChange;
    }

    public void setBinhphucTotal(int binhphucTotal) {
        this.binhphucTotal = binhphucTotal;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNhiembenhChange(int nhiembenhChange) {
        this.nhiembenhChange = nhiembenhChange;
    }

    public void setNhiembenhTotal(int nhiembenhTotal) {
        this.nhiembenhTotal = nhiembenhTotal;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setThoigiancapnhat(int thoigiancapnhat) {
        this.thoigiancapnhat = thoigiancapnhat;
    }

    public void setTuvongChange(int tuvongChange) {
        this.tuvongChange = tuvongChange;
    }

    public void setTuvongTotal(int tuvongTotal) {
        this.tuvongTotal = tuvongTotal;
    }
}

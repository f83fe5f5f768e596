/*
 * Mutable record of one entry: name, phone, time and nhietDo as strings, plus four boolean flags,
 * isHo, isKhoTho, isDauHieuKhac and isSot. TimelineObject carries the same four flags.
 */
package com.telviren.innovation.covid19vnpt.model.dto;

public class HistoryKiemDichObject {
    public String name;
    public String phone;
    public String time;
    /**
     * A string rather than a number, so any value is kept as given and nothing parses or
     * range-checks it here.
     */
    public String nhietDo;
    /**
     * Flags default to false. The getters keep the is prefix while the setters drop it (setHo), so
     * bean-style tools see a property named ho.
     */
    public boolean isHo;
    public boolean isKhoTho;
    public boolean isDauHieuKhac;
    public boolean isSot;

    public HistoryKiemDichObject() {}

    public String getName() {
        return name;
    }

    public String getNhietDo() {
        return nhietDo;
    }

    public String getPhone() {
        return phone;
    }

    public String getTime() {
        return time;
    }

    public boolean isDauHieuKhac() {
        return isDauHieuKhac;
    }

    public boolean isHo() {
        return isHo;
    }

    public boolean isKhoTho() {
        return isKhoTho;
    }

    public boolean isSot() {
        return isSot;
    }

    public void setDauHieuKhac(boolean dauHieuKhac) {
        isDauHieuKhac = dauHieuKhac;
    }

    public void setHo(boolean ho) {
        isHo = ho;
    }

    public void setKhoTho(boolean khoTho) {
        isKhoTho = khoTho;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNhietDo(String nhietDo) {
        this.nhietDo = nhietDo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSot(boolean sot) {
        isSot = sot;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

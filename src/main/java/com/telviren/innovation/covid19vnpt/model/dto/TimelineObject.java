/*
 * Mutable timeline entry: time, date and info strings, an int status, and the same four boolean
 * flags as HistoryKiemDichObject, with the same naming of is-prefixed getters and bare setters.
 */
package com.telviren.innovation.covid19vnpt.model.dto;

public class TimelineObject {

    /**
     * time and date are separate strings; nothing here combines, parses or orders them.
     */
    public String time;
    public String date;
    public String info;
    /**
     * Defaults to 0 when unset, and no range is enforced here.
     */
    public int status;

    /**
     * The flags default to false and are independent of each other, so any combination, including
     * all true, can be stored.
     */
    public boolean isHo;
    public boolean isKhoTho;
    public boolean isDauHieuKhac;
    public boolean isSot;

    public String getDate() {
        return date;
    }

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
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

    public void setDate(String date) {
        this.date = date;
    }

    public void setDauHieuKhac(boolean dauHieuKhac) {
        isDauHieuKhac = dauHieuKhac;
    }

    public void setHo(boolean ho) {
        isHo = ho;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setKhoTho(boolean khoTho) {
        isKhoTho = khoTho;
    }

    public void setSot(boolean sot) {
        isSot = sot;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

/*
 * Plain holder of one date string and three int values, ttSang, ttChieu and ttToi, with no Gson
 * annotations.
 */
package com.telviren.innovation.covid19vnpt.model.dto;

public class DiemDanhNgayObject {

    /**
     * Kept as text; nothing here parses it or checks its format.
     */
    public String date;
    /**
     * The three int fields default to 0 until set and can never be null.
     */
    public int ttChieu;
    public int ttSang;
    public int ttToi;

    public String getDate() {
        return date;
    }

    public int getTtChieu() {
        return ttChieu;
    }

    public int getTtSang() {
        return ttSang;
    }

    public int getTtToi() {
        return ttToi;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTtChieu(int ttChieu) {
        this.ttChieu = ttChieu;
    }

    public void setTtSang(int ttSang) {
        this.ttSang = ttSang;
    }

    public void setTtToi(int ttToi) {
        this.ttToi = ttToi;
    }
}

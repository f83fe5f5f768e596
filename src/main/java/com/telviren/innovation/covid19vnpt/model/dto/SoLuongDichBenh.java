/*
 * Mutable holder of twelve int values in two groups of six, one prefixed tg and one prefixed vn.
 * Each group has BinhPhuc, NhiemBenh and TuVong, plus a Tang-suffixed counterpart for each of the
 * three. No constructor is declared, and the fields carry no Gson annotations, so any JSON mapping
 * would use the Java names as keys.
 */
package com.telviren.innovation.covid19vnpt.model.dto;

public class SoLuongDichBenh {

    /**
     * All twelve fields default to 0, so a value that was never set cannot be told apart from a
     * real zero.
     */
    public int tgBinhPhuc;
    public int tgNhiemBenh;
    public int tgTuVong;

    /**
     * Each Tang field is stored on its own. Nothing here derives it from its base value or checks
     * it against that value, so tgBinhPhucTang may hold any int regardless of tgBinhPhuc.
     */
    public int tgBinhPhucTang;
    public int tgNhiemBenhTang;
    public int tgTuVongTang;

    /**
     * The vn group repeats the tg group's six names under the other prefix, and each of its fields
     * has its own getter and setter.
     */
    public int vnBinhPhuc;
    public int vnNhiemBenh;
    public int vnTuVong;

    public int vnBinhPhucTang;
    public int vnNhiemBenhTang;
    public int vnTuVongTang;

    /**
     * The accessors below only read or write one field each and do no arithmetic, so no value is
     * combined or adjusted inside this class.
     */
    public int getTgBinhPhuc() {
        return tgBinhPhuc;
    }

    public int getTgBinhPhucTang() {
        return tgBinhPhucTang;
    }

    public int getTgNhiemBenh() {
        return tgNhiemBenh;
    }

    public int getTgNhiemBenhTang() {
        return tgNhiemBenhTang;
    }

    public int getTgTuVong() {
        return tgTuVong;
    }

    public int getTgTuVongTang() {
        return tgTuVongTang;
    }

    public int getVnBinhPhuc() {
        return vnBinhPhuc;
    }

    public int getVnBinhPhucTang() {
        return vnBinhPhucTang;
    }

    public int getVnNhiemBenh() {
        return vnNhiemBenh;
    }

    public int getVnNhiemBenhTang() {
        return vnNhiemBenhTang;
    }

    public int getVnTuVong() {
        return vnTuVong;
    }

    public int getVnTuVongTang() {
        return vnTuVongTang;
    }

    public void setTgBinhPhuc(int tgBinhPhuc) {
        this.tgBinhPhuc = tgBinhPhuc;
    }

    public void setTgBinhPhucTang(int tgBinhPhucTang) {
        this.tgBinhPhucTang = tgBinhPhucTang;
    }

    public void setTgNhiemBenh(int tgNhiemBenh) {
        this.tgNhiemBenh = tgNhiemBenh;
    }

    public void setTgNhiemBenhTang(int tgNhiemBenhTang) {
        this.tgNhiemBenhTang = tgNhiemBenhTang;
    }

    public void setTgTuVong(int tgTuVong) {
        this.tgTuVong = tgTuVong;
    }

    public void setTgTuVongTang(int tgTuVongTang) {
        this.tgTuVongTang = tgTuVongTang;
    }

    public void setVnBinhPhuc(int vnBinhPhuc) {
        this.vnBinhPhuc = vnBinhPhuc;
    }

    public void setVnBinhPhucTang(int vnBinhPhucTang) {
        this.vnBinhPhucTang = vnBinhPhucTang;
    }

    public void setVnNhiemBenh(int vnNhiemBenh) {
        this.vnNhiemBenh = vnNhiemBenh;
    }

    public void setVnNhiemBenhTang(int vnNhiemBenhTang) {
        this.vnNhiemBenhTang = vnNhiemBenhTang;
    }

    public void setVnTuVong(int vnTuVong) {
        this.vnTuVong = vnTuVong;
    }

    public void setVnTuVongTang(int vnTuVongTang) {
        this.vnTuVongTang = vnTuVongTang;
    }
}

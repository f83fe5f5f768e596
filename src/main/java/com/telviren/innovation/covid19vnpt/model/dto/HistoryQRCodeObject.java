/*
 * Mutable record of one scan history row: time, full_name, phone_number, an int status and
 * textStatus. The En-suffixed twins full_name_en and textStatusEn sit beside full_name and
 * textStatus.
 */
package com.telviren.innovation.covid19vnpt.model.dto;

public class HistoryQRCodeObject {

    /**
     * A plain string, stored and returned without parsing.
     */
    public String time;
    public String full_name;
    public String full_name_en;
    public String phone_number;

    /**
     * Defaults to 0 when unset. Nothing here keeps textStatus or textStatusEn in step with it,
     * since each setter changes only its own field.
     */
    public int status;
    public String textStatus;
    public String textStatusEn;

    public String getFull_name() {
        return full_name;
    }

    public String getFull_name_en() {
        return full_name_en;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public int getStatus() {
        return status;
    }

    public String getTextStatus() {
        return textStatus;
    }

    public String getTextStatusEn() {
        return textStatusEn;
    }

    public String getTime() {
        return time;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setFull_name_en(String full_name_en) {
        this.full_name_en = full_name_en;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTextStatus(String textStatus) {
        this.textStatus = textStatus;
    }

    public void setTextStatusEn(String textStatusEn) {
        this.textStatusEn = textStatusEn;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

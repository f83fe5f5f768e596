/*
 * Groups HistoryKiemDichObject entries under one date string.
 */
package com.telviren.innovation.covid19vnpt.model.dto;

import java.util.ArrayList;
import java.util.List;

public class HistoryScanKiemDichObject {

    public String date;
    public List<HistoryKiemDichObject> list;


    /**
     * Starts a fresh ArrayList holding only the given item; later entries are added through
     * getList(), which mutates this same list. A null item is stored as a null element.
     */
    public HistoryScanKiemDichObject(String date, HistoryKiemDichObject historyKiemDichObject) {
        this.date = date;
        list=new ArrayList<>();
        list.add(historyKiemDichObject);
    }

    public String getDate() {
        return date;
    }

    public List<HistoryKiemDichObject> getList() {
        return list;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setList(List<HistoryKiemDichObject> list) {
        this.list = list;
    }
}

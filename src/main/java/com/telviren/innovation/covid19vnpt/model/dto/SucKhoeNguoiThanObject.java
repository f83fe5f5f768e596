/*
 * Pairs a name and a moiQuanHe string with a list of TimelineObject entries.
 */
package com.telviren.innovation.covid19vnpt.model.dto;

import java.util.List;

public class SucKhoeNguoiThanObject {

    public String name;
    public String moiQuanHe;
    public List<TimelineObject> timeLineList;

    /**
     * Stores the given list reference as is, without copying, so later changes to the caller's
     * list show up here, and a null list stays null. No no-arg constructor exists, so all three
     * values must be supplied at creation.
     */
    public SucKhoeNguoiThanObject(String name, String moiQuanHe, List<TimelineObject> timeLineList) {
        this.name = name;
        this.moiQuanHe = moiQuanHe;
        this.timeLineList = timeLineList;
    }

    public String getMoiQuanHe() {
        return moiQuanHe;
    }

    public String getName() {
        return name;
    }

    public List<TimelineObject> getTimeLineList() {
        return timeLineList;
    }

    public void setMoiQuanHe(String moiQuanHe) {
        this.moiQuanHe = moiQuanHe;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimeLineList(List<TimelineObject> timeLineList) {
        this.timeLineList = timeLineList;
    }
}

/*
 * Groups HistoryQRCodeObject entries under a date, and can also carry a ProfileQRCode and a
 * QRCodeScannerResultObject. Every field is public and is set independently of the others.
 */
package com.telviren.innovation.covid19vnpt.model.dto;

import com.telviren.innovation.covid19vnpt.model.response.qrcode.QRCodeScannerResultObject;

import java.util.ArrayList;
import java.util.List;

public class HistoryScanObject {

    public String date;
    public List<HistoryQRCodeObject> qrCodeObjectList;
    public ProfileQRCode profile;

    public QRCodeScannerResultObject scannerResultObject;

    /**
     * Leaves qrCodeObjectList null, unlike the two-argument constructor, so setQrCodeObjectList
     * must run before any entry is added through getQrCodeObjectList().
     */
    public HistoryScanObject() { }

    /**
     * Seeds a new ArrayList with the single given entry; profile and scannerResultObject stay null
     * until their setters run.
     */
    public HistoryScanObject(String date, HistoryQRCodeObject historyQRCodeObject) {
        this.date = date;
        this.qrCodeObjectList = new ArrayList<>();
        this.qrCodeObjectList.add(historyQRCodeObject);
    }

    public String getDate() {
        return date;
    }

    public ProfileQRCode getProfile() {
        return profile;
    }

    public List<HistoryQRCodeObject> getQrCodeObjectList() {
        return qrCodeObjectList;
    }

    public QRCodeScannerResultObject getScannerResultObject() {
        return scannerResultObject;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setProfile(ProfileQRCode profile) {
        this.profile = profile;
    }

    /**
     * Replaces the list reference outright, so earlier entries are dropped from this object. The
     * caller's list is shared, not copied.
     */
    public void setQrCodeObjectList(List<HistoryQRCodeObject> qrCodeObjectList) {
        this.qrCodeObjectList = qrCodeObjectList;
    }

    public void setScannerResultObject(QRCodeScannerResultObject scannerResultObject) {
        this.scannerResultObject = scannerResultObject;
    }
}

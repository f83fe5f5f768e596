/*
 * Holds one Bluetooth device entry as a mutable record: a title, a device name, a phone string, an
 * int rssi and a long timestamp, read and written through plain getters and setters over public
 * fields.
 */
package com.telviren.innovation.covid19vnpt.model.object_adapter;

public class BluetoothDeviceObject {
    public String strTitle;
    public String deviceName;
    public String phone;
    /**
     * Defaults to 0 when unset, so an unset value looks the same as a stored 0.
     */
    public int rssi;
    /**
     * Defaults to 0; no unit or clock is fixed by this class.
     */
    public long timestamp;

    public BluetoothDeviceObject() {
    }

    /**
     * Sets only strTitle, leaving deviceName and phone null and rssi and timestamp at 0.
     */
    public BluetoothDeviceObject(String strTitle) {
        this.strTitle = strTitle;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getPhone() {
        return phone;
    }

    public int getRssi() {
        return rssi;
    }

    public String getStrTitle() {
        return strTitle;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

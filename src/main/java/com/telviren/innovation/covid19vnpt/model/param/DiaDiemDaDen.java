/*
 * Describes one address entry in Gson-mapped form: a free-text address plus name and id pairs for
 * xa_phuong, quan_huyen and tinh_tp, each bound to the snake_case key in its @SerializedName. It
 * extends SimpleDataObject, so Gson also walks the fields that parent declares. Two transient
 * fields hold state for the screen only, and Gson skips them both when writing and when reading.
 */
package com.telviren.innovation.covid19vnpt.model.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telviren.innovation.covid19vnpt.model.dto.SimpleDataObject;

public class DiaDiemDaDen extends SimpleDataObject {
    @Expose
    @SerializedName("address")
    public String address;
    /**
     * Names and their ids travel under separate keys, so setting one does not update the other,
     * and a name can disagree with its id.
     */
    @Expose
    @SerializedName("xa_phuong")
    public String xaPhuong;
    @Expose
    @SerializedName("xa_phuong_id")
    public String xaPhuongId;
    @Expose
    @SerializedName("quan_huyen")
    public String quanHuyen;
    @Expose
    @SerializedName("quan_huyen_id")
    public String quanHuyenId;
    @Expose
    @SerializedName("tinh_tp")
    public String tinhTp;
    @Expose
    @SerializedName("tinh_tp_id")
    public String tinhTpId;

    /**
     * transient
     */
    public transient String addressDetailDisplay;
    /**
     * Because the field is transient, Gson neither writes nor reads it, so an object built from
     * JSON has it false, and it only changes through setEdited or a direct assignment.
     */
    public transient boolean edited = false;

    public String getAddress() {
        return address;
    }

    public String getAddressDetailDisplay() {
        return addressDetailDisplay;
    }

    public String getQuanHuyen() {
        return quanHuyen;
    }

    public String getQuanHuyenId() {
        return quanHuyenId;
    }

    public String getTinhTp() {
        return tinhTp;
    }

    public String getTinhTpId() {
        return tinhTpId;
    }

    public String getXaPhuong() {
        return xaPhuong;
    }

    public String getXaPhuongId() {
        return xaPhuongId;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressDetailDisplay(String addressDetailDisplay) {
        this.addressDetailDisplay = addressDetailDisplay;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public void setQuanHuyen(String quanHuyen) {
        this.quanHuyen = quanHuyen;
    }

    public void setQuanHuyenId(String quanHuyenId) {
        this.quanHuyenId = quanHuyenId;
    }

    public void setTinhTp(String tinhTp) {
        this.tinhTp = tinhTp;
    }

    public void setTinhTpId(String tinhTpId) {
        this.tinhTpId = tinhTpId;
    }

    public void setXaPhuong(String xaPhuong) {
        this.xaPhuong = xaPhuong;
    }

    public void setXaPhuongId(String xaPhuongId) {
        this.xaPhuongId = xaPhuongId;
    }
}

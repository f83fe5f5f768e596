/*
 * Maps a response that holds one entry under the key User and a list of entries under BehaftUser,
 * both typed UserQRCodeInformation.
 */
package com.telviren.innovation.covid19vnpt.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListQRCodeResponse {
    /**
     * If BehaftUser is absent or null, this list stays null rather than empty, so callers must
     * check it before iterating.
     */
    @Expose
    @SerializedName("BehaftUser")
    public List<UserQRCodeInformation> userQRCodeInformationList;
    @Expose
    @SerializedName("User")
    public UserQRCodeInformation userQRCodeInformation;

    public UserQRCodeInformation getUserQRCodeInformation() {
        return userQRCodeInformation;
    }

    public List<UserQRCodeInformation> getUserQRCodeInformationList() {
        return userQRCodeInformationList;
    }

    public void setUserQRCodeInformation(UserQRCodeInformation userQRCodeInformation) {
        this.userQRCodeInformation = userQRCodeInformation;
    }

    public void setUserQRCodeInformationList(List<UserQRCodeInformation> userQRCodeInformationList) {
        this.userQRCodeInformationList = userQRCodeInformationList;
    }
}

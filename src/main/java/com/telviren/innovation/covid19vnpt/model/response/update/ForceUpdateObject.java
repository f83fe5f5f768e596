/*
 * Gson model for one entry of the list returned by the /checkmobileversion call. It holds a type
 * string, a force-update flag and the newest version code as text. The fields are public and also
 * exposed through plain getters and setters.
 */
package com.telviren.innovation.covid19vnpt.model.response.update;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForceUpdateObject {

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("force_update")
    @Expose
    public boolean forceUpdate;

    @SerializedName("lastest_version_code")
    @Expose
    public String lastestVersionCode;

    public String getLastestVersionCode() {
        return this.lastestVersionCode;
    }

    public String getType() {
        return this.type;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setLastestVersionCode(String lastestVersionCode) {
        this.lastestVersionCode = lastestVersionCode;
    }

    public void setType(String type) {
        this.type = type;
    }

}

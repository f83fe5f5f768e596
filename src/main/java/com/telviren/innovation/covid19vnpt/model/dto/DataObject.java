/*
 * Gson-mapped record of four string keys, ID, Name, ParentID and Type, whose Java fields keep the
 * same capitalised names as the JSON.
 */
package com.telviren.innovation.covid19vnpt.model.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataObject {
    /**
     * Each field starts as "". So when the implicit no-arg constructor runs, a key missing from
     * the JSON leaves "" rather than null, while an explicit JSON null still overwrites it with
     * null.
     */
    @SerializedName("ID")
    @Expose
    public String ID = "";

    @SerializedName("Name")
    @Expose
    public String Name = "";

    @SerializedName("ParentID")
    @Expose
    public String ParentID = "";

    @SerializedName("Type")
    @Expose
    public String Type = "";

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getParentID() {
        return ParentID;
    }

    public String getType() {
        return Type;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public void setType(String type) {
        Type = type;
    }
}

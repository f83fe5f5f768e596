/*
 * Generic holder for a JSON object whose "Worksheet" key holds an array; Gson reads each element
 * of that array as one Entity.
 */
package com.telviren.innovation.covid19vnpt.model.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BaseAddress<Entity> {

    /**
     * Because of type erasure, Gson must be given the full parameterized type to build real Entity
     * elements. It is null when the key is missing.
     */
    @SerializedName("Worksheet")
    @Expose
    public ArrayList<Entity> worksheet;

    public BaseAddress() {
    }

    public ArrayList<Entity> getWorksheet() {
        return worksheet;
    }

    public void setWorksheet(ArrayList<Entity> worksheet) {
        this.worksheet = worksheet;
    }
}

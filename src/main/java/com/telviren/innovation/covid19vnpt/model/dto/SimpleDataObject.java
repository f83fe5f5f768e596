/*
 * Holds a single title string.
 */
package com.telviren.innovation.covid19vnpt.model.dto;

public class SimpleDataObject {
    /**
     * The transient modifier keeps title out of Java serialization and out of Gson's default
     * reading and writing.
     */
    public transient String title;

    public SimpleDataObject() {}

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Gson model for a driver licence reading, filled from the server's JSON by the @SerializedName
 * keys. A key missing from the reply leaves its object field null and its primitive float at 0.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reading of a driver licence (front only).
 */
public class DriverResultData {
    @SerializedName("id")
    public String licenseNumber;

    @SerializedName("name")
    public String fullName;

    @SerializedName("birth_day")
    public String birthDate;

    @SerializedName("gender")
    public String gender;

    @SerializedName("address")
    public String address;

    @SerializedName("nationality")
    public String nationality;

    @SerializedName("recent_location")
    public String recentLocation;

    @SerializedName("fake_warning")
    public String fakeWarning;

    /**
     * Kept as a plain Object, so Gson accepts any JSON shape here: an array arrives as a List, an
     * object as a map.
     */
    @SerializedName("id_probs")
    public Object probabilities;

    /**
     * Boxed, unlike nameProbability and birthDateProbability, so a missing id_prob reads null
     * instead of 0.
     */
    @SerializedName("id_prob")
    public Float idProbability;

    @SerializedName("name_prob")
    public float nameProbability;

    @SerializedName("birth_day_prob")
    public float birthDateProbability;

    @SerializedName("warning")
    public List<String> attributes;

    /**
     * Returns the "warning" list, held under the field name attributes.
     */
    public List<String> getWarnings() {
        return attributes;
    }

    public String getRecentLocation() {
        return recentLocation;
    }
}

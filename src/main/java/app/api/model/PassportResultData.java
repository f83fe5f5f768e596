/*
 * Gson model for a passport reading, filled by the @SerializedName keys. A key missing from the
 * reply leaves its object fields null and nameProbability at 0.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reading of a passport (front only).
 */
public class PassportResultData {
    @SerializedName("id")
    public String idNumber;

    /**
     * Filled from its own key, separate from idNumber, which reads the "id" key.
     */
    @SerializedName("passport_number")
    public String passportNumber;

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

    @SerializedName("birth_place")
    public String birthPlace;

    @SerializedName("fake_warning")
    public String fakeWarning;

    @SerializedName("id_probs")
    public Object probabilities;

    /**
     * Boxed, so a missing id_prob reads null rather than 0.
     */
    @SerializedName("id_prob")
    public Float idProbability;

    @SerializedName("name_prob")
    public float nameProbability;

    @SerializedName("warning")
    public List<String> attributes;

    /**
     * Returns the "warning" list under the name attributes.
     */
    public List<String> getWarnings() {
        return attributes;
    }

    public String getBirthPlace() {
        return birthPlace;
    }
}

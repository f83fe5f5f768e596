/*
 * Gson model for an identity or military card reading, filled by the @SerializedName keys; the
 * getters only return fields. A key missing from the reply leaves its object fields null and its
 * numeric primitives at 0.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reading of an identity or military card (both sides). The probabilities are the server's
 * confidence per field; probabilities holds one score per character of the id.
 */
public class IdentityResultData {
    @SerializedName("id")
    public String idNumber;

    @SerializedName("name")
    public String fullName;

    @SerializedName("birth_day")
    public String birthDate;

    @SerializedName("gender")
    public String gender;

    @SerializedName("nationality")
    public String nationality;

    @SerializedName("origin_location")
    public String originLocation;

    @SerializedName("recent_location")
    public String recentLocation;

    @SerializedName("issue_place")
    public String issuePlace;

    @SerializedName("issue_date")
    public String issueDate;

    @SerializedName("valid_date")
    public String validDate;

    /**
     * A primitive int, so an absent card_format reads 0 and cannot be told apart from a format
     * sent as 0.
     */
    @SerializedName("card_format")
    public int cardFormat;

    /**
     * Two separate warnings, one per key (cmt_fake_warning and cccd_fake_warning); either may be
     * null when the server omits it.
     */
    @SerializedName("cmt_fake_warning")
    public String cmtFakeWarning;

    @SerializedName("cccd_fake_warning")
    public String cccdFakeWarning;

    @SerializedName("id_probs")
    public Object probabilities;

    /**
     * Boxed so that a missing id_prob stays null, while the other probabilities fall back to 0.
     */
    @SerializedName("id_prob")
    public Float idProbability;

    @SerializedName("name_prob")
    public float nameProbability;

    @SerializedName("birth_day_prob")
    public float birthDateProbability;

    /**
     * Read from recent_location_prob, the key of recentLocation, even though the field is named
     * addressProbability.
     */
    @SerializedName("recent_location_prob")
    public float addressProbability;

    @SerializedName("warning")
    public List<String> attributes;

    /**
     * The "warning" list, held under the field name attributes; null when the reply has none.
     */
    public List<String> getWarnings() {
        return attributes;
    }

    public String getIssuePlace() {
        return issuePlace;
    }

    public String getOriginLocation() {
        return originLocation;
    }

    public String getRecentLocation() {
        return recentLocation;
    }
}

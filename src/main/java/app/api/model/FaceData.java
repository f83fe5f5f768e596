package app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Masked-face payload: masked is "yes" or "no".
 */
public class FaceData {
    @SerializedName("masked")
    public String masked;
}

package app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Hashes of the card sides a customer was read from.
 */
public class ImageHashes {
    @SerializedName("front_hash")
    public String frontHash;

    @SerializedName("rear_hash")
    public String rearHash;
}

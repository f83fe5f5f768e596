package app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Face comparison payload: result is "MATCH" or "NOMATCH", prob the similarity from 0 to 1.
 */
public class CompareResult {
    @SerializedName("result")
    public String result;

    @SerializedName("msg")
    public String message;

    @SerializedName("prob")
    public float prob;
}

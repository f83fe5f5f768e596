/*
 * Gson model whose flags each default to false. A check that is never set, or whose key is
 * missing, therefore reads as failed. Five flags have setters; faceLive, faceNotMasked,
 * fakeWarning and serverVersion can only be assigned through their public fields.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Summary of the document and face checks, returned to the caller as VALIDATION_RESULT.
 */
public class ValidationResultData {
    @SerializedName("card_live")
    public boolean cardLive;

    @SerializedName("card_valid")
    public boolean cardValid;

    @SerializedName("same_type")
    public boolean sameType;

    /**
     * Stored and serialized apart from sameType; the setter assigns only this flag and leaves
     * sameType unchanged.
     */
    @SerializedName("same_type_checked")
    public boolean sameTypeChecked;

    @SerializedName("ocr_success")
    public boolean ocrSuccess;

    @SerializedName("face_live")
    public boolean faceLive;

    @SerializedName("face_not_masked")
    public boolean faceNotMasked;

    @SerializedName("fake_warning")
    public boolean fakeWarning;

    /**
     * The only non-boolean field, so it stays null until a value is assigned.
     */
    @SerializedName("server_version")
    public String serverVersion;

    public void setCardLive(boolean cardLive) {
        this.cardLive = cardLive;
    }

    public void setCardValid(boolean cardValid) {
        this.cardValid = cardValid;
    }

    public void setSameType(boolean sameType) {
        this.sameType = sameType;
    }

    public void setSameTypeChecked(boolean sameTypeChecked) {
        this.sameTypeChecked = sameTypeChecked;
    }

    public void setOcrSuccess(boolean ocrSuccess) {
        this.ocrSuccess = ocrSuccess;
    }
}

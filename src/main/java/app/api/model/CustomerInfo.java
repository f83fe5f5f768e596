package app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The customer a face is registered for: the card reading, the portrait hash and the outcome of
 * the checks that gate registration. It comes in as the CUSTOMER_INFO extra and goes out as the
 * add-face request.
 */
public class CustomerInfo {
    @SerializedName("customer_id")
    public String customerId;

    @SerializedName("id_number")
    public String idNumber;

    @SerializedName("military_number")
    public String militaryNumber;

    @SerializedName("passport_number")
    public String passportNumber;

    @SerializedName("driver_license_number")
    public String driverLicenseNumber;

    @SerializedName("full_name")
    public String fullName;

    @SerializedName("birth_date")
    public String birthDate;

    @SerializedName("gender")
    public String gender;

    @SerializedName("residence")
    public String residence;

    @SerializedName("nationality")
    public String nationality;

    @SerializedName("hometown")
    public String hometown;

    @SerializedName("image_hashes")
    public ImageHashes imageHashes;

    @SerializedName("portrait_hash")
    public String portraitHash;

    @SerializedName("card_valid")
    public boolean cardValid;

    @SerializedName("face_matched")
    public boolean faceMatched;

    @SerializedName("face_live")
    public boolean faceLive;

    @SerializedName("face_not_masked")
    public boolean faceNotMasked;

    @SerializedName("compare_ok")
    public boolean compareOk;

    @SerializedName("liveness_ok")
    public boolean livenessOk;

    @SerializedName("mask_ok")
    public boolean maskOk;

    public void setCardValid(boolean cardValid) {
        this.cardValid = cardValid;
    }
}

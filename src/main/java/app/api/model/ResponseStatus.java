package app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Liveness payload, for a card side or a portrait. status is "success" or "failure"; the face
 * checks add the eye, blur, live and face-swapping answers ("yes" or "no").
 */
public class ResponseStatus {
    @SerializedName("liveness")
    public String status;

    @SerializedName("liveness_msg")
    public String message;

    @SerializedName("is_eye_open")
    public String eyeStatus;

    @SerializedName("blur_face")
    public String blurStatus;

    @SerializedName("live")
    public String live;

    @SerializedName("face_swapping")
    public String faceSwapping;

    @SerializedName("fake_liveness")
    public boolean fake;

    @SerializedName("invalid_card")
    public boolean invalidCard;
}

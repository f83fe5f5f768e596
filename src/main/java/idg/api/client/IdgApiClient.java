package idg.api.client;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.api.model.CustomerInfo;
import app.config.AppConfig;
import app.resource.drawable.StringRes;
import app.scan.types.IdDocumentType;
import app.util.CommonUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Client of the identity-verification server. It is static and keeps the hashes of the images it
 * uploaded, so the checks that take no argument work on the last front, rear and portrait. Every
 * call blocks, so it runs on a background thread; a timeout surfaces as an InterruptedIOException.
 * Uploads return the image hash, the other calls the raw reply, which the screens parse and pass on.
 * The tokens come from the launch extras: ACCESS_TOKEN as Authorization, TOKEN_ID and TOKEN_KEY.
 */
public class IdgApiClient {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType JPEG = MediaType.parse("image/jpeg");

    public static OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    public static String frontHash = "";
    public static String rearHash = "";
    public static String portraitHash = "";

    /**
     * Forgets the images of an earlier session.
     */
    public static void resetImages() {
        frontHash = "";
        rearHash = "";
        portraitHash = "";
    }

    public static String processFrontImage(Context context, Bitmap bitmap) throws IOException, JSONException {
        return frontHash = uploadImage(bitmap, "front");
    }

    public static String processRearImage(Context context, Bitmap bitmap) throws IOException, JSONException {
        return rearHash = uploadImage(bitmap, "rear");
    }

    public static String processPortraitImage(Context context, Bitmap bitmap) throws IOException, JSONException {
        return portraitHash = uploadImage(bitmap, "portrait");
    }

    /**
     * Sends the bitmap as a JPEG file and returns the hash the server keeps it under, or "" when
     * the upload is refused.
     */
    public static String uploadImage(Bitmap bitmap, String title) throws IOException, JSONException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, bytes);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", title + ".jpg", RequestBody.create(JPEG, bytes.toByteArray()))
                .addFormDataPart("title", title)
                .addFormDataPart("description", title)
                .build();
        JSONObject reply = new JSONObject(send(CommonUtils.uploadImageUrl, body));
        JSONObject object = reply.optJSONObject("object");
        if (!"IDG-00000000".equals(reply.optString("message")) || object == null) {
            return "";
        }
        return object.getString("hash");
    }

    public static String detectCardLiveness(String hash) throws IOException, JSONException {
        JSONObject request = new JSONObject();
        request.put("img", hash);
        request.put("client_session", AppConfig.frontImagePath);
        return post(CommonUtils.livenessCardUrl, request);
    }

    /**
     * Reads the uploaded card: both sides for identity and military cards, the front for the
     * other documents.
     */
    public static String recognizeIdCard() throws IOException, JSONException {
        JSONObject request = new JSONObject();
        request.put("img_front", frontHash);
        if (AppConfig.cardType == IdDocumentType.IDENTITY_CARD.value || AppConfig.cardType == IdDocumentType.MILITARY_CARD.value) {
            request.put("img_back", rearHash);
        }
        request.put("type", AppConfig.cardType);
        request.put("client_session", AppConfig.frontImagePath);
        request.put("challenge_code", AppConfig.customMessage);
        return post(CommonUtils.ocrUrl, request);
    }

    public static String recognizeIdFront(int type) throws IOException, JSONException {
        JSONObject request = new JSONObject();
        request.put("img_front", frontHash);
        request.put("type", type);
        request.put("client_session", AppConfig.frontImagePath);
        request.put("challenge_code", AppConfig.customMessage);
        return post(CommonUtils.ocrFrontUrl, request);
    }

    /**
     * Compares the portrait with the stored image named by HASH_IMAGE_COMPARE, or with the card
     * front when no such hash was given.
     */
    public static String compareFaces() throws IOException, JSONException {
        JSONObject request = new JSONObject();
        request.put("img_face", portraitHash);
        if (!CommonUtils.isEmpty(AppConfig.authToken)) {
            request.put("img_compare", AppConfig.authToken);
        } else {
            request.put("img_front", frontHash);
        }
        request.put("client_session", AppConfig.frontImagePath);
        return post(CommonUtils.compareUrl, request);
    }

    public static String detectFaceLiveness() throws IOException, JSONException {
        JSONObject request = new JSONObject();
        request.put("img", portraitHash);
        request.put("client_session", AppConfig.frontImagePath);
        request.put("challenge_code", AppConfig.customMessage);
        return post(CommonUtils.livenessUrl, request);
    }

    public static String detectMask(String hash) throws IOException, JSONException {
        JSONObject request = new JSONObject();
        request.put("img", hash);
        request.put("client_session", AppConfig.frontImagePath);
        return post(CommonUtils.checkMaskedFaceUrl, request);
    }

    /**
     * Registers the customer's portrait; UNIT_ADD_FACE and ADD_FACE_TITLE travel with it.
     */
    public static String addFaceToCustomer(CustomerInfo customerInfo) throws IOException, JSONException {
        JSONObject request = new JSONObject(new Gson().toJson(customerInfo));
        request.put("unit", AppConfig.testName);
        request.put("title", AppConfig.outputDir);
        return post(CommonUtils.addFaceUrl, request);
    }

    /**
     * Checks the portrait against the face registered under VERIFY_ID (of kind ID_TYPE).
     */
    public static String verifyFace() throws IOException, JSONException {
        JSONObject request = new JSONObject();
        request.put("img", portraitHash);
        request.put("id", AppConfig.customTitle);
        request.put("id_type", AppConfig.cardIdKey);
        return post(CommonUtils.verifyFaceUrl, request);
    }

    public static String matchPostcode(String address) throws IOException, JSONException {
        JSONObject request = new JSONObject();
        request.put("address", address);
        return post(CommonUtils.mappingAddressUrl, request);
    }

    public static String post(String url, JSONObject request) throws IOException {
        return send(url, RequestBody.create(JSON, request.toString()));
    }

    public static String send(String url, RequestBody body) throws IOException {
        Request request = new Request.Builder().url(url)
                .header("Authorization", AppConfig.accessToken)
                .header("Token-id", AppConfig.sessionId)
                .header("Token-key", AppConfig.userToken)
                .post(body)
                .build();
        try (Response response = httpClient.newCall(request).execute()) {
            return response.body() != null ? response.body().string() : "";
        }
    }

    /**
     * The message shown for a result code of the server.
     */
    public static String getApiErrorMessage(Context context, String code) {
        if (CommonUtils.isEmpty(code)) {
            return context.getString(StringRes.cannot_connect_server);
        }
        if (code.equals("IDG-00000090")) {
            return context.getString(StringRes.str_expert_token);
        }
        return context.getString(StringRes.unknown_msg) + " (" + code + ")";
    }
}

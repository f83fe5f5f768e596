package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import app.config.AppConfig;
import app.config.AssetBackgroundLoader;
import app.config.DialogCallback;
import app.config.NegativeClickListener;
import app.config.PositiveClickListener;
import face.blazeface.BlazeFaceDetector;
import face.blazeface.FaceDetection;
import face.blazeface.TurnDirection;

/**
 * Helpers of the identity-verification screens: text and bitmap checks, the camera choice, the
 * server addresses, saved previews, the on-device face detector and the verdicts read from a card
 * reading. The addresses start on the verification server named by the "ekyc.server" setting and
 * a launch with USE_DIFFERENT_SERVER replaces them one by one.
 */
public class CommonUtils {
    public static String serverUrl = System.getProperty("ekyc.server", "http://127.0.0.1:8088");
    public static String uploadImageUrl = serverUrl + "/ekyc/upload-image";
    public static String ocrUrl = serverUrl + "/ekyc/ocr";
    public static String ocrFrontUrl = serverUrl + "/ekyc/ocr-front";
    public static String compareUrl = serverUrl + "/ekyc/compare";
    public static String livenessUrl = serverUrl + "/ekyc/liveness";
    public static String livenessCardUrl = serverUrl + "/ekyc/liveness-card";
    public static String checkMaskedFaceUrl = serverUrl + "/ekyc/check-masked-face";
    public static String addFaceUrl = serverUrl + "/ekyc/add-face";
    public static String verifyFaceUrl = serverUrl + "/ekyc/verify-face";
    public static String mappingAddressUrl = serverUrl + "/ekyc/mapping-address";

    /**
     * Loaded by prepare; detectFace finds no face while it is null.
     */
    public static BlazeFaceDetector faceDetector;

    /**
     * A face box must cover more than this share of the 128x128 detector input.
     */
    public static final float FACE_PASS_RATE = 0.05f;

    public static boolean isEmpty(String text) {
        return StringUtils.isEmpty(text);
    }

    public static boolean isNullOrEmpty(String text) {
        return isEmpty(text);
    }

    public static boolean isEmptyString(String text) {
        return isEmpty(text);
    }

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int toPixels(int dp) {
        return dpToPx(dp);
    }

    // ---- camera choice: every screen and listener asks the same question, Camera2 or Camera1

    public static boolean isCamera2Supported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean checkEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.contains("sdk");
    }

    // ---- bitmaps

    public static boolean isBitmapEmpty(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    public static boolean isBitmapInvalid(Bitmap bitmap) {
        return isBitmapEmpty(bitmap);
    }

    public static boolean isInvalid(Bitmap bitmap) {
        return isBitmapEmpty(bitmap);
    }

    public static boolean isInvalidBitmap(Bitmap bitmap) {
        return isBitmapEmpty(bitmap);
    }

    public static boolean isRecycled(Bitmap bitmap) {
        return isBitmapEmpty(bitmap);
    }

    public static boolean isNullOrRecycled(Bitmap bitmap) {
        return isBitmapEmpty(bitmap);
    }

    public static boolean isAnyInvalid(Bitmap[] bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            if (isBitmapEmpty(bitmap)) return true;
        }
        return false;
    }

    public static boolean isAnyBitmapInvalid(Bitmap[] bitmaps) {
        return isAnyInvalid(bitmaps);
    }

    public static boolean anyNullOrRecycled(Bitmap[] bitmaps) {
        return isAnyInvalid(bitmaps);
    }

    public static boolean hasInvalidBitmap(Bitmap[] bitmaps) {
        return isAnyInvalid(bitmaps);
    }

    public static boolean isAllNull(Bitmap[] bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) return false;
        }
        return true;
    }

    /**
     * Previews are kept as JPEG files in the app's files directory under their name, for example
     * "portrait_preview"; getImagePath gives the file a saved preview is read back from.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String name) {
        if (context == null || isBitmapEmpty(bitmap)) return;
        try (FileOutputStream out = new FileOutputStream(getImagePath(context, name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveDebugImage(Context context, Bitmap bitmap, String name) {
        saveBitmap(context, bitmap, name);
    }

    public static String getImagePath(Context context, String name) {
        return new File(context.getFilesDir(), name + ".jpg").getAbsolutePath();
    }

    public static String getFilePath(Context context, String name) {
        return getImagePath(context, name);
    }

    public static Bitmap loadImageFromCache(Context context, String name) {
        return BitmapFactory.decodeFile(getImagePath(context, name));
    }

    /**
     * Sets the view's background from an asset of the app, on the UI thread.
     */
    public static void loadImage(View view, Activity activity, String assetPath) {
        if (activity != null) activity.runOnUiThread(new AssetBackgroundLoader(activity, assetPath, view));
    }

    public static void loadImageInto(View view, Activity activity, String assetPath) {
        loadImage(view, activity, assetPath);
    }

    public static void loadBackground(View view, Activity activity, String assetPath) {
        loadImage(view, activity, assetPath);
    }

    public static void loadTradeMark(View view, Activity activity, String assetPath) {
        loadImage(view, activity, assetPath);
    }

    public static void setBackgroundImage(View view, Activity activity, String assetPath) {
        loadImage(view, activity, assetPath);
    }

    // ---- screen set-up, network and dialogs

    /**
     * Applies AppConfig.language to the screen's resources and loads the face detector once.
     */
    public static void prepare(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(AppConfig.language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        if (faceDetector == null) {
            try {
                faceDetector = new BlazeFaceDetector(context.getApplicationContext());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setupLanguage(Context context) {
        prepare(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return StringUtils.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * Two-button dialog; the positive button closes the flow (labelled as a cancel), the negative
     * one carries on (labelled OK). Each button dismisses the dialog before the callback runs.
     */
    public static void showDialog(Activity activity, String title, String message, DialogCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.cancel, new PositiveClickListener(callback))
                .setNegativeButton(android.R.string.ok, new NegativeClickListener(callback))
                .show();
    }

    public static void showConfirmDialog(Activity activity, String title, String message, DialogCallback callback) {
        showDialog(activity, title, message, callback);
    }

    public static void printError(Exception e) {
        Log.e("IDG_CommonUtils", "error", e);
    }

    // ---- on-device face detection

    /**
     * The best face in the bitmap, or null when there is none. The detector recycles the bitmap.
     */
    public static FaceDetection detectFace(Bitmap bitmap) {
        if (faceDetector == null || isBitmapEmpty(bitmap)) return null;
        Vector<FaceDetection> faces = faceDetector.detect(bitmap, FACE_PASS_RATE);
        return faces == null || faces.isEmpty() ? null : faces.get(0);
    }

    /**
     * The turn is read from the landmarks (0 right eye, 1 left eye, 2 nose tip): the nose's
     * position along the line between the eyes, from -0.5 at the right eye to 0.5 at the left eye.
     */
    public static boolean matchesDirection(FaceDetection face, TurnDirection direction) {
        if (face == null || face.landmarks == null || face.landmarks[0] == null
                || face.landmarks[1] == null || face.landmarks[2] == null) return false;
        PointF right = face.landmarks[0], left = face.landmarks[1], nose = face.landmarks[2];
        float ax = left.x - right.x, ay = left.y - right.y;
        float length = ax * ax + ay * ay;
        if (length == 0) return false;
        float turn = ((nose.x - (right.x + left.x) / 2) * ax + (nose.y - (right.y + left.y) / 2) * ay) / length;
        switch (direction) {
            case STRAIGHT:
                return Math.abs(turn) < 0.15f;
            case TURN_RIGHT:
                return turn < -0.25f;
            case TURN_LEFT:
                return turn > 0.25f;
            default:
                return false;
        }
    }

    public static boolean isTurnMatched(FaceDetection face, TurnDirection direction) {
        return matchesDirection(face, direction);
    }

    // ---- card reading verdicts, read from the raw reply

    public static List<Float> toFloatList(Object probabilities) {
        List<Float> list = new ArrayList<>();
        if (probabilities instanceof List) {
            for (Object value : (List<?>) probabilities) {
                if (value instanceof Number) list.add(((Number) value).floatValue());
            }
        } else if (probabilities != null) {
            for (String part : probabilities.toString().replace("[", "").replace("]", "").split(",")) {
                if (!part.trim().isEmpty()) list.add(Float.valueOf(part.trim()));
            }
        }
        return list;
    }

    /**
     * Every score must reach AppConfig.scaleRatio, the threshold the result screen also uses.
     */
    public static boolean allScoresValid(List<Float> scores) {
        for (Float score : scores) {
            if (score == null || score < AppConfig.scaleRatio) return false;
        }
        return true;
    }

    public static boolean isCardValid(String json) {
        return !hasIdFakeWarning(json) && !hasExpireWarning(json) && !hasCornerCut(json)
                && !hasDobFakeWarning(json) && !hasIssueDateFakeWarning(json) && !hasAddressFakeWarning(json);
    }

    public static boolean hasIdFakeWarning(String json) {
        return isFlagSet(json, "id_fake_warning");
    }

    public static boolean hasExpireWarning(String json) {
        return isFlagSet(json, "expire_warning");
    }

    public static boolean hasCornerCut(String json) {
        return isFlagSet(json, "corner_cut");
    }

    public static boolean hasDobFakeWarning(String json) {
        return isFlagSet(json, "dob_fake_warning");
    }

    public static boolean hasIssueDateFakeWarning(String json) {
        return isFlagSet(json, "issuedate_fake_warning");
    }

    public static boolean hasAddressFakeWarning(String json) {
        return isFlagSet(json, "address_fake_warning");
    }

    /**
     * A rejected reading whose reason is that the picture could not be read, rather than a front
     * and back of different cards.
     */
    public static boolean isCardUnreadable(String json) {
        try {
            JSONObject reply = new JSONObject(json);
            return "IDG-00010003".equals(reply.optString("message"))
                    && "unreadable".equals(reply.optJSONArray("messages") == null ? "" : reply.optJSONArray("messages").optString(0));
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isFlagSet(String json, String flag) {
        try {
            JSONObject object = new JSONObject(json).optJSONObject("object");
            return object != null && "yes".equalsIgnoreCase(object.optString(flag));
        } catch (Exception e) {
            return false;
        }
    }
}

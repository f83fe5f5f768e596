package com.telviren.idg.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTextureView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import app.scan.types.LensFacing;
import com.telviren.innovation.ncovi.R;
import app.scan.types.ScanMode;
import app.ui.capture.BaseCaptureActivity;
import standin.ekyc.EkycServer;

/**
 * Starts VnptPortraitActivity the way the quarantine screens do, against the stand-in server, and
 * plays the camera: a front camera on Robolectric's camera manager and, since no frame reaches a
 * TextureView here, preview frames handed to the preview view by the test.
 */
public class EkycTestSupport {

    /** The preview view shows the frame the test gives it. */
    @Implements(TextureView.class)
    public static class PreviewFrames extends ShadowTextureView {
        static Bitmap frame;
        static SurfaceTexture texture;

        @Implementation
        protected boolean isAvailable() {
            return frame != null;
        }

        @Implementation
        protected Bitmap getBitmap() {
            return frame == null ? null : frame.copy(Bitmap.Config.ARGB_8888, false);
        }

        @Implementation
        protected SurfaceTexture getSurfaceTexture() {
            return texture;
        }
    }

    /** The extras DangKyKhuonMatFragment puts, with the server addresses of the stand-in. */
    public static Intent portraitIntent(EkycServer server) {
        Intent intent = intent(VnptPortraitActivity.class, server);
        intent.putExtra("CAMERA_FOR_PORTRAIT", LensFacing.FRONT.value);
        intent.putExtra("VERSION_SDK", ScanMode.STANDARD.value);
        intent.putExtra("LIVENESS_STANDARD", true);
        intent.putExtra("CHECK_MASKED_FACE", true);
        intent.putExtra("CHALLENGE_CODE", "challenge");
        return intent;
    }

    /** The tokens and the stand-in's addresses an embedding app gives any of the capture screens. */
    public static Intent intent(Class<? extends Activity> screen, EkycServer server) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("ACCESS_TOKEN", "Bearer ekyc-token");
        intent.putExtra("TOKEN_ID", "token-id");
        intent.putExtra("TOKEN_KEY", "token-key");
        intent.putExtra("HIDE_TRADE_MARK", true);
        intent.putExtra("SHOW_DIALOG_SUPPORT", false);
        intent.putExtra("USE_DIFFERENT_SERVER", true);
        String[][] urls = {{"URL_UPLOAD_IMAGE", "upload-image"}, {"URL_OCR", "ocr"}, {"URL_COMPARE", "compare"},
                {"URL_LIVENESS", "liveness"}, {"URL_ADD_FACE", "add-face"}, {"URL_CHECK_MASKED_FACE", "check-masked-face"},
                {"URL_LIVENESS_CARD", "liveness-card"}, {"URL_MAPPING_ADDRESS", "mapping-address"},
                {"URL_OCR_FRONT", "ocr-front"}, {"URL_VERIFY_FACE", "verify-face"}};
        for (String[] url : urls) intent.putExtra(url[0], server.url() + "/ekyc/" + url[1]);
        return intent;
    }

    /** A front camera on the device, and the camera permission granted. */
    public static void frontCamera() {
        Context context = RuntimeEnvironment.getApplication();
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).addCamera("1", front);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        PreviewFrames.frame = null;
        PreviewFrames.texture = new SurfaceTexture(false);
    }

    /** A back camera for the documents besides the front one. */
    public static void cameras() {
        frontCamera();
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf((CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
    }

    /** A card in front of the camera: white, with a QR code holding its fields ("key=value" lines). */
    public static Bitmap card(String... fields) throws WriterException {
        BitMatrix code = new QRCodeWriter().encode(String.join("\n", fields), BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) if (code.get(x, y)) bitmap.setPixel(40 + x, 60 + y, Color.BLACK);
        }
        return bitmap;
    }

    /** Captures one side of a card and confirms it with Next. */
    public static void captureSide(BaseCaptureActivity activity, Bitmap picture) {
        showFrame(activity, picture);
        View ui = activity.findViewById(R.id.uiContainer);
        tap(ui, R.id.btnCapture);
        tap(ui, R.id.btnNext);
    }

    /** A portrait-shaped picture, brighter to the right (variant 0) or to the left (variant 1). */
    public static Bitmap picture(int variant) {
        Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 320; x++) {
            int level = (variant == 0 ? x : 319 - x) * 255 / 319;
            for (int y = 0; y < 470; y++) bitmap.setPixel(x, y, Color.rgb(level, (level + y / 4) % 256, 255 - level));
        }
        return bitmap;
    }

    /** The camera delivers this picture to the preview view. */
    public static void showFrame(BaseCaptureActivity activity, Bitmap picture) {
        TextureView preview = activity.frameProcessor.previewView;
        boolean first = PreviewFrames.frame == null;
        PreviewFrames.frame = picture;
        if (first) preview.getSurfaceTextureListener().onSurfaceTextureAvailable(PreviewFrames.texture, 320, 470);
        preview.getSurfaceTextureListener().onSurfaceTextureUpdated(PreviewFrames.texture);
        idle();
    }

    /** A tap, after the one-second guard against double taps. */
    public static void tap(View root, int id) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        root.findViewById(id).performClick();
        idle();
    }

    /** Runs the main looper, with the clock going on in small steps, until the condition holds. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            idle();
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** The result the screen returned, which must be RESULT_OK. */
    public static Intent result(Activity activity) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    /** A raw server reply the screen passed on in an extra. */
    public static JsonObject reply(Intent result, String extra) {
        return new JsonParser().parse(result.getStringExtra(extra)).getAsJsonObject();
    }

    /** The payload ("object") of such a reply. */
    public static JsonObject data(Intent result, String extra) {
        return reply(result, extra).getAsJsonObject("object");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the activity finishes; the checks run on a background thread. */
    public static void awaitFinish(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertTrue("the capture screen returns its result", activity.isFinishing());
    }

    /** Starts the screen, feeds the picture, captures it and confirms it with Next. */
    public static VnptPortraitActivity capture(Intent intent, Bitmap picture) throws InterruptedException {
        ActivityController<VnptPortraitActivity> controller = Robolectric.buildActivity(VnptPortraitActivity.class, intent).setup();
        VnptPortraitActivity activity = controller.get();
        idle();
        showFrame(activity, picture);
        View ui = activity.findViewById(R.id.uiContainer);
        tap(ui, R.id.btnCapture);
        tap(ui, R.id.btnNext);
        awaitFinish(activity);
        return activity;
    }
}

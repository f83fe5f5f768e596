/*
 * Runs the Camera2 preview for the capture screens and turns the frame on screen into a capture.
 * onResume starts a background handler thread and opens the camera once the TextureView's surface
 * exists. onOpened then builds a preview session on that single surface, and onPause closes the
 * session and device before quitting the thread. capturePhoto snapshots the view and crops it with
 * the region written into BaseCaptureActivity.intBuffer. deliverCapture then routes copies of both
 * bitmaps to the host object for the current step and scan mode.
 */
package app.ekyc.portrait;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.telviren.idg.sdk.activity.VnptPortraitActivity;

import java.util.Collections;

import app.config.AppConfig;
import app.resource.drawable.IdRes;
import app.resource.drawable.LayoutRes;
import app.resource.drawable.StringRes;
import app.scan.types.CaptureStep;
import app.scan.types.ScanMode;
import app.ui.capture.BaseCaptureActivity;
import app.util.CommonUtils;

/**
 * Hosts the Camera2 preview on a TextureView and opens and closes the camera with the fragment
 * lifecycle. As in Camera1Fragment, a capture keeps a full copy of the current preview frame and a
 * cropped copy of it and hands both to the capture step on screen, and every new preview frame
 * notifies the portrait activity.
 */
public class Camera2Fragment extends BaseFragment {

    public static final byte JPEG_QUALITY = 95;

    /**
     * The activity told about each preview frame. Only VnptPortraitActivity sets it.
     */
    public EkycStep listener;

    /**
     * 1 selects the front camera and 0 the back camera, the values Camera1Fragment.cameraFacing
     * uses.
     */
    public int lensFacing = 0;

    public TextureView previewView;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder previewRequestBuilder;
    public CaptureRequest previewRequest;
    /**
     * Overrides no method, so it reacts to no capture event.
     */
    public CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
    };
    /**
     * Created in onResume and cleared in onPause; the camera's open and session callbacks run on
     * this thread's looper.
     */
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    /**
     * Taken from the chosen camera's FLASH_INFO_AVAILABLE; false when that key is missing, and
     * left unchanged when no camera matches.
     */
    public boolean flashSupported;

    /**
     * Held only between capturePhoto and deliverCapture; deliverCapture recycles both, so
     * afterwards they are recycled rather than null.
     */
    public Bitmap frameBitmap;
    public Bitmap croppedBitmap;

    public final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            // Stored before createPreviewSession, which builds its request from cameraDevice.
            cameraDevice = camera;
            createPreviewSession();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            // Clearing cameraDevice matters because openCamera returns early while it is set;
            // without this no camera could be opened again.
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            camera.close();
            cameraDevice = null;
        }
    };

    public final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            // Returning true tells the TextureView to release the SurfaceTexture itself.
            return true;
        }

        /**
         * A new preview frame reached the view. The cast requires listener to be a
         * VnptPortraitActivity.
         */
        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            if (listener != null)
                ((VnptPortraitActivity) listener).onCameraReady();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without calling super, and the preview view is then looked up by id in
        // onViewCreated.
        return inflater.inflate(LayoutRes.fragment_ekyc_camera, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        previewView = view.findViewById(IdRes.texture);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh thread on every resume, because onPause quits and drops the previous one.
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        openCameraWhenReady();
    }

    @Override
    public void onPause() {
        // The session and device are closed while their handler thread still runs; quitSafely then
        // lets messages already due finish before the looper stops.
        closeCamera();
        if (backgroundThread != null) {
            backgroundThread.quitSafely();
            backgroundThread = null;
            backgroundHandler = null;
        }
        super.onPause();
    }

    /**
     * Opens the camera now when the preview surface exists, otherwise once it becomes available.
     */
    public void openCameraWhenReady() {
        if (previewView == null) return;
        // Set on every call, so a surface that appears later still reaches openCamera through
        // onSurfaceTextureAvailable.
        previewView.setSurfaceTextureListener(surfaceTextureListener);
        if (previewView.isAvailable()) {
            openCamera();
        }
    }

    /**
     * When permission is missing, this only asks for it. When a camera is already held, this does
     * nothing.
     */
    public void openCamera() {
        // A second call does nothing while cameraDevice is set. It stays null until onOpened and
        // is cleared again by closeCamera or the state callbacks.
        if (getActivity() == null || cameraDevice != null) return;
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                new Camera1Fragment.CameraPermissionDialog().show(getChildFragmentManager(), "dialog");
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            }
            return;
        }
        CameraManager manager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
        try {
            // Example: lensFacing 1 asks for LENS_FACING_FRONT; 0, or any other value, asks for
            // LENS_FACING_BACK.
            int wanted = lensFacing == 1 ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
            String cameraId = null;
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == wanted) {
                    Boolean flash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    flashSupported = flash != null && flash;
                    cameraId = id;
                    break;
                }
            }
            // When no camera faces the wanted way, only a message dialog shows and nothing is
            // retried.
            if (cameraId == null) {
                showMessageDialog(getResources().getString(StringRes.notice_camera_broken));
                return;
            }
            // The outcome arrives through stateCallback on the background thread.
            manager.openCamera(cameraId, stateCallback, backgroundHandler);
        } catch (CameraAccessException | SecurityException e) {
            // Access and permission failures are only logged; no preview starts and nothing is
            // shown.
            Log.d("IDG_Camera2Fragment", "Error opening camera: " + e.getMessage());
        }
    }

    /**
     * The preview streams into the TextureView; CaptureSessionCallback starts it once the session
     * is configured.
     */
    public void createPreviewSession() {
        try {
            SurfaceTexture texture = previewView.getSurfaceTexture();
            Surface surface = new Surface(texture);
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(surface);
            // The TextureView surface is the only output, so captures come from the view's bitmap
            // and not from a separate still-capture stream.
            cameraDevice.createCaptureSession(Collections.singletonList(surface), new CaptureSessionCallback(this), backgroundHandler);
        } catch (Exception e) {
            Log.d("IDG_Camera2Fragment", "Error starting camera preview: " + e.getMessage());
        }
    }

    public void closeCamera() {
        // The session is closed before the device it belongs to, and both fields end null so
        // openCamera can run again.
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
    }

    /**
     * The facing only toggles between back and front.
     */
    public void switchCamera() {
        closeCamera();
        // Example: 0 becomes 1 and 1 becomes 0; any other value becomes 1.
        lensFacing = lensFacing == 1 ? 0 : 1;
        openCameraWhenReady();
    }

    /**
     * The current preview frame, or null when there is no preview view.
     */
    public Bitmap getFrame() {
        // TextureView.getBitmap makes a new bitmap at the view's size and returns null while the
        // surface is not available.
        return previewView != null ? previewView.getBitmap() : null;
    }

    /**
     * Fills BaseCaptureActivity.intBuffer as {width, height, top, bottom}, as Camera1Fragment does.
     */
    public void computeCropRegion(boolean isPortrait) {
        // intBuffer is static on BaseCaptureActivity, so the crop reads whatever this call last
        // wrote there.
        Camera1Fragment.computeCropRegion(getActivity(), previewView, isPortrait);
    }

    /**
     * Keeps the current preview frame and its crop, then hands copies to the step on screen, the
     * way PictureTakenCallback does for Camera1.
     */
    public void capturePhoto(boolean isPortrait) {
        Bitmap bitmap = getFrame();
        if (bitmap == null || bitmap.isRecycled()) {
            showToast(getString(StringRes.cannot_capture_image));
            return;
        }
        // Recycles any pair left by an earlier capture whose delivery returned early, before the
        // fields are overwritten.
        if (frameBitmap != null && !frameBitmap.isRecycled())
            frameBitmap.recycle();
        if (croppedBitmap != null && !croppedBitmap.isRecycled())
            croppedBitmap.recycle();
        computeCropRegion(isPortrait);
        frameBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        // Example: intBuffer {1080, 1920, 400, 1100} crops from x 0, y 400, 1080 wide and 700
        // tall. createBitmap throws if that region falls outside the frame.
        croppedBitmap = Bitmap.createBitmap(bitmap, 0, BaseCaptureActivity.intBuffer[2],
                BaseCaptureActivity.intBuffer[0], BaseCaptureActivity.intBuffer[3] - BaseCaptureActivity.intBuffer[2]);
        deliverCapture();
    }

    public void deliverCapture() {
        BaseCaptureActivity host = getCaptureActivity();
        // Without a host, or with either bitmap already recycled, nothing is delivered. Bitmaps
        // that are not yet recycled then wait for the next capturePhoto to recycle them.
        if (host == null || CommonUtils.isRecycled(frameBitmap) || CommonUtils.isRecycled(croppedBitmap)) return;
        // Receivers get their own copies; the fields' bitmaps are recycled right after, so only
        // the copies stay usable.
        Bitmap full = frameBitmap.copy(Bitmap.Config.ARGB_8888, false);
        Bitmap cropped = croppedBitmap.copy(Bitmap.Config.ARGB_8888, false);
        frameBitmap.recycle();
        croppedBitmap.recycle();
        // Routing by step: FRONT goes to faceDetector, REAR to livenessChecker, and PORTRAIT by
        // capture mode. Any other step or mode hands the copies to no one.
        if (initialState == CaptureStep.FRONT.value) {
            host.faceDetector.onImagesCaptured(full, cropped);
        } else if (initialState == CaptureStep.REAR.value) {
            host.livenessChecker.setCapturedImages(full, cropped);
        } else if (initialState == CaptureStep.PORTRAIT.value && AppConfig.captureMode == ScanMode.STANDARD.value) {
            host.cardReader.onPortraitCaptured(cropped);
            // The full frame, not the crop, is stored in cropBitmap.
            host.cardReader.cropBitmap = full;
        } else if (initialState == CaptureStep.PORTRAIT.value && AppConfig.captureMode == ScanMode.ADVANCED.value) {
            host.resultStore.setCapturedBitmap(cropped);
            host.resultStore.portraitBitmap = full;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // An interrupted request returns empty arrays, which also counts as a denial here.
            if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Camera1Fragment.CameraPermissionDeniedDialog dialog = new Camera1Fragment.CameraPermissionDeniedDialog();
                Bundle bundle = new Bundle();
                bundle.putString("message", getString(StringRes.request_permission));
                dialog.setArguments(bundle);
                dialog.show(getChildFragmentManager(), "dialog");
            } else {
                // Retries through openCameraWhenReady, so it still waits for the surface if
                // needed.
                openCameraWhenReady();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

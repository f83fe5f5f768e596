/*
 * Runs a deprecated android.hardware.Camera preview in a TextureView and takes snapshots of that
 * view as captures. onResume opens the camera once the texture exists, either directly or through
 * surfaceTextureListener, and onPause releases it. switchCamera and configuration changes release
 * the camera and then reopen it, because openCamera does nothing while a camera is held.
 * capturePhoto writes a crop band into the static BaseCaptureActivity.intBuffer, reads it straight
 * back to keep a full bitmap and a cropped bitmap, and then calls takePicture. Camera permission
 * prompts go through the two nested dialog fragments and the listener classes, and every
 * permission request uses request code 1.
 */
package app.ekyc.portrait;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.telviren.idg.sdk.activity.VnptPortraitActivity;

import app.ui.capture.BaseCaptureActivity;
import app.config.AppConfig;
import app.resource.drawable.IdRes;
import app.resource.drawable.LayoutRes;
import app.resource.drawable.StringRes;

import java.util.List;

@SuppressWarnings("deprecation")
public class Camera1Fragment extends BaseFragment {

    /**
     * Receives onCameraReady on every preview frame while the preview callback is installed;
     * frames are ignored while this is null. It is cast to the portrait activity class, so any
     * non-null value must be of that type.
     */
    public EkycStep portraitActivity;

    public TextureView previewView;

    public Camera camera;

    /**
     * Full-frame snapshot from the last capturePhoto. It is recycled and replaced on the next
     * capture.
     */
    public Bitmap fullBitmap;
    /**
     * Full-width band of the same snapshot between the computed top and bottom rows. It is owned
     * and recycled the same way as fullBitmap.
     */
    public Bitmap croppedBitmap;

    /**
     * Lens that openCamera looks for; switchCamera flips it between back and front.
     */
    public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    /**
     * Scans camera ids in order and returns the first one whose facing matches, or -1 if none
     * matches, for example on a device with no front camera.
     */
    public final int findCameraIdByFacing(int cameraFacing) {
        int num = Camera.getNumberOfCameras();
        int ret = -1;

        for (int i = 0; i < num; ++i) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraFacing) {
                ret = i;
                break;
            }
        }
        return ret;
    }

    /**
     * Fills BaseCaptureActivity.intBuffer as {width, height, top, bottom}. Index 3 is an absolute bottom
     * row, not a height, so capturePhoto subtracts top from it.
     */
    public void computeCropRegion(boolean isPortrait) {
        computeCropRegion(getActivity(), previewView, isPortrait);
    }

    // Shared with Camera2Fragment, whose preview is also a TextureView
    public static void computeCropRegion(Activity activity, TextureView previewView, boolean isPortrait) {
        // A fresh bitmap is taken from the view only to read its size. The preview is treated as
        // vertically centred on the display, so half the height difference is subtracted from each
        // crop row.
        Bitmap previewBitmap = previewView.getBitmap();
        DisplayMetrics dm = new DisplayMetrics();
        if (activity != null)
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int deviceHeight = dm.heightPixels;
        int bitmapWidth = previewBitmap.getWidth();
        int bitmapHeight = previewBitmap.getHeight();

        float percentTopCrop = isPortrait ? 0.00F : 0.19F;
        float percentBottomCrop = isPortrait ? 0.70F : 0.58F;
        // Example: a display 2000 high and a bitmap 1600 high give a margin of 200 (integer
        // division happens before the float conversion). Landscape: top = 2000*0.19-200 = 180 and
        // bottom = 2000*0.58-200 = 960. Portrait: top = -200, clamped to 0, and bottom = 1400-200
        // = 1200.
        float heightBitmapMargin = (deviceHeight - bitmapHeight) / 2;
        int topCrop = (int) ((deviceHeight * percentTopCrop) - heightBitmapMargin);
        // The top row is clamped at 0 here and the bottom row at the bitmap height below; these
        // are the two edges createBitmap rejects when exceeded.
        if (topCrop < 0) topCrop = 0;
        int heightCrop = (int) ((deviceHeight * percentBottomCrop) - heightBitmapMargin);
        if (heightCrop > bitmapHeight) heightCrop = bitmapHeight;
        BaseCaptureActivity.intBuffer[0] = bitmapWidth;
        BaseCaptureActivity.intBuffer[1] = bitmapHeight;
        BaseCaptureActivity.intBuffer[2] = topCrop;
        BaseCaptureActivity.intBuffer[3] = heightCrop;

        // Border margins are computed only in landscape: each edge is a fraction of the bitmap
        // height rounded up to hundredths, so top 180/1600 = 0.1125 becomes 0.12.
        if (AppConfig.showBorder && !isPortrait) {
            BaseCaptureActivity.doubleBuffer[0] = Math.ceil((topCrop * 1.0 / bitmapHeight) * 100) / 100;
            BaseCaptureActivity.doubleBuffer[1] = Math.ceil((1 - heightCrop * 1.0 / bitmapHeight) * 100) / 100;
            Log.d("IDG_Camera1Fragment", BaseCaptureActivity.doubleBuffer[0] + " " + BaseCaptureActivity.doubleBuffer[1]);
        }
    }

    /**
     * The order matters. The frame is checked first, and the old snapshots are recycled before
     * their fields are replaced. The band is then computed into the shared buffer and read
     * straight back. Finally the preview callback is cleared before takePicture, so onCameraReady
     * stops firing during the shot.
     */
    public void capturePhoto(boolean isPortrait) {
        Bitmap bitmap = previewView.getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            showToast(getString(StringRes.cannot_capture_image));
            return;
        }

        // Recycling here makes the old snapshots unusable for anything that still holds a
        // reference to them.
        if (fullBitmap != null && !fullBitmap.isRecycled())
            fullBitmap.recycle();
        if (croppedBitmap != null && !croppedBitmap.isRecycled())
            croppedBitmap.recycle();

        computeCropRegion(isPortrait);
        fullBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        // For example, a top of 180 and a bottom of 960 give a full-width band 780 rows tall,
        // starting at row 180.
        croppedBitmap = Bitmap.createBitmap(bitmap,
                0, BaseCaptureActivity.intBuffer[2],
                BaseCaptureActivity.intBuffer[0], BaseCaptureActivity.intBuffer[3] - BaseCaptureActivity.intBuffer[2]);
        camera.setPreviewCallback(null);
        // Only the JPEG callback is passed, with shutter and raw set to null, so the result
        // arrives only through PictureTakenCallback.
        camera.takePicture(null, null,
                new PictureTakenCallback(this));
    }

    /**
     * Returns null until onViewCreated has bound the view.
     */
    public Bitmap getPreviewBitmap(){
        if (previewView != null)
            return previewView.getBitmap();
        return null;
    }

    /**
     * Does nothing while a camera is already held, so callers that need new settings must call
     * releaseCamera first. Without the CAMERA permission it shows the rationale dialog or requests
     * the permission with code 1, then returns without opening.
     */
    public final void openCamera() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                new CameraPermissionDialog().show(getChildFragmentManager(), "dialog");
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            }
            return;
        }
        if (camera == null) {
            if (findCameraIdByFacing(cameraFacing) == -1) {
                showMessageDialog(getResources().getString(StringRes.notice_camera_broken));
                return;
            }

            try {
                camera = Camera.open(findCameraIdByFacing(cameraFacing));
            } catch (RuntimeException e) {
                showMessageDialog(getResources().getString(StringRes.notice_camera_broken));
                return;
            }
            camera.setDisplayOrientation(90);

            Camera.Parameters parameters = camera.getParameters();
            // set mode focus
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            // setting to preview size
            int _width = previewView.getWidth();
            int _height = previewView.getHeight();
            int _maxArea = 0;
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            Camera.Size optimalPreviewSize = null;
            Camera.Size s;
            for (int i = 0; i < sizes.size(); i++) {
                int tArea = sizes.get(i).width * sizes.get(i).height;
                if (tArea <= (_width * _height))
                    if (tArea > _maxArea) {
                        optimalPreviewSize = s = sizes.get(i);
                        _maxArea = s.width * s.height;
                    }
            }
            parameters.setPreviewSize(optimalPreviewSize.width, optimalPreviewSize.height);

            // setting to picture size
            _width = 1920;
            _height = 1080;
            _maxArea = 0;
            sizes = parameters.getSupportedPictureSizes();
            Camera.Size optimalPictureSize = null;
            for (int i = 0; i < sizes.size(); i++) {
                int tArea = sizes.get(i).width * sizes.get(i).height;
                if (tArea <= (_width * _height))
                    if (tArea > _maxArea) {
                        optimalPictureSize = s = sizes.get(i);
                        _maxArea = s.width * s.height;
                    }
            }
            parameters.setPictureSize(optimalPictureSize.width, optimalPictureSize.height);
            camera.setParameters(parameters);

            // If the texture is not available yet, the preview is not started here, but the
            // callback below is still installed.
            if (previewView.getSurfaceTexture() != null) {
                try {
                    // Stops any earlier preview first; a failure is ignored because there may be
                    // nothing to stop.
                    camera.stopPreview();
                } catch (Exception e) {
                }

                try {
                    camera.setPreviewTexture(previewView.getSurfaceTexture());
                    camera.startPreview();
                } catch (Exception e) {
                    Log.d("IDG_Camera1Fragment", "Error starting camera preview: " + e.getMessage());
                    // On failure the camera is released and the field nulled, so a later
                    // openCamera can try again.
                    camera.release();
                    camera = null;
                    showMessageDialog(getResources().getString(StringRes.notice_camera_broken));
                    return;
                }
            }
            // Fires onCameraReady for each frame until capturePhoto or releaseCamera clears the
            // callback.
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    if (portraitActivity != null)
                        ((VnptPortraitActivity) portraitActivity).onCameraReady();
                }
            });
        }
    }

    /**
     * Does nothing when no camera is held. The callback is cleared before release, and the field
     * is nulled so openCamera will open a camera again.
     */
    public final void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * The release must come first, because openCamera skips opening while camera is non-null.
     */
    public void switchCamera() {
        releaseCamera();
        cameraFacing = (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) ?
                Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        openCamera();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        releaseCamera();
        openCamera();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_ekyc_camera, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // previewView is bound only here; onResume, capture and the surface listener all depend on
        // it.
        previewView = view.findViewById(IdRes.texture);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens now if the texture already exists; otherwise onSurfaceTextureAvailable opens the
        // camera later.
        if (previewView.isAvailable()) {
            openCamera();
        } else {
            previewView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    @Override
    public void onPause() {
        releaseCamera();
        super.onPause();
    }

    @SuppressWarnings("SuspiciousNameCombination")
    public final TextureView.SurfaceTextureListener surfaceTextureListener
            = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            openCamera();
        }

        // Maps the corners so the image turns 90 degrees counterclockwise, with each axis
        // stretched to the other's length: top-right goes to top-left, top-left to bottom-left,
        // and bottom-right to top-right.
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            // Transform you image captured size according to the surface width and height
            int viewWidth = previewView.getWidth();
            int viewHeight = previewView.getHeight();

            Matrix matrix = new Matrix();
            matrix.setPolyToPoly(
                    new float[]{
                            0.f, 0.f,                // top left
                            viewWidth, 0.f,          // top right
                            0.f, viewHeight,         // bottom left
                            viewWidth, viewHeight},  // bottom right
                    0,
                    new float[]{
                            0.f, viewHeight,        // top left
                            0.f, 0.f,               // top right
                            viewWidth, viewHeight,  // bottom left
                            viewWidth, 0.f},        // bottom right
                    0,
                    4);

            previewView.setTransform(matrix);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // A denial, or a result array without exactly one entry, shows the denied dialog;
                // its OK button finishes the activity.
                if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    String message = getString(StringRes.request_permission);
                    CameraPermissionDeniedDialog dialog = new CameraPermissionDeniedDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("message", message);
                    dialog.setArguments(bundle);
                    dialog.show(getChildFragmentManager(), "dialog");
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Shows OK/Cancel confirmation dialog about camera permission.
     */
    public static class CameraPermissionDialog extends DialogFragment {

        /**
         * host is this dialog's parent fragment, which is the camera fragment when the dialog is
         * shown through its child fragment manager. OK asks for the permission again through host,
         * and Cancel finishes host's activity.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Fragment host = getParentFragment();

            return new AlertDialog.Builder(getActivity())
                    .setMessage(StringRes.request_permission)
                    .setPositiveButton(android.R.string.ok, new PermissionRationaleOkListener(host))
                    .setNegativeButton(android.R.string.cancel, new PermissionRationaleCancelListener(host))
                    .create();
        }
    }

    /**
     * Shows a dialog about camera permission.
     */
    public static class CameraPermissionDeniedDialog extends DialogFragment {

        /**
         * The text comes from the "message" argument set in onRequestPermissionsResult; OK
         * finishes the activity.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            FragmentActivity activity = getActivity();
            return new AlertDialog.Builder(activity)
                    .setMessage(getArguments().getString("message"))
                    .setPositiveButton(android.R.string.ok, new PermissionDeniedOkListener(activity))
                    .create();
        }
    }
}

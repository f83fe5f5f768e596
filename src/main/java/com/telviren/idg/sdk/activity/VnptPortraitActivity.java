/*
 * Runs the portrait step of an identity check: it asks for the camera permission, adds a camera
 * fragment plus a guide or capture fragment, and waits for a captured face. When onPhotosReady
 * gets a face image, it queues work on one background HandlerThread. The portrait is turned into a
 * hash first, then checked for a mask, then for liveness and a face match, and last it is
 * registered or verified. These tasks share the customerInfo flags, the raw response strings and
 * timedOut, and once a call times out the later network calls are skipped. returnResult packs the
 * responses into an Intent and finishes, adding only the extras that the AppConfig switches let
 * run.
 */
package com.telviren.idg.sdk.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import app.util.CommonUtils;

import app.ui.capture.BaseCaptureActivity;
import app.ui.capture.ConfigResponseType;
import app.ui.capture.PortraitDismissTask;
import app.ui.capture.PortraitRetryTask;
import app.ui.capture.ResultResponseType;
import app.ui.capture.StatusResponseType;
import idg.api.client.IdgApiClient;
import app.config.AppConfig;
import app.config.DialogCallback;
import app.ekyc.portrait.BaseFragment;
import app.ekyc.portrait.Camera1Fragment;
import app.ekyc.portrait.Camera2Fragment;
import app.ekyc.portrait.EkycStep;
import app.ekyc.portrait.HelpBasicFragment;
import app.ekyc.portrait.HelpVideoFragment;
import app.ekyc.portrait.PortraitAdvanFragment;
import app.ekyc.portrait.PortraitFragment;

import com.google.gson.Gson;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import app.resource.drawable.DrawableIds;
import app.resource.drawable.IdRes;
import app.resource.drawable.LayoutRes;
import app.resource.drawable.StringRes;
import app.api.model.ApiResponse;
import app.api.model.CompareResult;
import app.api.model.CustomerInfo;
import app.api.model.FaceData;
import app.api.model.ResponseStatus;
import app.scan.types.CameraType;
import app.scan.types.LanguageTag;
import app.scan.types.LensFacing;
import app.scan.types.ScanMode;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Acts as the callback target for the capture fragments (photos ready, captured, retry) and for
 * both help fragments' confirm events, so each step reports back to this activity.
 */
public class VnptPortraitActivity extends BaseCaptureActivity
        implements PortraitFragment.PortraitCallback, EkycStep, PortraitFragment.CaptureListener, HelpBasicFragment.OnUnderstandListener, HelpVideoFragment.OnUnderstandListener {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores every other
     * code.
     */
    private static final int RC_HANDLE_CAMERA_PERM = 20190;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    /**
     * Set once onCameraReady has added the capture fragment, so later calls to onCameraReady do
     * nothing and the fragment is never added twice; initViews clears it.
     */
    public boolean cameraReady = false;
    public String[] permissions = {"android.permission.CAMERA"};

    /**
     * Raw JSON responses kept as strings. They start empty, stay empty when their call is skipped
     * or fails, and returnResult passes them back unchanged.
     */
    public String encodeResult = "";
    public String compareResult = "";
    public String livenessResult = "";
    /**
     * Set by any call that throws InterruptedIOException. Every later network call checks it and
     * is skipped; returnResult reports it as a timeout and clears it.
     */
    public boolean timedOut = false;
    public String registerResult = "";
    public CustomerInfo customerInfo = new CustomerInfo();
    /**
     * Filled by computePortraitHash in the first background task and read by checkMaskedFace,
     * which runs after it on the same thread.
     */
    public String portraitHash = "";

    public String maskedFaceResult = "";

    /**
     * Decoded from the saved preview file; returnResult adds the image path only when this bitmap
     * is not empty.
     */
    public Bitmap portraitBitmap;

    /**
     * A single looper thread, so posted tasks run one at a time in the order they were posted;
     * onDestroy stops it.
     */
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_vnpt_identity;
    }

    @Override
    public void initViews() {
        CommonUtils.prepare(this);
        cameraReady = false;
        // The caller may pass customer data as JSON. A missing or empty extra, or JSON that parses
        // to null, leaves a fresh CustomerInfo.
        String customerInfoString = getIntent().getStringExtra("CUSTOMER_INFO");
        Gson gson = new Gson();
        if (!CommonUtils.isEmpty(customerInfoString)) {
            customerInfo = gson.fromJson(customerInfoString, CustomerInfo.class);
        }
        if (customerInfo == null) {
            customerInfo = new CustomerInfo();
        }
        // All three verdicts start false. Each check that will not run is marked passed here, so
        // the final all-true test waits only on checks that do run; for example, with useGps false
        // compareOk is true from the start.
        customerInfo.compareOk = false;
        customerInfo.livenessOk = false;
        customerInfo.maskOk = false;

        if (!AppConfig.useGps) {
            customerInfo.compareOk = true;
        }

        // Liveness is preset as passed in each mode where onPhotosReady will not call
        // checkLiveness: advanced without showGuide, or standard without enableDebug.
        if (!AppConfig.showGuide && AppConfig.captureMode == ScanMode.ADVANCED.value) {
            customerInfo.livenessOk = true;
        }

        if (!AppConfig.enableDebug && AppConfig.captureMode == ScanMode.STANDARD.value) {
            customerInfo.livenessOk = true;
        }

        // Turning isAutoCrop on forces enableSound on, which makes onPhotosReady register the face
        // after all checks pass and makes returnResult add REGISTER_RESULT.
        if (AppConfig.isAutoCrop) {
            AppConfig.enableSound = true;
        }

        // Only the camera permission is checked. If the system would show a rationale, a dialog
        // appears whose positive button closes the activity and whose negative button asks again;
        // otherwise the request goes out directly, and the answer arrives in
        // onRequestPermissionsResult.
        int rc = ContextCompat.checkSelfPermission(this, permissions[0]);
        if (rc != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                CommonUtils.showDialog(this, getResources().getString(StringRes.title_request_permission),
                        getResources().getString(StringRes.request_permission), new DialogCallback() {
                            @Override
                            public void onPositive() {
                                VnptPortraitActivity.this.finish();
                            }

                            @Override
                            public void onNegative() {
                                ActivityCompat.requestPermissions(VnptPortraitActivity.this, permissions, RC_HANDLE_CAMERA_PERM);
                            }
                        });
            } else {
                ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_CAMERA_PERM);
            }
        }

        // Camera and guide fragments go into one transaction, committed below, so they appear
        // together.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        // Standard mode uses a still guide image chosen by language: English gets the English
        // image, while Vietnamese, any other language or an empty one gets the default image.
        if (AppConfig.captureMode == ScanMode.STANDARD.value) {
            int resourceId = DrawableIds.guide_face_standard;
            if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                resourceId = DrawableIds.guide_face_standard;
            } else if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                resourceId = DrawableIds.guide_face_standard_en;
            }
            ocrManager = HelpBasicFragment.newInstance(resourceId);
            ocrManager.listener = this;
        } else if (AppConfig.captureMode == ScanMode.ADVANCED.value) {
            guideView = HelpVideoFragment.newInstance();
            guideView.understandListener = this;
        }

        // The camera fragment is picked by whether the device supports Camera2, and its lens is
        // set to 1 when the front side is the default.
        if (CommonUtils.isCamera2Supported()) {
            frameProcessor = new Camera2Fragment();
            frameProcessor.listener = this;
            if (AppConfig.defaultSide == LensFacing.FRONT.value) {
                frameProcessor.lensFacing = 1;
            }
            fragmentTransaction.add(IdRes.cameraContainer, frameProcessor);
        } else {
            portraitHelper = new Camera1Fragment();
            portraitHelper.portraitActivity = this;
            if (AppConfig.defaultSide == LensFacing.FRONT.value) {
                portraitHelper.cameraFacing = 1;
            }
            fragmentTransaction.add(IdRes.cameraContainer, portraitHelper);
        }

        // With enableVibrate on, the guide fills the UI container first and the capture fragment
        // comes later through switchCamera; with it off, onCameraReady adds the capture fragment
        // itself.
        if (AppConfig.enableVibrate) {
            if (AppConfig.captureMode == ScanMode.STANDARD.value) {
                fragmentTransaction.add(IdRes.uiContainer, ocrManager); // UI
            } else if (AppConfig.captureMode == ScanMode.ADVANCED.value) {
                fragmentTransaction.add(IdRes.uiContainer, guideView); // UI
            }
        }

        fragmentTransaction.commit();
        IdgApiClient.resetImages();

        // The thread must exist before onPhotosReady posts to backgroundHandler, and onDestroy
        // expects it to be non-null.
        backgroundThread = new HandlerThread("OkHttpBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    /**
     * Replaces whatever is in the UI container. commitAllowingStateLoss does not throw after the
     * activity state has been saved, but the change can then be lost when that state is restored.
     */
    public final void showFragment(BaseFragment fragment) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(IdRes.uiContainer, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The Material alert theme is used only on Camera2-capable devices. Either way the user
        // must confirm before the activity finishes, and this path sets no result.
        AlertDialog.Builder builder;
        if (CommonUtils.isCamera2Supported()) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }

        builder.setTitle(StringRes.str_thongBao);
        builder.setMessage(StringRes.back_pressed_guide_msg);
        builder.setPositiveButton(StringRes.back_pressed_guide_yes, (dialog, which) -> VnptPortraitActivity.this.finish());
        builder.setNegativeButton(StringRes.back_pressed_guide_no, (dialog, which) -> dialog.cancel());
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    /**
     * Runs its body at most once per initViews because of the cameraReady guard. It builds the
     * capture fragment for the current mode and computes the camera crop region.
     */
    public void onCameraReady() {
        if (!cameraReady) {
            Log.d("IDG_PortraitActivity", "onCameraReady");
            fragmentTransaction = fragmentManager.beginTransaction();
            BaseFragment fragment;
            // The new fragment is also kept in cardReader or resultStore so that switchCamera can
            // show it after the guide is confirmed.
            if (AppConfig.captureMode == ScanMode.STANDARD.value) {
                PortraitFragment portraitFragment = PortraitFragment.newInstance();
                fragment = portraitFragment;
                cardReader = portraitFragment;
                portraitFragment.callback = this;
                portraitFragment.captureListener = this;

                if (!AppConfig.enableVibrate) {
                    fragmentTransaction.add(IdRes.uiContainer, fragment); // UI
                }
            } else if (AppConfig.captureMode == ScanMode.ADVANCED.value) {
                PortraitAdvanFragment advanFragment = PortraitAdvanFragment.newInstance();
                fragment = advanFragment;
                resultStore = advanFragment;
                advanFragment.captureListener = this;
                advanFragment.callback = this;

                if (!AppConfig.enableVibrate) {
                    fragmentTransaction.add(IdRes.uiContainer, fragment); // UI
                }
            }

            // The crop region is computed on the fragment that matches AppConfig.cameraApi, before
            // the transaction is committed.
            if (AppConfig.cameraApi == CameraType.CAMERA2.value) {
                frameProcessor.computeCropRegion(true);
            } else if (AppConfig.cameraApi == CameraType.CAMERA1.value) {
                portraitHelper.computeCropRegion(true);
            }

            cameraReady = true;

            fragmentTransaction.commit();

            // In advanced mode only, resultStore.captureReady is cleared, and only after the
            // transaction has been committed.
            if (AppConfig.captureMode == ScanMode.ADVANCED.value) {
                resultStore.captureReady = false;
            }
        }
    }

    /**
     * Each capture switches the camera on the fragment matching AppConfig.cameraApi. Unlike the
     * activity's own switchCamera, it leaves the UI fragments as they are.
     */
    @Override
    public void onCaptured() {
        if (AppConfig.cameraApi == CameraType.CAMERA1.value) {
            portraitHelper.switchCamera();
        } else if (AppConfig.cameraApi == CameraType.CAMERA2.value) {
            frameProcessor.switchCamera();
        }
    }

    @Override
    public void onPhotosReady(Bitmap faceImg, Bitmap documentImg, Bitmap previewImg) {
        // An empty face image ends the step with nothing queued and no loading indicator shown.
        if (CommonUtils.isBitmapEmpty(faceImg)) {
            return;
        }
        // The background task works on this copy, so the caller's bitmap can be recycled right
        // away.
        final Bitmap photoCopy = faceImg.copy(Bitmap.Config.ARGB_8888, false);
        faceImg.recycle();
        showLoading();

        // The three tasks run in this order on the single background thread: the mask check needs
        // portraitHash from the first task, and the last task reads all three verdicts.
        this.backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                computePortraitHash(VnptPortraitActivity.this, photoCopy);
            }
        });

        this.backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.checkMask) {
                    checkMaskedFace(VnptPortraitActivity.this);
                } else {
                    customerInfo.maskOk = true;
                }
            }
        });

        this.backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // For example, advanced mode with showGuide true calls checkLiveness, while
                // standard mode with enableDebug false skips it and marks liveness passed.
                if (AppConfig.showGuide && AppConfig.captureMode == ScanMode.ADVANCED.value
                        || AppConfig.enableDebug && AppConfig.captureMode == ScanMode.STANDARD.value) {
                    checkLiveness(VnptPortraitActivity.this);
                } else {
                    customerInfo.livenessOk = true;
                }

                if (AppConfig.useGps) {
                    checkCompareResult(VnptPortraitActivity.this);
                } else {
                    customerInfo.compareOk = true;
                }

                // Registering the face hands the result over to its own UI task
                if (AppConfig.enableSound && customerInfo.compareOk && customerInfo.livenessOk && customerInfo.maskOk) {
                    addFaceToCustomer();
                } else if (!AppConfig.isTest) {
                    VnptPortraitActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            returnResult(VnptPortraitActivity.this);
                        }

                    });
                }

                // In test mode the verify call runs after the other checks, even when registration
                // ran, and its finally block posts PortraitDismissTask to the UI thread.
                if (AppConfig.isTest) {
                    fetchEncodeResult(VnptPortraitActivity.this);
                }
            }

        });

        // The preview is read from its saved file on the calling thread while the queued tasks
        // run; returnResult checks this bitmap later.
        String imagePath = CommonUtils.getImagePath(getApplicationContext(), "portrait_preview");
        portraitBitmap = BitmapFactory.decodeFile(imagePath);
    }

    /**
     * A response passes only if its code is IDG-00000000 and its data status is success; any other
     * answer leaves livenessOk unchanged. An InterruptedIOException sets timedOut, and other I/O
     * or JSON errors are only printed.
     */
    public static void checkLiveness(VnptPortraitActivity activity) {
        try {
            if (!activity.timedOut) {
                activity.livenessResult = IdgApiClient.detectFaceLiveness();
                ApiResponse livenessApiResponse = new Gson().fromJson(activity.livenessResult, (new ResultResponseType()).getType());
                if (livenessApiResponse != null && livenessApiResponse.code != null && livenessApiResponse.code.equals("IDG-00000000") && ((ResponseStatus) livenessApiResponse.data).status.equals("success")) {
                    activity.customerInfo.livenessOk = true;
                }
            }
        } catch (InterruptedIOException e) {
            activity.timedOut = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike checkLiveness, the parse runs even when the call was skipped, and then reads whatever
     * compareResult already holds. The match test ignores case, so match and Match both pass.
     */
    public static void checkCompareResult(VnptPortraitActivity activity) {
        try {
            if (!activity.timedOut) {
                activity.compareResult = IdgApiClient.compareFaces();
            }
            ApiResponse doccompareApiResponse = new Gson().fromJson(activity.compareResult, (new ConfigResponseType()).getType());
            if (doccompareApiResponse != null && doccompareApiResponse.code != null && doccompareApiResponse.code.equals("IDG-00000000") && ((CompareResult) doccompareApiResponse.data).result.toUpperCase().equals("MATCH")) {
                activity.customerInfo.compareOk = true;
            }
        } catch (InterruptedIOException e) {
            activity.timedOut = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The parse sits in finally, so it also runs after a timeout or an error and reads whatever
     * maskedFaceResult holds. Only a masked value of no sets maskOk, and any parse failure is
     * caught and printed there.
     */
    public static void checkMaskedFace(VnptPortraitActivity activity) {
        try {
            if (!activity.timedOut) {
                activity.maskedFaceResult = IdgApiClient.detectMask(activity.portraitHash);
            }
        } catch (InterruptedIOException e) {
            activity.timedOut = true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            try {
                ApiResponse addfaceResponse = new Gson().fromJson(activity.maskedFaceResult, (new StatusResponseType()).getType());
                if (addfaceResponse != null && addfaceResponse.code != null && addfaceResponse.code.equals("IDG-00000000") && addfaceResponse.data != null && !CommonUtils.isEmpty(((FaceData) addfaceResponse.data).masked)) {
                    if (((FaceData) addfaceResponse.data).masked.equals("no")) {  // Khuon mat khong bi mask
                        activity.customerInfo.maskOk = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the background thread as the last step of the third task, and only when registration
     * is enabled and all three verdicts passed.
     */
    private void addFaceToCustomer() {
        try {
            // A timeout in an earlier step skips this call and leaves registerResult empty.
            if (!timedOut) {
                registerResult = IdgApiClient.addFaceToCustomer(customerInfo);
            }
        } catch (InterruptedIOException e) {
            timedOut = true;
            Log.d("IDG_PortraitActivity", "timeout addFace");
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Posted in finally, so the UI always gets a follow-up, even after a timeout or a
            // failed registration; when verification follows, that step returns the result.
            if (!AppConfig.isTest) VnptPortraitActivity.this.runOnUiThread(new PortraitRetryTask(VnptPortraitActivity.this));
        }
    }

    /**
     * Runs only in test mode, from the third background task. Its UI hand-off sits in finally, so
     * PortraitDismissTask is posted even after a timeout or an error.
     */
    public static void fetchEncodeResult(VnptPortraitActivity activity) {
        try {
            if (!activity.timedOut) {
                activity.encodeResult = IdgApiClient.verifyFace();
            }
        } catch (InterruptedIOException e) {
            activity.timedOut = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            activity.runOnUiThread(new PortraitDismissTask(activity));
        }
    }

    /**
     * Called through runOnUiThread from onPhotosReady. Each extra appears only when the AppConfig
     * switch that made its check run is on, except MASKED_FACE_RESULT, which is always added and
     * may be empty.
     */
    public static void returnResult(VnptPortraitActivity activity) {
        Intent returnIntent = new Intent();

        if (AppConfig.useGps) {
            returnIntent.putExtra("COMPARE_RESULT", activity.compareResult);
        }

        if (AppConfig.showGuide && AppConfig.captureMode == ScanMode.ADVANCED.value) {
            returnIntent.putExtra("LIVENESS_RESULT", activity.livenessResult);
        }

        if (AppConfig.enableDebug && AppConfig.captureMode == ScanMode.STANDARD.value) {
            returnIntent.putExtra("LIVENESS_RESULT", activity.livenessResult);
        }

        if (AppConfig.isTest) {
            returnIntent.putExtra("ENCODE_RESULT", activity.encodeResult);
        }

        if (AppConfig.enableSound) {
            returnIntent.putExtra("REGISTER_RESULT", activity.registerResult);
        }

        returnIntent.putExtra("MASKED_FACE_RESULT", activity.maskedFaceResult);

        // A missing network takes precedence over a timeout: NETWORK_PROBLEM is then no_connected
        // and timedOut stays set, because only the timeout branch clears it.
        if (!CommonUtils.isNetworkAvailable(activity)) {
            returnIntent.putExtra("NETWORK_PROBLEM", "no_connected");
        } else {
            if (activity.timedOut) {
                returnIntent.putExtra("NETWORK_PROBLEM", "timeout");
                activity.timedOut = false;
            }
        }

        // Only the path of the saved preview goes into the Intent, not the image, and only when
        // the file decoded to a non-empty bitmap.
        if (!CommonUtils.isBitmapEmpty(activity.portraitBitmap)) {
            returnIntent.putExtra("PORTRAIT_IMAGE", CommonUtils.getImagePath(activity.getApplicationContext(), "portrait_preview"));
        }

        if (!CommonUtils.isEmpty(activity.portraitHash)) {
            returnIntent.putExtra("HASH_PORTRAIT", activity.portraitHash);
        }

        // The result code is RESULT_OK whatever the checks found; callers read the verdicts from
        // the extras.
        returnIntent.putExtra("DOCUMENT_TYPE", AppConfig.cardType);
        activity.setResult(RESULT_OK, returnIntent);
        activity.finish();
    }

    /**
     * Shows the guide fragment for the current mode again by replacing the UI container; any other
     * mode does nothing.
     */
    @Override
    public void onRetry() {
        BaseFragment fragment;
        if (AppConfig.captureMode == ScanMode.STANDARD.value) {
            fragment = ocrManager;
        } else if (AppConfig.captureMode == ScanMode.ADVANCED.value) {
            fragment = guideView;
        } else {
            return;
        }

        showFragment(fragment);
    }

    /**
     * Both guide fragments' confirm events lead to switchCamera; with enableVibrate off these
     * calls do nothing.
     */
    @Override
    public void onUnderstand() {
        if (AppConfig.enableVibrate) {
            switchCamera();
        }
    }

    @Override
    public void onUnderstand2() {
        if (AppConfig.enableVibrate) {
            switchCamera();
        }
    }

    /**
     * Restarts the camera and replaces the guide in the UI container with the capture fragment
     * that onCameraReady kept. On Camera2 the lens is flipped from the default side (defaultSide 0
     * gives lensFacing 1, and 1 gives 0), then the camera is closed and reopened.
     */
    public final void switchCamera() {
        BaseFragment fragment;

        if (AppConfig.cameraApi == CameraType.CAMERA2.value) {
            Camera2Fragment camera2Fragment = frameProcessor;
            if (AppConfig.defaultSide == 0) {
                camera2Fragment.lensFacing = 1;
            } else if (AppConfig.defaultSide == 1) {
                camera2Fragment.lensFacing = 0;
            }
            camera2Fragment.closeCamera();
            camera2Fragment.openCameraWhenReady();

            if (AppConfig.captureMode == ScanMode.STANDARD.value) {
                fragment = cardReader;
            } else if (AppConfig.captureMode == ScanMode.ADVANCED.value) {
                fragment = resultStore;
            } else {
                return;
            }
        } else if (AppConfig.cameraApi == CameraType.CAMERA1.value) {
            // The Camera1 path reopens only when the front side is the default, on the front
            // camera that initViews chose.
            if (AppConfig.defaultSide == LensFacing.FRONT.value) {
                portraitHelper.releaseCamera();
                portraitHelper.openCamera();
            }

            if (AppConfig.captureMode == ScanMode.STANDARD.value) {
                fragment = cardReader;
            } else if (AppConfig.captureMode == ScanMode.ADVANCED.value) {
                fragment = resultStore;
            } else {
                return;
            }
        } else {
            // An unknown camera API or mode leaves the UI as it is.
            return;
        }

        showFragment(fragment);
    }

    /**
     * Runs first on the background thread and stores the hash both on the activity and in
     * customerInfo, which the registration call receives. Any failure leaves portraitHash unset,
     * so HASH_PORTRAIT is left out and the mask check, unless timed out, is called with that unset
     * hash.
     */
    public static void computePortraitHash(VnptPortraitActivity activity, Bitmap faceBitmap) {
        try {
            activity.portraitHash = IdgApiClient.processPortraitImage(activity.getApplicationContext(), faceBitmap);
            activity.customerInfo.portraitHash = activity.portraitHash;
        } catch (InterruptedIOException e) {
            activity.timedOut = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // quit drops the tasks still queued, so join waits only for the one running before the
        // activity is torn down.
        backgroundThread.quit();
        try {
            backgroundThread.join();
            // The references are cleared only after a successful join; if the wait is interrupted,
            // they stay set.
            backgroundThread = null;
            backgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Handles only the camera request code. Each denied entry is collected with its result; for
     * example, a single denied camera permission gives countDenied 1.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode != RC_HANDLE_CAMERA_PERM) {
            return;
        }

        Map<String, Integer> denied = new HashMap<>();
        int countDenied = 0;

        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                denied.put(permissions[i], grantResults[i]);
                countDenied++;
            }
        }

        // When every permission was granted and a video guide exists, its player is released if
        // one is held and playGuideVoice is called.
        if (countDenied == 0) {
            if (guideView != null && AppConfig.enableVibrate) {
                if (guideView.guidePlayer != null) {
                    guideView.releaseGuidePlayer();
                }
                guideView.playGuideVoice();
            }
        } else {
            // Only the first denied permission decides which dialog is shown
            for (Map.Entry<String, Integer> entry : denied.entrySet()) {
                // If the system would still show a rationale, the same ask-again dialog as in
                // initViews is used.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, entry.getKey())) {
                    CommonUtils.showDialog(this, getResources().getString(StringRes.title_request_permission),
                            getResources().getString(StringRes.request_permission), new DialogCallback() {
                                @Override
                                public void onPositive() {
                                    VnptPortraitActivity.this.finish();
                                }

                                @Override
                                public void onNegative() {
                                    ActivityCompat.requestPermissions(VnptPortraitActivity.this, permissions, RC_HANDLE_CAMERA_PERM);
                                }
                            });
                    break;
                }

                // Otherwise the system shows no more prompts, so this dialog's negative button
                // opens this app's settings page and closes the activity, and its positive button
                // just closes it.
                CommonUtils.showDialog(this, getResources().getString(StringRes.title_request_permission),
                        getResources().getString(StringRes.request_permission_denied), new DialogCallback() {
                            @Override
                            public void onPositive() {
                                VnptPortraitActivity.this.finish();
                            }

                            @Override
                            public void onNegative() {
                                Intent intent = new Intent();
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                VnptPortraitActivity.this.finish();
                            }
                        });
                break;
            }
        }
    }

    /**
     * Both lifecycle overrides only call the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

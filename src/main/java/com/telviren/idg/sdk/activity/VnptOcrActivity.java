/*
 * Runs an identity-document capture flow: it sets up camera and UI fragments, swaps them as the
 * user picks a document type, reads the guide and shoots the front and rear sides, then sends the
 * images to a remote API and returns the parsed results to the caller in an Intent. All network
 * work is posted to one HandlerThread, so tasks run one at a time in the order they are posted.
 * Each upload therefore finishes before the liveness check that reads its hash, and card parsing
 * finishes before location lookup. State passes between worker tasks and the UI thread through
 * public fields. Once any call times out, networkTimeout makes every later network call skip, and
 * finishWithResult reports what was gathered.
 */
package com.telviren.idg.sdk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import app.util.CommonUtils;
import idg.api.client.IdgApiClient;
import app.config.AppConfig;
import app.config.DialogCallback;
import app.ekyc.portrait.BaseFragment;
import app.ekyc.portrait.Camera1Fragment;
import app.ekyc.portrait.Camera2Fragment;
import app.ekyc.portrait.FrontCaptureFragment;
import app.ekyc.portrait.HelpCardFragment;
import app.ekyc.portrait.RearCaptureFragment;
import app.ekyc.portrait.ResultFragment;
import app.ekyc.portrait.SelectDocumentFragment;
import app.ui.capture.AddressResponseType;
import app.ui.capture.BaseCaptureActivity;
import app.ui.capture.FrontOcrResponseType;
import app.ui.capture.OcrActivityCallback;
import app.ui.capture.PortraitResponseType;
import app.ui.capture.ValidateResponseType;
import app.ui.capture.VerifyResponseType;

import app.resource.drawable.DrawableIds;
import app.resource.drawable.IdRes;
import app.resource.drawable.LayoutRes;
import app.resource.drawable.StringRes;
import app.api.model.ApiResponse;
import app.api.model.DriverResultData;
import app.api.model.IdentityResultData;
import app.api.model.PassportResultData;
import app.api.model.ResponseStatus;
import app.scan.types.AddressField;
import app.scan.types.CaptureStep;
import app.scan.types.IdDocumentType;
import app.scan.types.LanguageTag;

import com.google.gson.Gson;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Acts as the listener for five fragments: document chooser, front capture, rear capture, result
 * screen and guide screen. Each callback moves the flow one step forward.
 */
public class VnptOcrActivity extends BaseCaptureActivity implements SelectDocumentFragment.OnDocumentSelectedListener, FrontCaptureFragment.CaptureCallback, RearCaptureFragment.CaptureResultListener,
        ResultFragment.ExitListener, HelpCardFragment.UnderstandListener {

    /**
     * Holds only the camera permission, and initViews checks just index 0.
     */
    public String[] requiredPermissions = {Manifest.permission.CAMERA};
    /**
     * Request code matched in onRequestPermissionsResult; results that carry any other code are
     * ignored there.
     */
    private static final int PERMISSIONS_REQUEST = 20190;

    public FragmentManager fragmentManager;
    /**
     * Replaced by each showFragment call, because a committed transaction cannot be used again.
     */
    public FragmentTransaction transaction;

    /**
     * Holds a private ARGB_8888 copy, because the bitmaps passed to the capture callbacks are
     * recycled right after copying. finishWithResult checks these fields to decide whether to
     * report image paths.
     */
    public Bitmap frontBitmap;
    public Bitmap rearBitmap;

    /**
     * A single background looper, so the posted uploads, checks and lookups never overlap.
     */
    public HandlerThread ocrThread;
    public Handler ocrHandler;

    /**
     * Set when any API call throws InterruptedIOException. Later calls check it and skip the
     * network, and finishWithResult reports it as "timeout", then clears it.
     */
    public boolean networkTimeout;
    // Set by parseCardInfo on every return, failed or not: it means the reading is processed, and
    // the result screen waits for it.
    public boolean processingFailed;

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_vnpt_identity;
    }

    /**
     * Checks the camera permission, builds and wires every fragment, picks the guide image,
     * commits the camera fragment and the first UI fragment in one transaction, then starts the
     * worker thread. Setup goes on without waiting for the permission answer.
     */
    @Override
    public void initViews() {
        // When denied, the rationale dialog is shown if the system asks for one; otherwise the
        // permission is requested directly and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, requiredPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, requiredPermissions[0])) {
                CommonUtils.showConfirmDialog(this, getResources().getString(StringRes.title_request_permission),
                        getResources().getString(StringRes.request_permission), new OcrActivityCallback(this));
            } else {
                ActivityCompat.requestPermissions(this, requiredPermissions, PERMISSIONS_REQUEST);
            }
        }
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();

        uploadClient = SelectDocumentFragment.newInstance();
        uploadClient.listener = this;

        faceDetector = FrontCaptureFragment.newInstance();
        faceDetector.callback = this;

        livenessChecker = RearCaptureFragment.newInstance();
        livenessChecker.resultListener = this;

        validator = ResultFragment.newInstance();
        validator.exitListener = this;

        // Defaults to the identity-card guide, which stays when language is empty or is neither
        // the Vietnamese nor the English tag, or when cardType is outside 1 to 4. Example:
        // cardType 2 with the English tag gives guide_hochieu_en, but cardType 2 with another
        // language keeps guide_cmt.
        int guideId = DrawableIds.guide_cmt;
        // In preview mode the document chooser comes first, and onDocumentSelected builds a new
        // guide fragment once the type is known.
        if (!AppConfig.useCameraPreview) {
            switch (AppConfig.cardType) {
                case 1:
                    if (!CommonUtils.isNullOrEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                        guideId = DrawableIds.guide_cmt;
                    } else if (!CommonUtils.isNullOrEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                        guideId = DrawableIds.guide_cmt_en;
                    }
                    break;
                case 2:
                    if (!CommonUtils.isNullOrEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                        guideId = DrawableIds.guide_hochieu;
                    } else if (!CommonUtils.isNullOrEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                        guideId = DrawableIds.guide_hochieu_en;
                    }
                    break;
                case 3:
                    if (!CommonUtils.isNullOrEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                        guideId = DrawableIds.guide_military;
                    } else if (!CommonUtils.isNullOrEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                        guideId = DrawableIds.guide_military_en;
                    }
                    break;
                case 4:
                    if (!CommonUtils.isNullOrEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                        guideId = DrawableIds.guide_bang_lai_xe;
                    } else if (!CommonUtils.isNullOrEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                        guideId = DrawableIds.guide_bang_lai_xe_en;
                    }
                    break;
            }
        }

        captureManager = HelpCardFragment.newInstance(guideId);
        captureManager.listener = this;

        BaseFragment cameraFragment;
        // The Camera2 fragment goes into frameProcessor and the Camera1 fragment into
        // portraitHelper, so only one of those two fields is set in a run.
        if (CommonUtils.isCamera2Supported()) {
            Camera2Fragment camera2Fragment = new Camera2Fragment();
            cameraFragment = camera2Fragment;
            frameProcessor = camera2Fragment;
        } else {
            Camera1Fragment camera1Fragment = new Camera1Fragment();
            cameraFragment = camera1Fragment;
            portraitHelper = camera1Fragment;
        }
        transaction.add(IdRes.cameraContainer, cameraFragment);

        // Picks the first screen. Preview mode shows the document chooser. Otherwise enableVibrate
        // shows the guide screen first, and without it the front capture opens directly.
        if (!AppConfig.useCameraPreview) {
            if (AppConfig.enableVibrate) {
                transaction.add(IdRes.uiContainer, captureManager);
            } else {
                transaction.add(IdRes.uiContainer, faceDetector);
            }
        } else {
            transaction.add(IdRes.uiContainer, uploadClient);
        }
        // commit() only schedules the transaction, so the fragments are not yet attached when
        // initViews returns.
        transaction.commit();

        IdgApiClient.resetImages();
        // This writes a global config flag, so it stays false after the activity ends.
        AppConfig.enableSound = false;

        // Passports and driver's licenses have no rear capture in this flow. Marking rearOk true
        // lets the later frontOk && rearOk check depend on the front side alone.
        if (AppConfig.cardType == IdDocumentType.PASSPORT.value || AppConfig.cardType == IdDocumentType.DRIVER_LICENSE.value) {
            rearOk = true;
        }

        ocrThread = new HandlerThread("OkHttpBackground");
        ocrThread.start();
        // Tasks posted to this Handler run on ocrThread in posting order; onDestroy stops the
        // thread.
        ocrHandler = new Handler(ocrThread.getLooper());
    }

    @Override
    public void onBackPressed() {
        // On the result step, back delivers the results just as the exit button does. On any other
        // step it asks for confirmation first.
        if (BaseFragment.initialState == CaptureStep.RESULT.value) {
            finishWithResult();
        } else {
            AlertDialog.Builder builder;
            if (CommonUtils.isCamera2Supported()) {
                builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(this);
            }
            builder.setTitle(StringRes.str_thongBao);
            builder.setMessage(StringRes.back_pressed_guide_msg);
            builder.setPositiveButton(StringRes.back_pressed_guide_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Finishes without setResult, so the caller gets the activity's default
                    // cancelled result with no extras.
                    finish();
                }
            });
            builder.setNegativeButton(StringRes.back_pressed_guide_no, new CancelClickListener());
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.show();
        }
    }

    @Override
    public void onDocumentSelected(int type) {
        int guideId = DrawableIds.guide_cmt;
        if (type == IdDocumentType.IDENTITY_CARD.value) {
            AppConfig.cardType = IdDocumentType.IDENTITY_CARD.value;
            if (!CommonUtils.isNullOrEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                guideId = DrawableIds.guide_cmt;
            } else if (!CommonUtils.isNullOrEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                guideId = DrawableIds.guide_cmt_en;
            }
        } else if (type == IdDocumentType.PASSPORT.value) {
            AppConfig.cardType = IdDocumentType.PASSPORT.value;
            if (!CommonUtils.isNullOrEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                guideId = DrawableIds.guide_hochieu;
            } else if (!CommonUtils.isNullOrEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                guideId = DrawableIds.guide_hochieu_en;
            }
        } else if (type == IdDocumentType.MILITARY_CARD.value) {
            AppConfig.cardType = IdDocumentType.MILITARY_CARD.value;
            if (!CommonUtils.isNullOrEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                guideId = DrawableIds.guide_military;
            } else if (!CommonUtils.isNullOrEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                guideId = DrawableIds.guide_military_en;
            }
        } else if (type == IdDocumentType.DRIVER_LICENSE.value) {
            AppConfig.cardType = IdDocumentType.DRIVER_LICENSE.value;
            if (!CommonUtils.isNullOrEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                guideId = DrawableIds.guide_bang_lai_xe;
            } else if (!CommonUtils.isNullOrEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                guideId = DrawableIds.guide_bang_lai_xe_en;
            }
        }
        // A new guide fragment is needed because the guide image id is fixed when the fragment is
        // created.
        captureManager = HelpCardFragment.newInstance(guideId);
        captureManager.listener = this;
        showFragment(captureManager);

        // Repeated here because cardType can change after initViews ran. Nothing in this class
        // sets rearOk back to false.
        if (AppConfig.cardType == IdDocumentType.PASSPORT.value || AppConfig.cardType == IdDocumentType.DRIVER_LICENSE.value) {
            rearOk = true;
        }
    }

    /**
     * Swaps the fragment in uiContainer. commitNowAllowingStateLoss applies the change at once and
     * does not throw after state is saved, so the worker's runOnUiThread blocks can call it late
     * in the lifecycle. It must run on the main thread.
     */
    public final void showFragment(BaseFragment fragment) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        transaction = fragmentManager.beginTransaction();
        transaction.replace(IdRes.uiContainer, fragment);
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Static overload used from anonymous Runnables; it only delegates to the instance method.
     */
    public static void showFragment(VnptOcrActivity activity, BaseFragment fragment) {
        activity.showFragment(fragment);
    }

    @Override
    public void onImagesReady(Bitmap front, Bitmap rear) {
        if (CommonUtils.hasInvalidBitmap(new Bitmap[]{front, rear})) return;
        frontBitmap = AppConfig.showBorder ? front.copy(Bitmap.Config.ARGB_8888, false) : rear.copy(Bitmap.Config.ARGB_8888, false);
        front.recycle();
        rear.recycle();

        // If the upload fails with something other than a timeout, the error is only logged and
        // frontHash keeps its earlier value, "" in a fresh run.
        ocrHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    frontHash = IdgApiClient.processFrontImage(getApplicationContext(), frontBitmap);
                } catch (InterruptedIOException e) {
                    networkTimeout = true;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Runs after the upload task. With checkLivenessCard off, the front side is marked valid
        // without any server check.
        ocrHandler.post(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.checkLivenessCard) {
                    parseFrontOcr(VnptOcrActivity.this);
                } else {
                    frontOk = true;
                }
            }
        });

        // Identity and military cards go on to the rear capture. Passports and licenses end here
        // with parsing, lookup and the result decision. For any other cardType, only the two tasks
        // above are posted.
        if (AppConfig.cardType == IdDocumentType.IDENTITY_CARD.value || AppConfig.cardType == IdDocumentType.MILITARY_CARD.value) {
            showFragment(livenessChecker);
        } else if (AppConfig.cardType == IdDocumentType.PASSPORT.value || AppConfig.cardType == IdDocumentType.DRIVER_LICENSE.value) {
            showLoading();
            ocrHandler.post(new Runnable() {
                @Override
                public void run() {
                    parseCardInfo(VnptOcrActivity.this);
                }
            });

            ocrHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs after parseCardInfo. With showResult off it finishes right away with
                    // whatever was gathered. Otherwise it opens the result screen, which waits on
                    // processingFailed.
                    normalizeLocation(VnptOcrActivity.this);
                    dismissLoading();

                    if (!AppConfig.showResult) {
                        finishWithResult();
                    } else if (processingFailed) {
                        // Fragment changes and view updates are posted to the main thread because
                        // this task runs on ocrThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showFragment(VnptOcrActivity.this, validator);
                                validator.hideResultViews();

                                validator.showOcrResult(infoResult);
                                // The error state shows when either liveness flag is unset. For
                                // passports and licenses rearOk is already true, so only frontOk
                                // decides.
                                if (!(frontOk && rearOk)) {
                                    validator.showErrorState(false);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onCaptureFinished(Bitmap front, Bitmap back) {
        if (CommonUtils.hasInvalidBitmap(new Bitmap[]{front, back})) return;
        rearBitmap = AppConfig.showBorder ? front.copy(Bitmap.Config.ARGB_8888, false) : back.copy(Bitmap.Config.ARGB_8888, false);
        front.recycle();
        back.recycle();

        showLoading();

        ocrHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // After a timeout the rear upload is skipped and rearHash stays "", so no rear
                    // hash is returned later.
                    if (!networkTimeout) {
                        rearHash = IdgApiClient.processRearImage(getApplicationContext(), rearBitmap);
                    }
                } catch (InterruptedIOException e) {
                    networkTimeout = true;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Runs after the rear upload, so parseRearOcr reads the rearHash it set.
        ocrHandler.post(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.checkLivenessCard) {
                    parseRearOcr(VnptOcrActivity.this);
                } else {
                    rearOk = true;
                }
            }
        });

        ocrHandler.post(new Runnable() {
            @Override
            public void run() {
                parseCardInfo(VnptOcrActivity.this);
            }
        });

        ocrHandler.post(new Runnable() {
            @Override
            public void run() {
                normalizeLocation(VnptOcrActivity.this);
                dismissLoading();

                if (!AppConfig.showResult) {
                    finishWithResult();
                } else if (processingFailed) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showFragment(VnptOcrActivity.this, validator);
                            validator.hideResultViews();

                            validator.showOcrResult(infoResult);
                            if (!(frontOk && rearOk)) {
                                validator.showErrorState(false);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST) {
            int count = 0;
            Map<String, Integer> perms = new HashMap<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    perms.put(permissions[i], grantResults[i]);
                    count++;
                }
            }
            if (count != 0) {
                for (Map.Entry<String, Integer> entry : perms.entrySet()) {
                    // True after an ordinary denial: positive finishes, and negative asks again
                    // with the same permissions array this callback received.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, entry.getKey())) {
                        CommonUtils.showConfirmDialog(this, getResources().getString(StringRes.title_request_permission),
                                getResources().getString(StringRes.request_permission), new DialogCallback() {
                                    @Override
                                    public void onPositive() {
                                        finish();
                                    }

                                    @Override
                                    public void onNegative() {
                                        ActivityCompat.requestPermissions(VnptOcrActivity.this, permissions, PERMISSIONS_REQUEST);
                                    }
                                });
                    } else {
                        // Reached when no rationale should be shown, such as after a permanent
                        // denial. Negative opens this app's system settings page and closes the
                        // activity.
                        CommonUtils.showConfirmDialog(this, getResources().getString(StringRes.title_request_permission),
                                getResources().getString(StringRes.request_permission_denied),
                                new DialogCallback() {
                                    @Override
                                    public void onPositive() {
                                        finish();
                                    }

                                    @Override
                                    public void onNegative() {
                                        Intent intent = new Intent();
                                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onUnderstand3() {
        showFragment(faceDetector);
    }

    @Override
    public void onExit() {
        finishWithResult();
    }

    /**
     * Packs every result into the Intent and always returns RESULT_OK. Failures appear only as
     * empty strings, missing extras or the NETWORK_PROBLEM value.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("INFO_RESULT", infoResult);

        // A lost connection takes priority over a timeout. In that case networkTimeout is not
        // cleared here.
        if (!CommonUtils.isNetworkConnected(this)) {
            intent.putExtra("NETWORK_PROBLEM", "no_connected");
        } else if (networkTimeout) {
            intent.putExtra("NETWORK_PROBLEM", "timeout");
            networkTimeout = false;
        }
        intent.putExtra("LIVENESS_CARD_FRONT_RESULT", livenessFrontResult);
        intent.putExtra("LIVENESS_CARD_REAR_RESULT", livenessRearResult);

        // Only a file path named by getImagePath is put in the Intent, never the bitmap itself.
        // The front hash is added only together with the image path.
        if (!CommonUtils.isInvalidBitmap(frontBitmap)) {
            intent.putExtra("FRONT_IMAGE", CommonUtils.getImagePath(getApplicationContext(), "front_preview"));
            intent.putExtra("HASH_FRONT", frontHash);
        }
        // The rear image and rear hash are reported only for identity and military cards. The hash
        // is also left out when it is empty.
        if ((AppConfig.cardType == IdDocumentType.IDENTITY_CARD.value || AppConfig.cardType == IdDocumentType.MILITARY_CARD.value) && !CommonUtils.isInvalidBitmap(rearBitmap)) {
            intent.putExtra("REAR_IMAGE", CommonUtils.getImagePath(getApplicationContext(), "rear_preview"));
        }
        if ((AppConfig.cardType == IdDocumentType.IDENTITY_CARD.value || AppConfig.cardType == IdDocumentType.MILITARY_CARD.value) && !CommonUtils.isNullOrEmpty(rearHash)) {
            intent.putExtra("HASH_REAR", rearHash);
        }

        // These are normalized location strings, and they stay "" when the field was not
        // requested, its text was empty or the lookup failed.
        intent.putExtra("ISSUE_PLACE_RESULT", issuePlaceResult);
        intent.putExtra("ORIGIN_LOCATION_RESULT", originLocationResult);
        intent.putExtra("RECENT_LOCATION_RESULT", recentLocationResult);
        intent.putExtra("BIRTH_PLACE_RESULT", birthPlaceResult);
        intent.putExtra("DOCUMENT_TYPE", AppConfig.cardType);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * On API 18 and later, tasks already queued still run before the thread stops. The fields are
     * cleared without waiting for the thread to end.
     */
    @Override
    public void onDestroy() {
        if (ocrThread != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                ocrThread.quitSafely();
            } else {
                ocrThread.quit();
            }
            ocrThread = null;
            ocrHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Looks up only the address fields named in AppConfig.extraPaths whose raw text is non-empty.
     * A duplicate entry repeats the lookup, and a null list does nothing. Example: if the list
     * holds only the ISSUE_PLACE value and issuePlaceText is empty, no call is made and
     * issuePlaceResult stays "".
     */
    public static void normalizeLocation(VnptOcrActivity activity) {
        if (AppConfig.extraPaths != null) {
            for (int i = 0; i < AppConfig.extraPaths.size(); i++) {
                String path = AppConfig.extraPaths.get(i);
                if (!CommonUtils.isNullOrEmpty(path)) {
                    if (path.equals(AddressField.ISSUE_PLACE.value) && !CommonUtils.isNullOrEmpty(activity.issuePlaceText)) {
                        activity.issuePlaceResult = activity.normalizeLocation(activity.issuePlaceText);
                    }
                    if (path.equals(AddressField.ORIGIN_LOCATION.value) && !CommonUtils.isNullOrEmpty(activity.originLocationText)) {
                        activity.originLocationResult = activity.normalizeLocation(activity.originLocationText);
                    }
                    if (path.equals(AddressField.RECENT_LOCATION.value) && !CommonUtils.isNullOrEmpty(activity.recentText)) {
                        activity.recentLocationResult = activity.normalizeLocation(activity.recentText);
                    }
                    if (path.equals(AddressField.BIRTH_PLACE.value) && !CommonUtils.isNullOrEmpty(activity.birthPlaceText)) {
                        activity.birthPlaceResult = activity.normalizeLocation(activity.birthPlaceText);
                    }
                }
            }
        }
    }

    /**
     * Returns "" without a network call once a timeout has been seen. A new timeout sets the flag,
     * so the remaining lookups in the same pass return "" at once. I/O and JSON errors also return
     * "".
     */
    public final String normalizeLocation(String location) {
        try {
            return networkTimeout ? "" : IdgApiClient.matchPostcode(location);
        } catch (InterruptedIOException e) {
            networkTimeout = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Raw JSON from card recognition, "" until set. The result screen shows it and
     * finishWithResult returns it.
     */
    public String infoResult = "";

    /**
     * Returned by the front upload and passed to the front liveness check.
     */
    public String frontHash = "";

    public String rearHash = "";

    /**
     * These two flags are set true only by a successful liveness check, by a disabled check or,
     * for rearOk, by the document type. Nothing in this class resets them.
     */
    public boolean frontOk;

    public boolean rearOk;

    /**
     * Raw liveness JSON, "" when the call was skipped or failed.
     */
    public String livenessFrontResult = "";
    public String livenessRearResult = "";

    /**
     * Raw address text copied straight from the parsed card data; it feeds normalizeLocation.
     */
    public String issuePlaceText = "";
    public String originLocationText = "";
    public String recentText = "";
    public String birthPlaceText = "";

    public String issuePlaceResult = "";
    public String originLocationResult = "";
    public String recentLocationResult = "";
    public String birthPlaceResult = "";

    /**
     * Calls the liveness check on frontHash unless a timeout was already seen. The finally block
     * parses whatever livenessFrontResult holds, even after an exception. frontOk becomes true
     * only when the code equals the success code string and data.status is "success". Example: a
     * matching code with status "failed" leaves frontOk false.
     */
    public static void parseFrontOcr(VnptOcrActivity activity) {
        try {
            if (!activity.networkTimeout) {
                activity.livenessFrontResult = IdgApiClient.detectCardLiveness(activity.frontHash);
            }
        } catch (InterruptedIOException e) {
            activity.networkTimeout = true;
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (!CommonUtils.isNullOrEmpty(activity.livenessFrontResult)) {
                Gson gson = new Gson();
                ApiResponse<ResponseStatus> item = gson.fromJson(activity.livenessFrontResult, new ValidateResponseType().getType());
                if (item != null) {
                    if (item.code != null && item.code.equals("IDG-00000000")) {
                        if (item.data.status != null && item.data.status.equals("success")) {
                            activity.frontOk = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same steps as parseFrontOcr, but for rearHash, livenessRearResult and rearOk.
     */
    public static void parseRearOcr(VnptOcrActivity activity) {
        try {
            if (!activity.networkTimeout) {
                activity.livenessRearResult = IdgApiClient.detectCardLiveness(activity.rearHash);
            }
        } catch (InterruptedIOException e) {
            activity.networkTimeout = true;
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (!CommonUtils.isNullOrEmpty(activity.livenessRearResult)) {
                Gson gson = new Gson();
                ApiResponse<ResponseStatus> item = gson.fromJson(activity.livenessRearResult, new FrontOcrResponseType().getType());
                if (item != null) {
                    if (item.code != null && item.code.equals("IDG-00000000")) {
                        if (item.data.status != null && item.data.status.equals("success")) {
                            activity.rearOk = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches recognition JSON unless a timeout was seen, then parses it by the current cardType
     * to fill the raw address fields. With a skipped call, infoResult is still "", Gson returns
     * null and nothing is filled.
     */
    public static void parseCardInfo(VnptOcrActivity activity) {
        try {
            if (!activity.networkTimeout) {
                activity.infoResult = IdgApiClient.recognizeIdCard();
            }
            Gson gson = new Gson();
            // Identity and military cards supply issue, origin and current-address text. Passports
            // supply birth place, and licenses supply current address.
            if (AppConfig.cardType == IdDocumentType.IDENTITY_CARD.value || AppConfig.cardType == IdDocumentType.MILITARY_CARD.value) {
                ApiResponse<IdentityResultData> item = gson.fromJson(activity.infoResult, new PortraitResponseType().getType());
                if (item != null) {
                    if (item.code != null && item.data != null && item.code.equals("IDG-00000000")) {
                        String attribute = null;
                        if (item.data.attributes != null && !item.data.attributes.isEmpty()) {
                            attribute = item.data.attributes.get(0);
                        }
                        if (attribute != null) {
                            attribute.isEmpty();
                        }
                        activity.issuePlaceText = item.data.issuePlace;
                        activity.originLocationText = item.data.originLocation;
                        activity.recentText = item.data.recentLocation;
                    }
                }
            } else if (AppConfig.cardType == IdDocumentType.PASSPORT.value) {
                // Parse failures here are only logged; the card info still counts as processed.
                try {
                    ApiResponse<PassportResultData> item = gson.fromJson(activity.infoResult, new AddressResponseType().getType());
                    if (item != null) {
                        if (item.code != null && item.data != null && item.code.equals("IDG-00000000")) {
                            String attribute = null;
                            if (item.data.attributes != null && !item.data.attributes.isEmpty()) {
                                attribute = item.data.attributes.get(0);
                            }
                            if (attribute != null) {
                                attribute.isEmpty();
                            }
                            activity.birthPlaceText = item.data.birthPlace;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (AppConfig.cardType == IdDocumentType.DRIVER_LICENSE.value) {
                // As in the passport branch, parse errors here are only logged.
                try {
                    ApiResponse<DriverResultData> item = gson.fromJson(activity.infoResult, new VerifyResponseType().getType());
                    if (item != null) {
                        if (item.code != null && item.data != null && item.code.equals("IDG-00000000")) {
                            String attribute = null;
                            if (item.data.attributes != null && !item.data.attributes.isEmpty()) {
                                attribute = item.data.attributes.get(0);
                            }
                            if (attribute != null) {
                                attribute.isEmpty();
                            }
                            activity.recentText = item.data.recentLocation;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (InterruptedIOException e) {
            activity.networkTimeout = true;
            activity.processingFailed = true;
            e.printStackTrace();
            return;
        } catch (JSONException e) {
            activity.processingFailed = true;
            e.printStackTrace();
            return;
        } catch (IOException e) {
            activity.processingFailed = true;
            e.printStackTrace();
            return;
        }
        // Normal end: the card info counts as processed even when no fields were filled.
        activity.processingFailed = true;
    }
}

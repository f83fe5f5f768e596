/*
 * Runs the capture of a document's front side and returns the recognition results to the calling
 * activity. initViews picks a camera fragment and a first UI fragment from AppConfig, and the
 * listener callbacks then move the user from document selection through the help card to the
 * capture screen. When onImagesReady gets a bitmap, four tasks are posted to one background
 * HandlerThread: front-image processing, an optional card liveness check, OCR parsing and postcode
 * matching of addresses. Each task fills public fields that a later one reads, and networkTimeout,
 * once set, makes the later network calls skip. The last task switches to the UI thread and packs
 * the fields into the result Intent.
 */
package com.telviren.idg.sdk.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;

import app.util.CommonUtils;
import app.config.AppConfig;
import app.config.DialogCallback;
import app.ekyc.portrait.BaseFragment;
import app.ekyc.portrait.Camera1Fragment;
import app.ekyc.portrait.Camera2Fragment;
import app.ekyc.portrait.FrontCaptureFragment;
import app.ekyc.portrait.HelpCardFragment;
import app.ekyc.portrait.SelectDocumentFragment;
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
import app.scan.types.IdDocumentType;
import app.scan.types.LanguageTag;
import app.ui.capture.BaseCaptureActivity;
import app.ui.capture.FaceResponseType;
import app.ui.capture.IdentityResponseType;
import app.ui.capture.LivenessResponseType;
import app.ui.capture.OcrResponseType;

import com.google.gson.Gson;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import idg.api.client.IdgApiClient;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class VnptFrontActivity extends BaseCaptureActivity implements FrontCaptureFragment.CaptureCallback,
        SelectDocumentFragment.OnDocumentSelectedListener, HelpCardFragment.UnderstandListener {

    /**
     * Only the camera permission is listed; initViews checks just index 0 but requests the whole
     * array, so a permission added here would be requested without being checked.
     */
    public String[] permissions = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * Created in initViews; showFragment fetches it again if it is still null.
     */
    public FragmentManager fragmentManager;
    /**
     * Holds the latest transaction only; each swap starts a new one with beginTransaction, so a
     * committed transaction is not used again.
     */
    public FragmentTransaction transaction;

    //Background thread
    public HandlerThread handlerThread;
    /**
     * Bound to handlerThread's looper; onDestroy sets it to null along with the thread.
     */
    public Handler handler;
    //App status
    public boolean pendingProcess;
    //Captured front card
    public Bitmap frontImage;
    //Result info .....
    public String infoResult = "";
    /**
     * Set by processFrontImage on the worker thread, then passed to detectCardLiveness and
     * returned as HASH_FRONT; it stays empty if processing throws.
     */
    public String frontHash = "";
    /**
     * Raw JSON from the card liveness call, returned as LIVENESS_CARD_FRONT_RESULT; it stays empty
     * when the check is off or skipped after a timeout.
     */
    public String livenessResult = "";
    //Ket qua OCR
    public String issuePlace = "";
    /**
     * Address fields copied from the OCR response by parseResult, depending on cardType;
     * translateLocations reads them next.
     */
    public String originLocation = "";
    public String recentLocation = "";
    public String birthPlace = "";
    //Ket qua quet zipcode
    public String issuePlaceResult = "";
    /**
     * Postcode matches for the OCR addresses above; each stays empty unless its AddressField value
     * appears in AppConfig.extraPaths and the lookup succeeds.
     */
    public String originLocationResult = "";
    public String recentLocationResult = "";
    public String birthPlaceResult = "";
    /**
     * Sticky flag set by any InterruptedIOException from the API client; it makes the later steps
     * of the same run skip their network request, and setResultAndFinish clears it only when it
     * reports the timeout.
     */
    public boolean networkTimeout = false;
    /**
     * Document code sent to recognizeIdFront; parseResult sets it from cardType, and -1 stays in
     * place for identity cards and for any unmatched cardType.
     */
    public int documentType = -1;

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_vnpt_identity;
    }

    @Override
    public void initViews() {
        // The permission check does not stop the setup below; the fragments are added whether or
        // not the permission is granted yet, and the answer to the request arrives later in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            // When a rationale is due, a dialog explains first; its positive action closes the
            // activity and its negative action repeats the request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                CommonUtils.showDialog(this,
                        getResources().getString(StringRes.title_request_permission),
                        getResources().getString(StringRes.request_permission),
                        new DialogCallback() {
                            @Override
                            public void onPositive() {
                                finish();
                            }

                            @Override
                            public void onNegative() {
                                ActivityCompat.requestPermissions(VnptFrontActivity.this,
                                        permissions,
                                        20190);
                            }
                        });
            } else {
                // The request code 20190 must match the case in onRequestPermissionsResult, which
                // is where the answer to this request is handled.
                ActivityCompat.requestPermissions(this, permissions, 20190);
            }
        }

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // The selection fragment reports back through onDocumentSelected, and the capture fragment
        // through onImagesReady.
        uploadClient = SelectDocumentFragment.newInstance();
        uploadClient.listener = this;
        faceDetector = FrontCaptureFragment.newInstance();
        faceDetector.callback = this;
        // Guide image for the help card, chosen by cardType 1 to 4 and by language; guide_cmt is
        // kept when camera preview is on, when cardType is another value, or when language is
        // empty or neither Vietnamese nor English. For example, cardType 2 with English gives
        // guide_hochieu_en, while cardType 3 with no language set gives guide_cmt.
        int resId = DrawableIds.guide_cmt;
        if (!AppConfig.useCameraPreview) {
            if (AppConfig.cardType == 1) {
                if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                    resId = DrawableIds.guide_cmt;
                } else if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                    resId = DrawableIds.guide_cmt_en;
                }
            } else if (AppConfig.cardType == 2) {
                if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                    resId = DrawableIds.guide_hochieu;
                } else if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                    resId = DrawableIds.guide_hochieu_en;
                }
            } else if (AppConfig.cardType == 3) {
                if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                    resId = DrawableIds.guide_military;
                } else if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                    resId = DrawableIds.guide_military_en;
                }
            } else if (AppConfig.cardType == 4) {
                if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                    resId = DrawableIds.guide_bang_lai_xe;
                } else if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                    resId = DrawableIds.guide_bang_lai_xe_en;
                }
            }
        }
        // Built even when camera preview is on; in that case onDocumentSelected later replaces it
        // with a help card whose image matches the chosen document.
        captureManager = HelpCardFragment.newInstance(resId);
        captureManager.listener = this;

        // Exactly one camera fragment goes into cameraContainer; the Camera2 one is stored in
        // frameProcessor and the Camera1 one in portraitHelper, so only one of these two fields is
        // assigned here.
        if (CommonUtils.isCamera2Supported()) {
            Camera2Fragment fragment = new Camera2Fragment();
            frameProcessor = fragment;
            transaction.add(IdRes.cameraContainer, fragment);
        } else {
            Camera1Fragment fragment = new Camera1Fragment();
            portraitHelper = fragment;
            transaction.add(IdRes.cameraContainer, fragment);
        }

        // First UI screen: document selection when camera preview is on; otherwise the help card
        // when enableVibrate is set, else the capture screen directly.
        if (AppConfig.useCameraPreview) {
            transaction.add(IdRes.uiContainer, uploadClient);
        } else {
            if (AppConfig.enableVibrate) {
                transaction.add(IdRes.uiContainer, captureManager);
            } else {
                transaction.add(IdRes.uiContainer, faceDetector);
            }
        }
        // commit is asynchronous, so the fragments attach after initViews returns; later swaps go
        // through showFragment, which commits at once.
        transaction.commit();

        // Called during setup, before any capture from this activity can reach IdgApiClient.
        IdgApiClient.resetImages();

        //Use background thread to do heavy tasks
        handlerThread = new HandlerThread("OkHttpBackground");
        // start must come before getLooper, which returns null for a thread that is not alive;
        // onImagesReady relies on handler being set here.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder;
        // The Material alert theme is used only when Camera2 support is detected; otherwise the
        // dialog keeps the default theme.
        if (CommonUtils.isCamera2Supported()) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle(StringRes.str_thongBao);
        builder.setMessage(StringRes.back_pressed_guide_msg);
        // Confirming finishes without calling setResult, so the caller receives RESULT_CANCELED
        // and no extras.
        builder.setPositiveButton(StringRes.back_pressed_guide_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        // Declining only cancels the dialog, and the current screen stays as it was.
        builder.setNegativeButton(StringRes.back_pressed_guide_no, new CancelListener());
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    @Override
    public void onDocumentSelected(int documentResult) {
        // AppConfig.cardType is global state, changed here only when documentResult matches one of
        // the four known types; parseResult and setResultAndFinish read it later. An unknown value
        // leaves cardType as it was and shows guide_cmt. Language picks the image as in initViews,
        // so PASSPORT with Vietnamese gives guide_hochieu.
        int resId = DrawableIds.guide_cmt;
        if (documentResult == IdDocumentType.IDENTITY_CARD.value) {
            AppConfig.cardType = documentResult;
            if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                resId = DrawableIds.guide_cmt;
            } else if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                resId = DrawableIds.guide_cmt_en;
            }
        } else if (documentResult == IdDocumentType.PASSPORT.value) {
            AppConfig.cardType = documentResult;
            if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                resId = DrawableIds.guide_hochieu;
            } else if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                resId = DrawableIds.guide_hochieu_en;
            }
        } else if (documentResult == IdDocumentType.MILITARY_CARD.value) {
            AppConfig.cardType = documentResult;
            if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                resId = DrawableIds.guide_military;
            } else if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                resId = DrawableIds.guide_military_en;
            }
        } else if (documentResult == IdDocumentType.DRIVER_LICENSE.value) {
            AppConfig.cardType = documentResult;
            if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                resId = DrawableIds.guide_bang_lai_xe;
            } else if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                resId = DrawableIds.guide_bang_lai_xe_en;
            }
        }
        // A new help card replaces the one built in initViews so that its image fits the chosen
        // document; its onUnderstand3 callback then leads to the capture screen.
        captureManager = HelpCardFragment.newInstance(resId);
        captureManager.listener = this;
        showFragment(captureManager);
    }

    @Override
    public void onUnderstand3() {
        // The help card's confirm callback swaps in the capture fragment, whose callback is
        // onImagesReady.
        showFragment(faceDetector);
    }

    /**
     * Replaces whatever sits in uiContainer. commitNowAllowingStateLoss applies the swap before
     * returning and does not throw if the activity state was already saved, at the cost that the
     * change may be lost on restore.
     */
    public final void showFragment(BaseFragment fragment) {
        // Covers calls that arrive before initViews has assigned the manager.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        transaction = fragmentManager.beginTransaction();
        transaction.replace(IdRes.uiContainer, fragment);
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void onImagesReady(Bitmap bitmap, Bitmap originBitmap) {
        // Nothing is done, and no loading indicator is shown, when the isAllNull check holds for
        // the two bitmaps.
        if (CommonUtils.isAllNull(new Bitmap[]{bitmap, originBitmap})) {
            return;
        }
        // showBorder picks the bordered bitmap, otherwise the original one; copy makes a separate
        // immutable ARGB_8888 bitmap, so frontImage does not share pixels with the bitmaps handed
        // in.
        if (!AppConfig.showBorder) {
            frontImage = originBitmap.copy(Bitmap.Config.ARGB_8888, false);
        } else {
            frontImage = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }

        // The loading indicator stays up until the last posted task dismisses it on the UI thread.
        showLoading();

        //Gọi xử lý ảnh ở BG Thread
        handler.post(new Runnable() {
            @Override
            public void run() {
                // First worker step; frontHash must be set before the liveness task reads it. A
                // timeout here sets networkTimeout so the later steps skip their calls, and any
                // other failure leaves frontHash empty while the chain goes on.
                Bitmap originCardImage = frontImage;
                try {
                    frontHash = IdgApiClient.processFrontImage(getApplicationContext(), originCardImage);
                } catch (InterruptedIOException e) {
                    networkTimeout = true;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // All four tasks share one looper, so they run one at a time in post order: image,
        // liveness, OCR, addresses, then finishing on the UI thread. Reordering the posts would
        // let a step read fields that are not filled yet.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // With the liveness check off, only pendingProcess is set and livenessResult stays
                // empty.
                if (AppConfig.checkLivenessCard) {
                    checkLivenessResult(VnptFrontActivity.this);
                } else {
                    pendingProcess = true;
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Third step; it fills infoResult and the address fields that translateLocations
                // reads next.
                parseResult(VnptFrontActivity.this);
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs after parseResult, so the OCR addresses are present; dismissing the loader
                // and finishing touch the UI, so they are handed to the UI thread only after the
                // lookups end.
                translateLocations(VnptFrontActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        finishWithResult(VnptFrontActivity.this);
                    }
                });
            }
        });
    }

    /**
     * Second worker step. It calls detectCardLiveness with the frontHash from the first step
     * unless a timeout has already happened, and a timeout here sets networkTimeout for the
     * remaining steps.
     */
    public static void checkLivenessResult(VnptFrontActivity activity) {
        try {
            if (!activity.networkTimeout) {
                activity.livenessResult = IdgApiClient.detectCardLiveness(activity.frontHash);
            }
        } catch (InterruptedIOException e) {
            activity.networkTimeout = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The finally block parses whatever livenessResult holds, even after a caught
            // exception, and an empty string skips the parse; data is read only when code equals
            // IDG-00000000.
            if (!CommonUtils.isEmpty(activity.livenessResult)) {
                Gson gson = new Gson();
                ApiResponse<ResponseStatus> apiResponse = gson.fromJson(activity.livenessResult, new LivenessResponseType().getType());
                if (apiResponse != null && apiResponse.code != null && apiResponse.code.equals("IDG-00000000")) {
                    ResponseStatus responseStatus = apiResponse.data;
                    if (responseStatus.status != null) {
                        responseStatus.status.equals("success");
                    }
                }
            }
        }
    }

    /**
     * Third worker step: maps cardType to the code sent to recognizeIdFront, checks it, sends the
     * OCR request and copies the address fields from the parsed response.
     */
    public static void parseResult(VnptFrontActivity activity) {
        try {
            //Verify giay to
            if (AppConfig.cardType == IdDocumentType.IDENTITY_CARD.value) {
                // Mapping from cardType: identity card to -1, passport to 5, military card to 7
                // and driver license to 6; any other cardType leaves documentType as it was.
                activity.documentType = -1;
            }
            if (AppConfig.cardType == IdDocumentType.PASSPORT.value) {
                activity.documentType = 5;
            } else if (AppConfig.cardType == IdDocumentType.MILITARY_CARD.value) {
                activity.documentType = 7;
            } else if (AppConfig.cardType == IdDocumentType.DRIVER_LICENSE.value) {
                activity.documentType = 6;
            }

            // If documentType does not match the code required for cardType, infoResult gets the
            // document_illegal text and setResultAndFinish runs at once, skipping the OCR call.
            if (AppConfig.cardType == IdDocumentType.IDENTITY_CARD.value) {
                if (activity.documentType != -1) {
                    activity.infoResult = activity.getResources().getString(StringRes.document_illegal);
                    activity.setResultAndFinish();
                    return;
                }
            } else if (AppConfig.cardType == IdDocumentType.PASSPORT.value) {
                if (activity.documentType != 5) {
                    activity.infoResult = activity.getResources().getString(StringRes.document_illegal);
                    activity.setResultAndFinish();
                    return;
                }
            } else if (AppConfig.cardType == IdDocumentType.MILITARY_CARD.value) {
                if (activity.documentType != 7) {
                    activity.infoResult = activity.getResources().getString(StringRes.document_illegal);
                    activity.setResultAndFinish();
                    return;
                }
            } else if (AppConfig.cardType == IdDocumentType.DRIVER_LICENSE.value){
                if (activity.documentType != 6) {
                    activity.infoResult = activity.getResources().getString(StringRes.document_illegal);
                    activity.setResultAndFinish();
                    return;
                }
            }
            // Skipped after a timeout, which leaves infoResult and the address fields as they
            // were.
            if (!activity.networkTimeout) {
                // The raw JSON is kept in infoResult and returned as INFO_RESULT even when the
                // parsing below finds no usable data.
                activity.infoResult = IdgApiClient.recognizeIdFront(activity.documentType);
                Gson gson = new Gson();
                // Identity and military cards share one response shape and supply issuePlace,
                // originLocation and recentLocation; passports supply only birthPlace, and driver
                // licenses only recentLocation.
                if (AppConfig.cardType == IdDocumentType.IDENTITY_CARD.value || AppConfig.cardType == IdDocumentType.MILITARY_CARD.value) {
                    ApiResponse<IdentityResultData> apiResponse = gson.fromJson(activity.infoResult, new OcrResponseType().getType());
                    // Fields are copied only when code equals IDG-00000000 and data is present;
                    // otherwise they keep their earlier values.
                    if (apiResponse != null && apiResponse.code != null && apiResponse.data != null && apiResponse.code.equals("IDG-00000000")) {
                        IdentityResultData dataResult = apiResponse.data;
                        if (dataResult.attributes != null && !dataResult.attributes.isEmpty()) {
                            String firstDataField = dataResult.attributes.get(0);
                            if (firstDataField != null && !firstDataField.isEmpty()) {
                            }
                        }
                        activity.issuePlace = dataResult.issuePlace;
                        activity.originLocation = dataResult.originLocation;
                        activity.recentLocation = dataResult.recentLocation;
                    }
                } else if (AppConfig.cardType == IdDocumentType.PASSPORT.value) {
                    // Passport and driver-license parsing catch every Exception locally, so a
                    // malformed body leaves the fields unset without reaching the outer handlers.
                    try {
                        ApiResponse<PassportResultData> apiResponse = gson.fromJson(activity.infoResult, new IdentityResponseType().getType());
                        if (apiResponse != null && apiResponse.code != null && apiResponse.data != null && apiResponse.code.equals("IDG-00000000")) {
                            PassportResultData dataResult = apiResponse.data;
                            if (dataResult.attributes != null && !dataResult.attributes.isEmpty()) {
                                String firstDataField = dataResult.attributes.get(0);
                                if (firstDataField != null && !firstDataField.isEmpty()) {
                                }
                            }
                            activity.birthPlace = dataResult.birthPlace;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (AppConfig.cardType == IdDocumentType.DRIVER_LICENSE.value) {
                    try {
                        ApiResponse<DriverResultData> apiResponse = gson.fromJson(activity.infoResult, new FaceResponseType().getType());
                        if (apiResponse != null && apiResponse.code != null && apiResponse.data != null && apiResponse.code.equals("IDG-00000000")) {
                            DriverResultData dataResult = apiResponse.data;
                            if (dataResult.attributes != null && !dataResult.attributes.isEmpty()) {
                                String firstDataField = dataResult.attributes.get(0);
                                if (firstDataField != null && !firstDataField.isEmpty()) {
                                }
                            }
                            activity.recentLocation = dataResult.recentLocation;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (InterruptedIOException e) {
            // InterruptedIOException is a subclass of IOException, so its catch must stay before
            // the IOException one; the flag it sets stops the postcode lookups and is reported in
            // the result Intent.
            activity.networkTimeout = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fourth worker step. For each entry in AppConfig.extraPaths that names an AddressField value,
     * the matching OCR field goes to convertLocation when it is not empty. For example, extraPaths
     * holding the issue-place and recent-location values for an identity card fills
     * issuePlaceResult and recentLocationResult and leaves the other two empty. A repeated entry
     * repeats the lookup, and a null list does nothing.
     */
    public static void translateLocations(VnptFrontActivity activity) {

        if (AppConfig.extraPaths != null) {
            for (int i = 0; i < AppConfig.extraPaths.size(); i++) {
                String path = AppConfig.extraPaths.get(i);
                if (!CommonUtils.isEmpty(path)) {
                    if (path.equals(AddressField.ISSUE_PLACE.value)) {
                        if (!CommonUtils.isEmpty(activity.issuePlace)) {
                            activity.issuePlaceResult = activity.convertLocation(activity.issuePlace);
                        }
                    }
                    if (path.equals(AddressField.ORIGIN_LOCATION.value)) {
                        if (!CommonUtils.isEmpty(activity.originLocation)) {
                            activity.originLocationResult = activity.convertLocation(activity.originLocation);
                        }
                    }
                    if (path.equals(AddressField.RECENT_LOCATION.value)) {
                        if (!CommonUtils.isEmpty(activity.recentLocation)) {
                            activity.recentLocationResult = activity.convertLocation(activity.recentLocation);
                        }
                    }
                    if (path.equals(AddressField.BIRTH_PLACE.value)) {
                        if (!CommonUtils.isEmpty(activity.birthPlace)) {
                            activity.birthPlaceResult = activity.convertLocation(activity.birthPlace);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the matchPostcode answer, or an empty string when a timeout has already happened or
     * the lookup throws; a timeout here also stops every lookup after it.
     */
    public final String convertLocation(String address) {
        try {
            if (!networkTimeout) {
                return IdgApiClient.matchPostcode(address);
            }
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
     * Static wrapper that the last worker step calls inside runOnUiThread, so it runs on the UI
     * thread.
     */
    public static void finishWithResult(VnptFrontActivity activity) {
        activity.setResultAndFinish();
    }

    /**
     * Builds the Intent returned to the caller through setResult with RESULT_OK, then finishes.
     */
    public final void setResultAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("INFO_RESULT", infoResult);
        // A missing connection is reported ahead of a timeout, and the flag is reset only in the
        // timeout branch.
        if (!CommonUtils.isNetworkConnected(this)) {
            intent.putExtra("NETWORK_PROBLEM", "no_connected");
        } else if (networkTimeout) {
            intent.putExtra("NETWORK_PROBLEM", "timeout");
            networkTimeout = false;
        }
        intent.putExtra("LIVENESS_CARD_FRONT_RESULT", livenessResult);
        // The image extra comes from the front_preview cache entry, not from frontImage itself;
        // both it and HASH_FRONT are left out when isBitmapEmpty reports frontImage empty.
        if (!CommonUtils.isBitmapEmpty(frontImage)) {
            Bitmap imageBitmap = CommonUtils.loadImageFromCache(getApplicationContext(), "front_preview");
            intent.putExtra("FRONT_IMAGE", imageBitmap);
            intent.putExtra("HASH_FRONT", frontHash);
        }
        // DOCUMENT_TYPE carries AppConfig.cardType, not the documentType code sent to the OCR
        // call.
        intent.putExtra("DOCUMENT_TYPE", AppConfig.cardType);
        intent.putExtra("ISSUE_PLACE_RESULT", issuePlaceResult);
        intent.putExtra("ORIGIN_LOCATION_RESULT", originLocationResult);
        intent.putExtra("RECENT_LOCATION_RESULT", recentLocationResult);
        intent.putExtra("BIRTH_PLACE_RESULT", birthPlaceResult);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // quitSafely lets tasks already queued finish before the looper stops. The worker thread
        // is not waited for here, so the UI thread never blocks on it.
        if (handlerThread != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                handlerThread.quitSafely();
            } else {
                handlerThread.quit();
            }
            handlerThread = null;
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Must match the request code used in initViews and in the dialogs below.
            case 20190:
                // Only denied entries are collected, and an answer with none returns without doing
                // anything; an empty grantResults array also takes that path.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                int deniedCount = 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        perms.put(permissions[i], grantResults[i]);
                        deniedCount++;
                    }
                }
                if (deniedCount == 0) {
                    return;
                } else {
                    // Only the first denied permission is handled, because the loop breaks after
                    // one dialog; HashMap iteration order decides which one that is.
                    for (Map.Entry<String, Integer> entry : perms.entrySet()) {
                        String permName = entry.getKey();
                        // A due rationale gets the explain-and-retry dialog; otherwise the dialog
                        // offers the app's page in system settings instead of asking again.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permName)) {
                            CommonUtils.showDialog(this,
                                    getResources().getString(StringRes.title_request_permission),
                                    getResources().getString(StringRes.request_permission),
                                    new DialogCallback() {
                                        @Override
                                        public void onPositive() {
                                            finish();
                                        }

                                        @Override
                                        public void onNegative() {
                                            // permissions here is the callback's parameter, which
                                            // shadows the field, so the same names passed to this
                                            // callback are requested again.
                                            ActivityCompat.requestPermissions(VnptFrontActivity.this,
                                                    permissions,
                                                    20190);
                                        }
                                    });
                        } else {
                            CommonUtils.showDialog(this,
                                    getResources().getString(StringRes.title_request_permission),
                                    getResources().getString(StringRes.request_permission_denied),
                                    new DialogCallback() {
                                        @Override
                                        public void onPositive() {
                                            finish();
                                        }

                                        @Override
                                        public void onNegative() {
                                            // Opens this app's details page in system settings and
                                            // closes the activity.
                                            final Intent intent = new Intent();
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.fromParts("package", getPackageName(), null));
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
}

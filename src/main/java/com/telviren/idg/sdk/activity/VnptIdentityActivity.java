/*
 * Runs an identity-document capture session: a document type is set or picked, then the front, the
 * rear for identity and military cards, and a portrait are captured. Each capture queues network
 * tasks on one background HandlerThread that upload images, check card and face liveness, read the
 * card, compare faces and check for a mask; the thread runs them one at a time in post order, so
 * later tasks read hashes and fields earlier ones wrote. The public fields are the shared state,
 * and four done flags gate handleResults through allRequestsDone. handleResults decides on face
 * registration, then shows result fragments or returns everything through setDataResult.
 */
package com.telviren.idg.sdk.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import app.util.CommonUtils;
import idg.api.client.IdgApiClient;
import app.ui.capture.BaseCaptureActivity;
import app.ui.capture.CompareResponseType;
import app.ui.capture.LivenessResponseType;
import app.ui.capture.MaskResponseType;
import app.ui.capture.IdentityActivityCallback;
import app.config.AppConfig;
import app.config.DialogCallback;
import face.blazeface.BlazeFaceDetector;
import app.ekyc.portrait.ValidationRunnable;
import app.ekyc.portrait.BaseFragment;
import app.ekyc.portrait.Camera1Fragment;
import app.ekyc.portrait.Camera2Fragment;
import app.ekyc.portrait.ResultCheckTask2;
import app.ekyc.portrait.CardResultRunnable;
import app.ekyc.portrait.PhotoLabelRunnable;
import app.ekyc.portrait.ErrorTextUpdater;
import app.ekyc.portrait.ValidResultTask;
import app.ekyc.portrait.ResultHandlingTask;
import app.ekyc.portrait.EkycValidationFragment;
import app.ekyc.portrait.ResultCheckTask;
import app.ekyc.portrait.ErrorResultTask;
import app.ekyc.portrait.ExpiryResultRunnable;
import app.ekyc.portrait.FrontCaptureFragment;
import app.ekyc.portrait.HelpBasicFragment;
import app.ekyc.portrait.HelpCardFragment;
import app.ekyc.portrait.HelpVideoFragment;
import app.ekyc.portrait.PortraitAdvanFragment;
import app.ekyc.portrait.PortraitFragment;
import app.ekyc.portrait.RearCaptureFragment;
import app.ekyc.portrait.ResultFragment;
import app.ekyc.portrait.ResultTabsFragment;
import app.ekyc.portrait.SameTypeResultRunnable;
import app.ekyc.portrait.SelectDocumentFragment;
import app.ekyc.portrait.VersionInfoRunnable;
import app.ekyc.portrait.ErrorCodeUpdater;
import app.ekyc.portrait.IdMismatchMessage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import app.resource.drawable.ColorRes;
import app.resource.drawable.DrawableIds;
import app.resource.drawable.IdRes;
import app.resource.drawable.LayoutRes;
import app.resource.drawable.StringRes;
import app.api.model.ApiResponse;
import app.api.model.CompareResult;
import app.api.model.CustomerInfo;
import app.api.model.DriverResultData;
import app.api.model.IdentityResultData;
import app.api.model.ImageHashes;
import app.api.model.ResponseStatus;
import app.api.model.FaceData;
import app.api.model.PassportResultData;
import app.api.model.ValidationResultData;
import app.scan.types.AddressField;
import app.scan.types.CameraType;
import app.scan.types.CaptureStep;
import app.scan.types.CardFormat;
import app.scan.types.IdDocumentType;
import app.scan.types.LanguageTag;
import app.scan.types.LensFacing;
import app.scan.types.ScanMode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class VnptIdentityActivity extends BaseCaptureActivity implements FrontCaptureFragment.CaptureCallback,
        RearCaptureFragment.CaptureResultListener, PortraitFragment.PortraitCallback,
        SelectDocumentFragment.OnDocumentSelectedListener, ResultFragment.ExitListener,
        PortraitFragment.CaptureListener, ResultTabsFragment.ActivityCallback, HelpCardFragment.UnderstandListener,
        HelpVideoFragment.OnUnderstandListener, HelpBasicFragment.OnUnderstandListener {
    /**
     * transaction holds the last transaction begun; initViews commits its own, and replaceFragment
     * begins and commits a fresh one on each call, so it is never reused after commit.
     */
    public FragmentManager fragmentManager;
    public FragmentTransaction transaction;
    /**
     * One HandlerThread, created at the end of initViews and quit in onDestroy; every task posted
     * through backgroundHandler runs on it one after another in the order posted, so a task may
     * rely on fields set by tasks posted before it, such as checkFrontCardLiveness reading
     * frontHash.
     */
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    /**
     * Copies of the captured images. setDataResult checks them to decide whether to return the
     * image paths; portraitBitmap is decoded back from the saved preview file rather than copied
     * from the capture.
     */
    public Bitmap frontBitmap;
    public Bitmap rearBitmap;
    public Bitmap portraitBitmap;
    /**
     * ocrDone, compareDone, livenessDone and maskDone are the four flags allRequestsDone checks;
     * they become true on the background thread when a step finishes or fails, or up front in
     * onPhotosReady when liveness or mask checking is switched off. portraitCaptured is not part
     * of that check; readCardInfo reads it to decide whether to redraw the result screen.
     */
    public boolean ocrDone = false;
    public boolean compareDone = false;
    public boolean livenessDone = false;
    public boolean portraitCaptured = false;
    public boolean maskDone = false;
    /**
     * Only permissions[0] is checked in initViews; the whole array is passed to requestPermissions
     * with request code 20190, which onRequestPermissionsResult matches.
     */
    public String[] permissions = {"android.permission.CAMERA"};
    /**
     * Raw JSON response bodies, empty until the matching request returns; setDataResult passes
     * them to the caller unchanged as Intent extras.
     */
    public String ocrResult = "";
    public String compareResult = "";
    public String livenessResult = "";
    public String addFaceResult = "";
    /**
     * Hashes returned by the image uploads. They stay empty if an upload fails or is skipped, and
     * later requests such as detectCardLiveness and detectMask are then sent with that empty
     * value.
     */
    public String frontHash = "";
    public String rearHash = "";
    public String maskResult = "";
    public String portraitHash = "";
    public String leftPortraitHash = "";
    public String rightPortraitHash = "";
    public String frontCardLivenessResult = "";
    public String rearCardLivenessResult = "";
    /**
     * Set by any request here that times out. Every method that tests it before calling
     * IdgApiClient then skips the call and leaves its result field as it was; setDataResult
     * reports it as NETWORK_PROBLEM timeout and then clears it.
     */
    public boolean networkTimeout = false;
    /**
     * Raw addresses read by readCardInfo: issue place, origin and recent location for identity and
     * military cards, birth place for passports, recent location for driver licenses.
     * convertAddresses turns the ones named in AppConfig.extraPaths into the matching *Result
     * fields below, which stay empty otherwise.
     */
    public String issuePlace = "";
    public String originLocation = "";
    public String recentLocation = "";
    public String birthPlace = "";
    public String issuePlaceResult = "";
    public String originLocationResult = "";
    public String recentLocationResult = "";
    public String birthPlaceResult = "";
    /**
     * Both must be true for isCardLive. They start false and become true when the card liveness
     * check passes, when AppConfig.checkLivenessCard is off, or, for rearCardLive, when the
     * document has no rear side.
     */
    public boolean frontCardLive = false;
    public boolean rearCardLive = false;
    /**
     * Set when the card liveness or OCR response reports the card as invalid or returns code
     * IDG-00010003. Nothing here sets it back to false; it turns on the error state in
     * updateCardResult and makes fillCustomerInfo clear customerInfo.cardValid.
     */
    public boolean cardRejected = false;
    /**
     * Accumulates the customer result; cardValid, faceMatched, faceLive and faceNotMasked together
     * decide allowAddFace in handleResults, and the whole object is what addFaceToCustomer sends.
     */
    public CustomerInfo customerInfo = new CustomerInfo();
    public boolean fakeCardWarning = false;
    /**
     * sameCardType only means something when sameTypeChecked is true; readCardInfo sets it false
     * only for the front-and-rear mismatch message, and writes it into validationResult only when
     * checked.
     */
    public boolean sameCardType = true;
    public String serverVersion = "";
    /**
     * cardValid is the result of CommonUtils.isCardValid on the OCR response. The idFake, expire,
     * cornerCut, dobFake, issueDateFake and addressFake flags below are computed only when it is
     * false, so they stay false for a valid card.
     */
    public boolean cardValid = false;
    public boolean ocrSuccess = false;
    public boolean sameTypeChecked = false;
    public boolean idFakeWarning = false;
    public boolean expireWarning = false;
    public boolean cornerCut = false;
    public boolean dobFakeWarning = false;
    public boolean issueDateFakeWarning = false;
    /**
     * cardUnreadable is set apart from the warnings above, whenever the OCR response code is
     * IDG-00010003, and makes updateCardResult show the photo label.
     */
    public boolean cardUnreadable = false;
    public boolean addressFakeWarning = false;
    /**
     * Computed in handleResults from customerInfo and returned to the caller as
     * CHECK_ALLOW_ADDFACE.
     */
    public boolean allowAddFace = false;
    /**
     * Summary serialized with Gson into the VALIDATION_RESULT extra; filled in pieces by
     * readCardInfo, compareFace, checkFaceLiveness, checkMaskedFace and fillCustomerInfo.
     */
    public ValidationResultData validationResult = new ValidationResultData();

    /**
     * Pushes the card part of the result to the result fragment and, with
     * AppConfig.showValidation, to the validation fragment. showResultScreen calls it on the UI
     * thread; each fragment update is wrapped in runOnUiThread of its host and skipped when the
     * fragment has no activity, so a detached fragment just misses that update.
     */
    public static void updateCardResult(VnptIdentityActivity activity) {
        // Nothing is shown until readCardInfo has finished. With AppConfig.showResult and the
        // portrait already captured, readCardInfo calls showResultScreen again after setting
        // ocrDone, so the card part gets drawn then.
        if (activity.ocrDone) {
            activity.validator.showOcrResult(activity.ocrResult);
            ResultFragment validator = activity.validator;
            boolean fakeWarning = activity.fakeCardWarning;
            if (validator.getActivity() != null) {
                validator.getActivity().runOnUiThread(new ErrorResultTask(validator, fakeWarning));
            }
            ResultFragment resultFragment1 = activity.validator;
            boolean valid = activity.cardValid;
            if (resultFragment1.getActivity() != null) {
                resultFragment1.getActivity().runOnUiThread(new ErrorTextUpdater(resultFragment1, valid));
            }
            if (AppConfig.showValidation) {
                EkycValidationFragment validation = activity.sessionTracker;
                String ocr = activity.ocrResult;
                try {
                    if (validation.getActivity() != null) {
                        validation.getActivity().runOnUiThread(new ResultCheckTask2(validation, ocr));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The expiry, validity and card liveness rows are filled only when the OCR
                // response parsed successfully, since otherwise the flags they read were never
                // computed.
                if (activity.ocrSuccess) {
                    EkycValidationFragment validation1 = activity.sessionTracker;
                    boolean fakeWarning1 = activity.fakeCardWarning;
                    if (validation1.getActivity() != null) {
                        validation1.getActivity().runOnUiThread(new ExpiryResultRunnable(validation1, fakeWarning1));
                    }
                    EkycValidationFragment validation2 = activity.sessionTracker;
                    boolean valid1 = activity.cardValid;
                    if (validation2.getActivity() != null) {
                        validation2.getActivity().runOnUiThread(new ValidResultTask(validation2, valid1));
                    }
                    EkycValidationFragment validation3 = activity.sessionTracker;
                    boolean cardLive = activity.isCardLive();
                    if (validation3.getActivity() != null) {
                        validation3.getActivity().runOnUiThread(new CardResultRunnable(validation3, cardLive));
                    }
                    // The mismatch message reads the six specific warning flags, which
                    // readCardInfo only computes when cardValid is false; the error code is
                    // refreshed right after it.
                    if (!activity.cardValid) {
                        EkycValidationFragment validation4 = activity.sessionTracker;
                        boolean idFake = activity.idFakeWarning;
                        boolean expire = activity.expireWarning;
                        boolean corner = activity.cornerCut;
                        boolean dobFake = activity.dobFakeWarning;
                        boolean issueDateFake = activity.issueDateFakeWarning;
                        boolean addressFake = activity.addressFakeWarning;
                        if (validation4.getActivity() != null) {
                            validation4.getActivity().runOnUiThread(new IdMismatchMessage(validation4, corner, dobFake,
                                    issueDateFake, addressFake, idFake, expire));
                        }
                        EkycValidationFragment validation5 = activity.sessionTracker;
                        if (validation5.getActivity() != null) {
                            validation5.getActivity().runOnUiThread(new ErrorCodeUpdater(validation5));
                        }
                    }
                }
                // The same-type row appears only when readCardInfo got an answer about it: a
                // successful identity or military read, or the mismatch message.
                if (activity.sameTypeChecked) {
                    EkycValidationFragment validation1 = activity.sessionTracker;
                    boolean sameType = activity.sameCardType;
                    if (validation1.getActivity() != null) {
                        validation1.getActivity().runOnUiThread(new SameTypeResultRunnable(validation1, sameType));
                    }
                }
            }
            // Failed card liveness or a rejected card turns on the error state; only the liveness
            // case also clears customerInfo.cardValid here.
            if (!activity.isCardLive()) {
                activity.validator.showErrorState(false);
                activity.customerInfo.cardValid = false;
            }
            if (activity.cardRejected) {
                activity.validator.showErrorState(false);
            }
            if (activity.cardUnreadable) {
                ResultFragment resultFragment2 = activity.validator;
                if (resultFragment2.getActivity() != null) {
                    resultFragment2.getActivity().runOnUiThread(new PhotoLabelRunnable(resultFragment2));
                }
            }
        }
    }

    /**
     * Background task posted right after the front upload, so frontHash is already set. The
     * finally block parses whatever frontCardLivenessResult holds even when the call failed or was
     * skipped, so an empty result leaves frontCardLive false. Example: code IDG-00000000 with a
     * non-null status and fake false sets frontCardLive; the same code with invalidCard true sets
     * cardRejected; code IDG-00010003 sets cardRejected and leaves frontCardLive false.
     */
    public static void checkFrontCardLiveness(VnptIdentityActivity activity) {
        try {
            if (!activity.networkTimeout) {
                activity.frontCardLivenessResult = IdgApiClient.detectCardLiveness(activity.frontHash);
            }
        } catch (InterruptedIOException e) {
            // A timeout makes later requests that test networkTimeout skip their calls; other IO
            // and JSON failures are only logged and leave the result empty.
            activity.networkTimeout = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (!CommonUtils.isEmpty(activity.frontCardLivenessResult)) {
                ApiResponse response = (ApiResponse) new Gson()
                        .fromJson(activity.frontCardLivenessResult, new LivenessResponseType().getType());
                if (response != null) {
                    String code = response.code;
                    if (code != null && code.equals("IDG-00000000")) {
                        Object data = response.data;
                        // A missing data object or null status leaves the front side not live,
                        // which makes isCardLive false.
                        if (data != null && ((ResponseStatus) data).status != null && !((ResponseStatus) data).fake) {
                            activity.frontCardLive = true;
                        }
                    }
                }
                if (response != null) {
                    String code = response.code;
                    if (code != null && code.equals("IDG-00000000")) {
                        Object data = response.data;
                        if (data != null && ((ResponseStatus) data).invalidCard) {
                            activity.cardRejected = true;
                        }
                    }
                }
                if (response != null) {
                    String code = response.code;
                    if (code != null && code.equals("IDG-00010003")) {
                        activity.cardRejected = true;
                    }
                }
            }
        }
    }

    /**
     * Background task queued right after readCardInfo, so the raw address fields are already
     * filled when it runs. Each entry of AppConfig.extraPaths that names one of the four address
     * fields triggers one convertAddress call for a non-empty raw value; a name listed twice
     * converts twice, names matching no field are ignored, and a null list does nothing.
     */
    public static void convertAddresses(VnptIdentityActivity activity) {
        if (AppConfig.extraPaths != null) {
            for (int i = 0; i < AppConfig.extraPaths.size(); i++) {
                String field = AppConfig.extraPaths.get(i);
                if (!CommonUtils.isEmpty(field)) {
                    if (field.equals(AddressField.ISSUE_PLACE.value) && !CommonUtils.isEmpty(activity.issuePlace)) {
                        activity.issuePlaceResult = activity.convertAddress(activity.issuePlace);
                    }
                    if (field.equals(AddressField.ORIGIN_LOCATION.value) && !CommonUtils.isEmpty(activity.originLocation)) {
                        activity.originLocationResult = activity.convertAddress(activity.originLocation);
                    }
                    if (field.equals(AddressField.RECENT_LOCATION.value) && !CommonUtils.isEmpty(activity.recentLocation)) {
                        activity.recentLocationResult = activity.convertAddress(activity.recentLocation);
                    }
                    if (field.equals(AddressField.BIRTH_PLACE.value) && !CommonUtils.isEmpty(activity.birthPlace)) {
                        activity.birthPlaceResult = activity.convertAddress(activity.birthPlace);
                    }
                }
            }
        }
    }

    /**
     * Same check as checkFrontCardLiveness for the rear image, queued right after the rear upload
     * so rearHash is set; it only ever sets rearCardLive and leaves cardRejected alone.
     */
    public static void checkRearCardLiveness(VnptIdentityActivity activity) {
        try {
            if (!activity.networkTimeout) {
                activity.rearCardLivenessResult = IdgApiClient.detectCardLiveness(activity.rearHash);
            }
        } catch (InterruptedIOException e) {
            activity.networkTimeout = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (!CommonUtils.isEmpty(activity.rearCardLivenessResult)) {
                ApiResponse response = (ApiResponse) new Gson()
                        .fromJson(activity.rearCardLivenessResult, new LivenessResponseType().getType());
                if (response != null) {
                    String code = response.code;
                    if (code != null && code.equals("IDG-00000000")) {
                        Object data = response.data;
                        if (data != null && ((ResponseStatus) data).status != null && !((ResponseStatus) data).fake) {
                            activity.rearCardLive = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Background task queued after uploadPortrait. compareDone is set on each caught path, so a
     * failed compare does not hold back allRequestsDone, and the method then tries to finish the
     * session. A match needs code IDG-00000000 and a result equal to MATCH ignoring case, e.g.
     * match or Match; anything else, including an exception from a missing result, leaves
     * faceMatched false.
     */
    public static void compareFace(VnptIdentityActivity activity) {
        boolean matched = false;
        try {
            // After a timeout the call is skipped and the earlier compareResult, empty unless set
            // before, is parsed instead.
            if (!activity.networkTimeout) {
                activity.compareResult = IdgApiClient.compareFaces();
            }
            ApiResponse response = (ApiResponse) new Gson()
                    .fromJson(activity.compareResult, new CompareResponseType().getType());
            // serverVersion is kept even when the faces do not match, but copied into
            // validationResult only on a match.
            if (response != null && response.serverVersion != null) {
                activity.serverVersion = response.serverVersion;
            }
            if (response != null && response.code != null && response.code.equals("IDG-00000000")
                    && ((CompareResult) response.data).result.toUpperCase().equals("MATCH")) {
                matched = true;
            }
            activity.compareDone = true;
        } catch (SocketTimeoutException e) {
            activity.networkTimeout = true;
            activity.compareDone = true;
        } catch (Exception e) {
            Log.e("EKYC_Identity", "Cannot compare -> " + e);
            activity.compareDone = true;
        } finally {
            if (matched) {
                activity.customerInfo.faceMatched = true;
                activity.validationResult.serverVersion = activity.serverVersion;
            }
        }
        if (activity.allRequestsDone()) {
            activity.handleResults();
        }
    }

    @Override
    public void onDocumentSelected(int documentType) {
        // The guide falls back to guide_cmt for an unknown type or for a language other than
        // Vietnamese or English. An unknown type also leaves AppConfig.cardType unchanged.
        int guideImage = DrawableIds.guide_cmt;
        // The chosen type is stored in AppConfig.cardType; later steps read it to decide whether a
        // rear capture follows, which model the OCR response is parsed as and which extras
        // setDataResult adds.
        int identityCard = IdDocumentType.IDENTITY_CARD.value;
        if (documentType == identityCard) {
            AppConfig.cardType = identityCard;
            if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                guideImage = DrawableIds.guide_cmt;
            } else if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                guideImage = DrawableIds.guide_cmt_en;
            }
        } else {
            int passport = IdDocumentType.PASSPORT.value;
            if (documentType == passport) {
                AppConfig.cardType = passport;
                if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                    guideImage = DrawableIds.guide_hochieu;
                } else if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                    guideImage = DrawableIds.guide_hochieu_en;
                }
            } else {
                int militaryCard = IdDocumentType.MILITARY_CARD.value;
                if (documentType == militaryCard) {
                    AppConfig.cardType = militaryCard;
                    if (!CommonUtils.isEmpty(AppConfig.language)
                            && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                        guideImage = DrawableIds.guide_military;
                    } else if (!CommonUtils.isEmpty(AppConfig.language)
                            && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                        guideImage = DrawableIds.guide_military_en;
                    }
                } else {
                    int driverLicense = IdDocumentType.DRIVER_LICENSE.value;
                    if (documentType == driverLicense) {
                        AppConfig.cardType = driverLicense;
                        if (!CommonUtils.isEmpty(AppConfig.language)
                                && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                            guideImage = DrawableIds.guide_bang_lai_xe;
                        } else if (!CommonUtils.isEmpty(AppConfig.language)
                                && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                            guideImage = DrawableIds.guide_bang_lai_xe_en;
                        }
                    }
                }
            }
        }
        // A new guide replaces the captureManager built in initViews, so the guide shown follows
        // the type picked here; it gets this activity as listener before it is shown.
        HelpCardFragment helpCard = HelpCardFragment.newInstance(guideImage);
        captureManager = helpCard;
        helpCard.listener = this;
        replaceFragment(helpCard);
        // Passport and driver license have no rear side to check
        if (AppConfig.cardType.intValue() == IdDocumentType.PASSPORT.value
                || AppConfig.cardType.intValue() == IdDocumentType.DRIVER_LICENSE.value) {
            rearCardLive = true;
        }
    }

    /**
     * Front-side capture callback; an invalid bitmap in either argument ends it before anything is
     * stored. It queues the front upload, then the front liveness check so the check sees the new
     * frontHash. Identity and military cards then move to the rear capture screen; passports and
     * driver licenses queue OCR and address conversion at once and go on to the face step; any
     * other type queues nothing more and keeps the current screen.
     */
    @Override
    public void onImagesReady(Bitmap bitmap, Bitmap bitmap1) {
        if (CommonUtils.isAnyInvalid(new Bitmap[]{bitmap, bitmap1})) {
            return;
        }
        // AppConfig.showBorder chooses which of the two bitmaps is kept. The copy is taken before
        // bitmap is recycled.
        frontBitmap = AppConfig.showBorder ? bitmap.copy(Bitmap.Config.ARGB_8888, false)
                : bitmap1.copy(Bitmap.Config.ARGB_8888, false);
        bitmap.recycle();
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                VnptIdentityActivity activity = VnptIdentityActivity.this;
                Bitmap front = activity.frontBitmap;
                try {
                    // The returned hash is what checkFrontCardLiveness sends next; a failure is
                    // only logged and leaves frontHash as it was.
                    activity.frontHash = IdgApiClient.processFrontImage(activity.getApplicationContext(), front);
                } catch (InterruptedIOException e) {
                    activity.networkTimeout = true;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // With card liveness off the front side counts as live, so isCardLive can still
                // pass.
                if (AppConfig.checkLivenessCard) {
                    VnptIdentityActivity.checkFrontCardLiveness(VnptIdentityActivity.this);
                } else {
                    VnptIdentityActivity.this.frontCardLive = true;
                }
            }
        });
        if (AppConfig.cardType.intValue() != IdDocumentType.IDENTITY_CARD.value
                && AppConfig.cardType.intValue() != IdDocumentType.MILITARY_CARD.value) {
            if (AppConfig.cardType.intValue() == IdDocumentType.PASSPORT.value
                    || AppConfig.cardType.intValue() == IdDocumentType.DRIVER_LICENSE.value) {
                backgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // readCardInfo is queued before convertAddresses so the raw addresses
                        // exist when conversion runs.
                        VnptIdentityActivity.readCardInfoFor(VnptIdentityActivity.this);
                    }
                });
                backgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        VnptIdentityActivity.convertAddresses(VnptIdentityActivity.this);
                    }
                });
                // enableVibrate routes through the face guide screen first; otherwise portrait
                // capture opens directly. onCaptureFinished ends with the same choice.
                if (AppConfig.enableVibrate) {
                    showFaceGuide();
                } else {
                    showPortraitCapture();
                }
            }
        } else {
            replaceFragment(livenessChecker);
        }
    }

    /**
     * Switches the camera of whichever camera fragment AppConfig.cameraApi names; other values do
     * nothing.
     */
    @Override
    public void onCaptured() {
        if (AppConfig.cameraApi == CameraType.CAMERA1.value) {
            portraitHelper.switchCamera();
        } else if (AppConfig.cameraApi == CameraType.CAMERA2.value) {
            frameProcessor.switchCamera();
        }
    }

    /**
     * Returns to the face guide for the capture mode, the same choice showFaceGuide makes; a mode
     * other than standard or advanced leaves the screen unchanged.
     */
    @Override
    public void onRetry() {
        BaseFragment guide;
        if (AppConfig.captureMode == ScanMode.STANDARD.value) {
            guide = ocrManager;
        } else {
            if (AppConfig.captureMode != ScanMode.ADVANCED.value) {
                return;
            }
            guide = guideView;
        }
        replaceFragment(guide);
    }

    /**
     * Sets up the session: language, camera permission, every screen fragment, the camera fragment
     * and the first screen, then the background thread. It must run before any capture callback,
     * since those post to backgroundHandler, which is created at its end.
     */
    @Override
    public void initViews() {
        CommonUtils.setupLanguage(this);
        // A result other than 0 means the camera permission is not granted; the rationale dialog
        // is shown when Android asks for one, otherwise the request is made with code 20190.
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != 0) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                CommonUtils.showDialog(this, getResources().getString(StringRes.title_request_permission),
                        getResources().getString(StringRes.request_permission), new IdentityActivityCallback(this));
            } else {
                ActivityCompat.requestPermissions(this, permissions, 20190);
            }
        }
        // Every screen fragment is created once here and reused by replaceFragment; each gets this
        // activity as listener, so its callbacks come back to the methods below.
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        (uploadClient = SelectDocumentFragment.newInstance()).listener = this;
        (faceDetector = FrontCaptureFragment.newInstance()).callback = this;
        (livenessChecker = RearCaptureFragment.newInstance()).resultListener = this;
        // Only one of cardReader and resultStore is created, matching faceMode.
        // showPortraitCapture picks one by faceMode, so faceMode must not change after this point.
        if (AppConfig.captureMode == ScanMode.STANDARD.value) {
            PortraitFragment portrait = PortraitFragment.newInstance();
            cardReader = portrait;
            portrait.callback = this;
            portrait.captureListener = this;
        } else {
            PortraitAdvanFragment portraitAdvan = PortraitAdvanFragment.newInstance();
            resultStore = portraitAdvan;
            portraitAdvan.captureListener = this;
            portraitAdvan.callback = this;
        }
        (validator = ResultFragment.newInstance()).exitListener = this;
        sessionTracker = EkycValidationFragment.newInstance();
        (networkClient = ResultTabsFragment.newInstance()).callback = this;
        (guideView = HelpVideoFragment.newInstance()).understandListener = this;
        // The face guide image stays guide_face_standard unless the language is English.
        int guideFace = DrawableIds.guide_face_standard;
        if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
            guideFace = DrawableIds.guide_face_standard;
        } else if (!CommonUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
            guideFace = DrawableIds.guide_face_standard_en;
        }
        (ocrManager = HelpBasicFragment.newInstance(guideFace)).listener = this;
        // When the document picker is not shown AppConfig.cardType is already fixed, so the card
        // guide is chosen by its number: 1 gives guide_cmt, 2 guide_hochieu, 3 guide_military and
        // 4 guide_bang_lai_xe, each with an _en image for English. Any other number or language
        // keeps guide_cmt.
        int guideCard = DrawableIds.guide_cmt;
        if (!AppConfig.useCameraPreview) {
            int documentType = AppConfig.cardType;
            if (documentType != 1) {
                if (documentType != 2) {
                    if (documentType != 3) {
                        if (documentType == 4) {
                            if (!CommonUtils.isEmpty(AppConfig.language)
                                    && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                                guideCard = DrawableIds.guide_bang_lai_xe;
                            } else if (!CommonUtils.isEmpty(AppConfig.language)
                                    && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                                guideCard = DrawableIds.guide_bang_lai_xe_en;
                            }
                        }
                    } else if (!CommonUtils.isEmpty(AppConfig.language)
                            && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                        guideCard = DrawableIds.guide_military;
                    } else if (!CommonUtils.isEmpty(AppConfig.language)
                            && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                        guideCard = DrawableIds.guide_military_en;
                    }
                } else if (!CommonUtils.isEmpty(AppConfig.language)
                        && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                    guideCard = DrawableIds.guide_hochieu;
                } else if (!CommonUtils.isEmpty(AppConfig.language)
                        && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                    guideCard = DrawableIds.guide_hochieu_en;
                }
            } else if (!CommonUtils.isEmpty(AppConfig.language)
                    && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                guideCard = DrawableIds.guide_cmt;
            } else if (!CommonUtils.isEmpty(AppConfig.language)
                    && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                guideCard = DrawableIds.guide_cmt_en;
            }
        }
        (captureManager = HelpCardFragment.newInstance(guideCard)).listener = this;
        BaseFragment cameraFragment;
        // Camera2 is used when the device supports it; only the matching frameProcessor or
        // portraitHelper field is set.
        if (CommonUtils.isCamera2Supported()) {
            Camera2Fragment camera2 = new Camera2Fragment();
            cameraFragment = camera2;
            frameProcessor = camera2;
        } else {
            Camera1Fragment camera1 = new Camera1Fragment();
            cameraFragment = camera1;
            portraitHelper = camera1;
        }
        transaction.add(IdRes.cameraContainer, cameraFragment);
        FragmentTransaction uiTransaction;
        int uiContainer;
        BaseFragment firstScreen;
        // First screen: the document picker with useCameraPreview; otherwise the card guide when
        // enableVibrate is on, else front capture directly. The camera and the first screen are
        // added in one transaction and committed together.
        if (!AppConfig.useCameraPreview) {
            if (AppConfig.enableVibrate) {
                uiTransaction = transaction;
                uiContainer = IdRes.uiContainer;
                firstScreen = captureManager;
            } else {
                uiTransaction = transaction;
                uiContainer = IdRes.uiContainer;
                firstScreen = faceDetector;
            }
        } else {
            uiTransaction = transaction;
            uiContainer = IdRes.uiContainer;
            firstScreen = uploadClient;
        }
        uiTransaction.add(uiContainer, firstScreen);
        transaction.commit();
        if (!CommonUtils.isEmpty(AppConfig.customerId)) {
            customerInfo.customerId = AppConfig.customerId;
        }
        // enableSound gates the add-face request in handleResults. It is turned off under the same
        // condition in which onPhotosReady skips face liveness, so with unchanged settings a face
        // is only registered in sessions where the liveness check is run.
        if (!AppConfig.enableDebug && AppConfig.captureMode == ScanMode.STANDARD.value
                || !AppConfig.showGuide && AppConfig.captureMode == ScanMode.ADVANCED.value) {
            AppConfig.enableSound = false;
        }
        // Passports and driver licenses have no rear capture, so the rear side counts as live from
        // the start.
        if (AppConfig.cardType.intValue() == IdDocumentType.PASSPORT.value
                || AppConfig.cardType.intValue() == IdDocumentType.DRIVER_LICENSE.value) {
            rearCardLive = true;
        }
        // Clears images held by the API client from any earlier session before new uploads.
        IdgApiClient.resetImages();
        (backgroundThread = new HandlerThread("OkHttpBackground")).start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    /**
     * On the result step back returns the collected data, as exiting the result screen does.
     * Elsewhere a confirm dialog is shown; confirming finishes without setResult, so the caller
     * gets a cancelled result with none of the extras.
     */
    @Override
    public void onBackPressed() {
        if (BaseFragment.initialState == CaptureStep.RESULT.value) {
            setDataResult();
            return;
        }
        AlertDialog.Builder builder;
        // The Material alert theme is used only on devices that report Camera2 support; others get
        // the default dialog theme.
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
                VnptIdentityActivity.this.finish();
            }
        });
        builder.setNegativeButton(StringRes.back_pressed_guide_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    /**
     * Called from readCardInfo's finally block only after a successful parse. It parses ocrResult
     * again as the model for AppConfig.cardType and copies the fields into customerInfo. Every
     * check here can only clear customerInfo.cardValid, which readCardInfo set true after the OCR
     * call; nothing here sets it back to true.
     */
    public final void fillCustomerInfo() {
        String result = ocrResult;
        if (result != null && !result.isEmpty()) {
            // Liveness, rejection and validity are applied first, so a card failing any of them
            // stays invalid whatever the OCR data says.
            if (!isCardLive()) {
                customerInfo.cardValid = false;
            }
            if (cardRejected) {
                customerInfo.cardValid = false;
            }
            if (!cardValid) {
                customerInfo.cardValid = false;
            }
            ImageHashes hashes = new ImageHashes();
            Gson gson = new Gson();
            try {
                if (AppConfig.cardType.intValue() == IdDocumentType.IDENTITY_CARD.value) {
                    IdentityResultData data = (IdentityResultData) ((ApiResponse) gson.fromJson(ocrResult,
                            new TypeToken<ApiResponse<IdentityResultData>>() {}.getType())).data;
                    customerInfo.idNumber = data.idNumber;
                    customerInfo.fullName = data.fullName;
                    customerInfo.birthDate = data.birthDate;
                    customerInfo.gender = data.gender;
                    customerInfo.residence = data.recentLocation;
                    customerInfo.nationality = data.nationality;
                    customerInfo.hometown = data.originLocation;
                    hashes.frontHash = frontHash;
                    hashes.rearHash = rearHash;
                    customerInfo.imageHashes = hashes;
                    // Identity cards use the fake-warning field matching their format, and a
                    // warning equal to yes in any case marks the card fake; a format that is
                    // neither is not checked for fakes.
                    if (data.cardFormat == CardFormat.CMT.value) {
                        String warning = data.cmtFakeWarning;
                        if (!CommonUtils.isEmpty(warning) && warning.equalsIgnoreCase("yes")) {
                            customerInfo.cardValid = false;
                            fakeCardWarning = true;
                        }
                    } else if (data.cardFormat == CardFormat.CCCD.value) {
                        String warning = data.cccdFakeWarning;
                        if (!CommonUtils.isEmpty(warning) && warning.equalsIgnoreCase("yes")) {
                            customerInfo.cardValid = false;
                            fakeCardWarning = true;
                        }
                    }
                    // The score list is the per-field probabilities plus extra ones appended per
                    // type: four for identity cards (id, name, birth date, address), one for
                    // military cards, two for passports, three for driver licenses. If
                    // allScoresValid rejects the list, the card is invalid.
                    List<Float> scores = CommonUtils.toFloatList(data.probabilities);
                    ArrayList<Float> scoreList = (ArrayList) scores;
                    scoreList.add(data.idProbability);
                    scoreList.add(Float.valueOf(data.nameProbability));
                    scoreList.add(Float.valueOf(data.birthDateProbability));
                    scoreList.add(Float.valueOf(data.addressProbability));
                    if (!CommonUtils.allScoresValid(scores)) {
                        customerInfo.cardValid = false;
                    }
                } else if (AppConfig.cardType.intValue() == IdDocumentType.MILITARY_CARD.value) {
                    IdentityResultData data = (IdentityResultData) ((ApiResponse) gson.fromJson(ocrResult,
                            new TypeToken<ApiResponse<IdentityResultData>>() {}.getType())).data;
                    customerInfo.militaryNumber = data.idNumber;
                    customerInfo.fullName = data.fullName;
                    customerInfo.birthDate = data.birthDate;
                    customerInfo.gender = data.gender;
                    customerInfo.residence = data.recentLocation;
                    customerInfo.nationality = data.nationality;
                    customerInfo.hometown = data.originLocation;
                    hashes.frontHash = frontHash;
                    hashes.rearHash = rearHash;
                    customerInfo.imageHashes = hashes;
                    // Military cards always read cccdFakeWarning, whatever their format.
                    String warning = data.cccdFakeWarning;
                    if (!CommonUtils.isEmpty(warning) && warning.equalsIgnoreCase("yes")) {
                        customerInfo.cardValid = false;
                        fakeCardWarning = true;
                    }
                    List<Float> scores = CommonUtils.toFloatList(data.probabilities);
                    ArrayList<Float> scoreList = (ArrayList) scores;
                    scoreList.add(data.idProbability);
                    if (!CommonUtils.allScoresValid(scores)) {
                        customerInfo.cardValid = false;
                    }
                } else if (AppConfig.cardType.intValue() == IdDocumentType.PASSPORT.value) {
                    PassportResultData data = (PassportResultData) ((ApiResponse) gson.fromJson(ocrResult,
                            new TypeToken<ApiResponse<PassportResultData>>() {}.getType())).data;
                    customerInfo.idNumber = data.idNumber;
                    customerInfo.passportNumber = data.passportNumber;
                    customerInfo.fullName = data.fullName;
                    customerInfo.birthDate = data.birthDate;
                    customerInfo.gender = data.gender;
                    // Passports and driver licenses carry one address, used as both hometown and
                    // residence; only frontHash is stored since there is no rear image.
                    customerInfo.hometown = data.address;
                    customerInfo.nationality = data.nationality;
                    customerInfo.residence = data.address;
                    hashes.frontHash = frontHash;
                    customerInfo.imageHashes = hashes;
                    String warning = data.fakeWarning;
                    if (!CommonUtils.isEmpty(warning) && warning.equalsIgnoreCase("yes")) {
                        customerInfo.cardValid = false;
                        fakeCardWarning = true;
                    }
                    List<Float> scores = CommonUtils.toFloatList(data.probabilities);
                    ArrayList<Float> scoreList = (ArrayList) scores;
                    scoreList.add(data.idProbability);
                    scoreList.add(Float.valueOf(data.nameProbability));
                    if (!CommonUtils.allScoresValid(scores)) {
                        customerInfo.cardValid = false;
                    }
                } else if (AppConfig.cardType.intValue() == IdDocumentType.DRIVER_LICENSE.value) {
                    DriverResultData data = (DriverResultData) ((ApiResponse) gson.fromJson(ocrResult,
                            new TypeToken<ApiResponse<DriverResultData>>() {}.getType())).data;
                    customerInfo.driverLicenseNumber = data.licenseNumber;
                    customerInfo.fullName = data.fullName;
                    customerInfo.birthDate = data.birthDate;
                    customerInfo.gender = data.gender;
                    customerInfo.hometown = data.address;
                    customerInfo.nationality = data.nationality;
                    customerInfo.residence = data.address;
                    hashes.frontHash = frontHash;
                    customerInfo.imageHashes = hashes;
                    String warning = data.fakeWarning;
                    if (!CommonUtils.isEmpty(warning) && warning.equalsIgnoreCase("yes")) {
                        customerInfo.cardValid = false;
                        fakeCardWarning = true;
                    }
                    List<Float> scores = CommonUtils.toFloatList(data.probabilities);
                    ArrayList<Float> scoreList = (ArrayList) scores;
                    scoreList.add(data.idProbability);
                    scoreList.add(Float.valueOf(data.nameProbability));
                    scoreList.add(Float.valueOf(data.birthDateProbability));
                    if (!CommonUtils.allScoresValid(scores)) {
                        customerInfo.cardValid = false;
                    }
                }
            } catch (Exception e) {
                // A parse failure is only logged; fields copied before it stay, and
                // validationResult.fakeWarning is still written below.
                e.printStackTrace();
            }
            validationResult.fakeWarning = fakeCardWarning;
        } else {
            // A null or empty OCR response means the card cannot be valid.
            customerInfo.cardValid = false;
        }
    }

    /**
     * Packs every result into the Intent returned to the caller and finishes. JSON responses go as
     * strings and images as file paths from CommonUtils.getImagePath, each path added only when
     * the matching bitmap is valid; the rear image and hash are added only for identity and
     * military cards.
     */
    @SuppressLint("NewApi")
    public final void setDataResult() {
        Log.d("EKYC_Identity", "setDataResult");
        Intent intent = new Intent();
        intent.putExtra("INFO_RESULT", ocrResult);
        intent.putExtra("COMPARE_RESULT", compareResult);
        intent.putExtra("LIVENESS_RESULT", livenessResult);
        intent.putExtra("REGISTER_RESULT", addFaceResult);
        intent.putExtra("MASKED_FACE_RESULT", maskResult);
        intent.putExtra("LIVENESS_CARD_FRONT_RESULT", frontCardLivenessResult);
        intent.putExtra("LIVENESS_CARD_REAR_RESULT", rearCardLivenessResult);
        // A missing connection is reported in preference to a timeout; the timeout flag is cleared
        // once reported.
        if (!CommonUtils.isNetworkConnected(this)) {
            intent.putExtra("NETWORK_PROBLEM", "no_connected");
        } else if (networkTimeout) {
            intent.putExtra("NETWORK_PROBLEM", "timeout");
            networkTimeout = false;
        }
        if (!CommonUtils.isInvalid(frontBitmap)) {
            intent.putExtra("FRONT_IMAGE", CommonUtils.getImagePath(getApplicationContext(), "front_preview"));
            intent.putExtra("HASH_FRONT", frontHash);
        }
        if ((AppConfig.cardType.intValue() == IdDocumentType.IDENTITY_CARD.value
                || AppConfig.cardType.intValue() == IdDocumentType.MILITARY_CARD.value)
                && !CommonUtils.isEmpty(rearHash)) {
            intent.putExtra("HASH_REAR", rearHash);
        }
        if (!CommonUtils.isEmpty(portraitHash)) {
            intent.putExtra("HASH_PORTRAIT", portraitHash);
        }
        if (!CommonUtils.isEmpty(leftPortraitHash)) {
            intent.putExtra("HASH_LEFT_PORTRAIT", leftPortraitHash);
        }
        if (!CommonUtils.isEmpty(rightPortraitHash)) {
            intent.putExtra("HASH_RIGHT_PORTRAIT", rightPortraitHash);
        }
        if ((AppConfig.cardType.intValue() == IdDocumentType.IDENTITY_CARD.value
                || AppConfig.cardType.intValue() == IdDocumentType.MILITARY_CARD.value)
                && !CommonUtils.isInvalid(rearBitmap)) {
            intent.putExtra("REAR_IMAGE", CommonUtils.getImagePath(getApplicationContext(), "rear_preview"));
        }
        if (!CommonUtils.isInvalid(portraitBitmap)) {
            intent.putExtra("PORTRAIT_IMAGE", CommonUtils.getImagePath(getApplicationContext(), "portrait_preview"));
        }
        intent.putExtra("ISSUE_PLACE_RESULT", issuePlaceResult);
        intent.putExtra("ORIGIN_LOCATION_RESULT", originLocationResult);
        intent.putExtra("RECENT_LOCATION_RESULT", recentLocationResult);
        intent.putExtra("BIRTH_PLACE_RESULT", birthPlaceResult);
        // The document type is always included, even when nothing was captured.
        intent.putExtra("DOCUMENT_TYPE", AppConfig.cardType);
        intent.putExtra("CHECK_ALLOW_ADDFACE", allowAddFace);
        String validationJson = new Gson().toJson(validationResult);
        if (!CommonUtils.isEmpty(validationJson)) {
            intent.putExtra("VALIDATION_RESULT", validationJson);
        }
        // -1 is Activity.RESULT_OK, so the caller receives these extras as a successful result.
        setResult(-1, intent);
        finish();
    }

    /**
     * Shows the face guide for the capture mode: ocrManager for standard, guideView for advanced;
     * other modes return without changing the screen.
     */
    public final void showFaceGuide() {
        BaseFragment guide;
        if (AppConfig.captureMode == ScanMode.STANDARD.value) {
            guide = ocrManager;
        } else {
            if (AppConfig.captureMode != ScanMode.ADVANCED.value) {
                return;
            }
            guide = guideView;
        }
        replaceFragment(guide);
    }

    /**
     * Opens the portrait screen for the capture mode with the camera turned to the configured
     * side. With Camera2, AppConfig.defaultSide 0 sets lensFacing 1 and 1 sets 0, other values
     * keep the current lens, and the camera is closed and reopened so the change applies. With
     * Camera1 the camera is switched only when defaultSide is FRONT. cardReader serves standard
     * mode and resultStore advanced mode, matching what initViews built.
     */
    public final void showPortraitCapture() {
        BaseFragment portrait;
        if (AppConfig.cameraApi == CameraType.CAMERA2.value) {
            Camera2Fragment camera2 = this.frameProcessor;
            int lensFacing = AppConfig.defaultSide;
            if (lensFacing == 0) {
                camera2.lensFacing = 1;
            } else if (lensFacing == 1) {
                camera2.lensFacing = 0;
            }
            camera2.closeCamera();
            camera2.openCamera();
            // An unknown capture mode returns after the Camera2 reopen, leaving the current
            // screen.
            if (AppConfig.captureMode != ScanMode.STANDARD.value) {
                if (AppConfig.captureMode != ScanMode.ADVANCED.value) {
                    return;
                }
                portrait = resultStore;
            } else {
                portrait = cardReader;
            }
        } else {
            if (AppConfig.cameraApi != CameraType.CAMERA1.value) {
                return;
            }
            if (AppConfig.defaultSide.intValue() == LensFacing.FRONT.value) {
                portraitHelper.switchCamera();
            }
            if (AppConfig.captureMode != ScanMode.STANDARD.value) {
                if (AppConfig.captureMode != ScanMode.ADVANCED.value) {
                    return;
                }
                portrait = resultStore;
            } else {
                portrait = cardReader;
            }
        }
        replaceFragment(portrait);
    }

    /**
     * Background task queued after checkMaskedFace, so with mask checking on faceNotMasked is
     * already decided when the result is drawn. customerInfo.faceLive needs all three: status
     * success, live yes and faceSwapping not yes. A null field in the data throws, is caught and
     * counts as not live; livenessDone is set on each caught path.
     */
    public static void checkFaceLiveness(VnptIdentityActivity activity) {
        boolean success = false;
        boolean live = false;
        boolean faceSwapping = false;
        try {
            activity.livenessResult = IdgApiClient.detectFaceLiveness();
            ApiResponse response = (ApiResponse) new Gson()
                    .fromJson(activity.livenessResult, new LivenessResponseType().getType());
            if (response != null && response.code != null && response.code.equals("IDG-00000000")
                    && ((ResponseStatus) response.data).status.equals("success")) {
                success = true;
            } else {
                success = false;
            }
            if (response != null && response.code != null && response.code.equals("IDG-00000000")
                    && ((ResponseStatus) response.data).live.equals("yes")) {
                live = true;
            } else {
                live = false;
            }
            if (response != null && response.code != null && response.code.equals("IDG-00000000")
                    && ((ResponseStatus) response.data).faceSwapping.equals("yes")) {
                faceSwapping = true;
            }
            activity.livenessDone = true;
        } catch (InterruptedIOException e) {
            activity.networkTimeout = true;
            e.printStackTrace();
            activity.livenessDone = true;
        } catch (Exception e) {
            e.printStackTrace();
            activity.livenessDone = true;
        } finally {
            if (success && live && !faceSwapping) {
                activity.customerInfo.faceLive = true;
            }
            // With mask checking on and a masked face, the liveness failure is shown instead of
            // the liveness result.
            if (AppConfig.showResult) {
                if (AppConfig.checkMask && !activity.customerInfo.faceNotMasked) {
                    activity.validator.showLivenessFail();
                } else {
                    activity.validator.showLivenessResult(activity.livenessResult);
                }
                if (AppConfig.showValidation) {
                    EkycValidationFragment validation = activity.sessionTracker;
                    String liveness = activity.livenessResult;
                    boolean rejected = activity.cardRejected;
                    if (validation.getActivity() != null) {
                        validation.getActivity().runOnUiThread(new ResultCheckTask(validation, liveness, rejected));
                    }
                }
            }
            // validationResult.faceLive records only the status check; e.g. status success with
            // live no gives true here while customerInfo.faceLive stays false.
            activity.validationResult.faceLive = success;
        }
        if (activity.allRequestsDone()) {
            activity.handleResults();
        }
    }

    /**
     * Background task queued after uploadPortrait, so portraitHash holds the portrait's hash or is
     * still empty. faceNotMasked is set only for code IDG-00000000 with masked equal to no.
     * maskDone is set again in the finally block, so a parse failure still counts as done.
     */
    public static void checkMaskedFace(VnptIdentityActivity activity) {
        boolean maskFallback = false;
        try {
            if (!activity.networkTimeout) {
                activity.maskResult = IdgApiClient.detectMask(activity.portraitHash);
            }
            activity.maskDone = true;
        } catch (InterruptedIOException e) {
            activity.networkTimeout = true;
            activity.maskDone = true;
        } catch (IOException e) {
            e.printStackTrace();
            activity.maskDone = true;
        } catch (JSONException e) {
            e.printStackTrace();
            activity.maskDone = true;
        } finally {
            try {
                ApiResponse response = (ApiResponse) new Gson()
                        .fromJson(activity.maskResult, new MaskResponseType().getType());
                if (response != null && response.code != null && response.code.equals("IDG-00000000")
                        && response.data != null
                        && !CommonUtils.isEmpty(((FaceData) response.data).masked)
                        && ((FaceData) response.data).masked.equals("no")) {
                    activity.customerInfo.faceNotMasked = true;
                }
                if (AppConfig.showResult && AppConfig.showValidation) {
                    activity.sessionTracker.showCheckResult(
                            AppConfig.checkMask && activity.customerInfo.faceNotMasked);
                }
                // maskFallback stays false, so validationResult gets true only when mask checking
                // is on and masked was no; e.g. masked yes gives false.
                activity.validationResult.faceNotMasked =
                        AppConfig.checkMask && activity.customerInfo.faceNotMasked ? true : maskFallback;
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.maskDone = true;
        }
        if (activity.allRequestsDone()) {
            activity.handleResults();
        }
    }

    /**
     * Swaps the fragment in the UI container synchronously. commitNowAllowingStateLoss also runs
     * after the activity state is saved, at the cost of that change not being restored. Fragment
     * transactions belong on the main thread; the calls made by background tasks go through
     * showResultScreen, which posts to it first.
     */
    public final void replaceFragment(BaseFragment fragment) {
        // The manager is fetched here if this runs before initViews has set it.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        transaction = fragmentManager.beginTransaction();
        transaction.replace(IdRes.uiContainer, fragment);
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Portrait capture callback; only the first bitmap is used. It marks skipped steps done and
     * passed, then queues, in order: portrait upload, face compare, the result screen, mask check
     * and face liveness. The upload comes first because checkMaskedFace sends portraitHash; the
     * mask check comes before liveness so checkFaceLiveness can show a masked-face failure.
     */
    @Override
    public void onPhotosReady(Bitmap bitmap, Bitmap bitmap1, Bitmap bitmap2) {
        if (CommonUtils.isInvalid(bitmap)) {
            return;
        }
        final Bitmap portrait = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        bitmap.recycle();
        portraitCaptured = true;
        // The loading indicator shown here is dismissed in handleResults.
        showLoading();
        // Liveness is not checked in this mode, so treat it as passed
        if (AppConfig.captureMode == ScanMode.STANDARD.value ? !AppConfig.enableDebug
                : AppConfig.captureMode == ScanMode.ADVANCED.value && !AppConfig.showGuide) {
            livenessDone = true;
            customerInfo.faceLive = true;
        }
        // With mask checking off the face counts as unmasked, so allowAddFace can still be true.
        if (!AppConfig.checkMask) {
            maskDone = true;
            customerInfo.faceNotMasked = true;
        }
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                VnptIdentityActivity.uploadPortrait(VnptIdentityActivity.this, portrait);
            }
        });
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                VnptIdentityActivity.compareFace(VnptIdentityActivity.this);
            }
        });
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // Queued after compareFace, so the result screen shows the compare result and
                // whatever card results exist by then.
                if (AppConfig.showResult) {
                    VnptIdentityActivity.showResultFor(VnptIdentityActivity.this);
                }
            }
        });
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.checkMask) {
                    VnptIdentityActivity.checkMaskedFace(VnptIdentityActivity.this);
                }
            }
        });
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.captureMode == ScanMode.STANDARD.value ? AppConfig.enableDebug
                        : AppConfig.captureMode == ScanMode.ADVANCED.value && AppConfig.showGuide) {
                    VnptIdentityActivity.checkFaceLiveness(VnptIdentityActivity.this);
                }
            }
        });
        // portraitBitmap is read back from the saved preview file; setDataResult adds
        // PORTRAIT_IMAGE only when this decode gives a valid bitmap.
        portraitBitmap = BitmapFactory.decodeFile(CommonUtils.getImagePath(getApplicationContext(), "portrait_preview"));
    }

    /**
     * Uploads the portrait and stores the hash both on the activity, for checkMaskedFace and
     * setDataResult, and in customerInfo, which addFaceToCustomer sends. After a timeout nothing
     * is sent and both hashes stay as they were.
     */
    public static void uploadPortrait(VnptIdentityActivity activity, Bitmap bitmap) {
        try {
            if (!activity.networkTimeout) {
                String hash = activity.portraitHash = IdgApiClient.processPortraitImage(activity.getApplicationContext(), bitmap);
                activity.customerInfo.portraitHash = hash;
            }
        } catch (InterruptedIOException e) {
            activity.networkTimeout = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static bridge used by the runnable queued in onPhotosReady.
     */
    public static void showResultFor(VnptIdentityActivity activity) {
        activity.showResultScreen();
    }

    /**
     * Static bridge used by the runnables in showResultScreen.
     */
    public static void replaceFragmentFor(VnptIdentityActivity activity, BaseFragment fragment) {
        activity.replaceFragment(fragment);
    }

    public static void setDataResultFor(VnptIdentityActivity activity) {
        activity.setDataResult();
    }

    /**
     * Posts the compare JSON and the server version to the result fragment when results are shown;
     * serverVersion stays empty unless the compare response carried one.
     */
    public static void updateCompareResult(VnptIdentityActivity activity) {
        if (AppConfig.showResult) {
            ResultFragment validator = activity.validator;
            String compare = activity.compareResult;
            if (validator.getActivity() != null) {
                validator.getActivity().runOnUiThread(new ResultHandlingTask(validator, compare));
            }
            ResultFragment resultFragment1 = activity.validator;
            String version = activity.serverVersion;
            if (resultFragment1.getActivity() != null) {
                resultFragment1.getActivity().runOnUiThread(new VersionInfoRunnable(resultFragment1, version));
            }
        }
    }

    public static void readCardInfoFor(VnptIdentityActivity activity) {
        activity.readCardInfo();
    }

    /**
     * Returns the postcode-matched address, or an empty string when the call fails or is skipped
     * after a timeout; a timeout here also stops later requests that test networkTimeout.
     */
    public final String convertAddress(String address) {
        String converted = "";
        try {
            if (!networkTimeout) {
                converted = IdgApiClient.matchPostcode(address);
            }
        } catch (InterruptedIOException e) {
            networkTimeout = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return converted;
    }

    /**
     * The guide was dismissed, so portrait capture opens with the configured camera side.
     */
    @Override
    public void onUnderstand() {
        showPortraitCapture();
    }

    /**
     * Rear-side capture callback; onImagesReady shows the rear screen for identity and military
     * cards. It queues the rear upload, then the rear liveness check that reads rearHash, then OCR
     * and address conversion. Since the front tasks were queued earlier, OCR runs after both
     * uploads and both card liveness checks, so readCardInfo sees final card liveness flags.
     */
    @Override
    public void onCaptureFinished(Bitmap bitmap, Bitmap bitmap1) {
        if (CommonUtils.isAnyInvalid(new Bitmap[]{bitmap, bitmap1})) {
            return;
        }
        // AppConfig.showBorder chooses which of the two bitmaps is kept, as a copy.
        rearBitmap = AppConfig.showBorder ? bitmap.copy(Bitmap.Config.ARGB_8888, false)
                : bitmap1.copy(Bitmap.Config.ARGB_8888, false);
        // A separate thread only logs the rear image's JPEG size at quality 100; nothing else
        // reads its output.
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder builder = new StringBuilder("rear bitmap size: ");
                Bitmap rear = VnptIdentityActivity.this.rearBitmap;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                rear.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                Log.d("EKYC_Identity", builder.append((long) stream.toByteArray().length).toString());
            }
        }).start();
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                VnptIdentityActivity activity = VnptIdentityActivity.this;
                Bitmap rear = activity.rearBitmap;
                try {
                    if (!activity.networkTimeout) {
                        activity.rearHash = IdgApiClient.processRearImage(activity.getApplicationContext(), rear);
                    }
                } catch (InterruptedIOException e) {
                    activity.networkTimeout = true;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.checkLivenessCard) {
                    VnptIdentityActivity.checkRearCardLiveness(VnptIdentityActivity.this);
                } else {
                    VnptIdentityActivity.this.rearCardLive = true;
                }
            }
        });
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                VnptIdentityActivity.readCardInfoFor(VnptIdentityActivity.this);
            }
        });
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                VnptIdentityActivity.convertAddresses(VnptIdentityActivity.this);
            }
        });
        if (AppConfig.enableVibrate) {
            showFaceGuide();
        } else {
            showPortraitCapture();
        }
    }

    /**
     * This guide leads to front-card capture rather than the portrait.
     */
    @Override
    public void onUnderstand3() {
        replaceFragment(faceDetector);
    }

    @Override
    public void onUnderstand2() {
        showPortraitCapture();
    }

    /**
     * Leaving the result screen returns the collected data to the caller.
     */
    @Override
    public void onExit() {
        setDataResult();
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_vnpt_identity;
    }

    @Override
    public void onDestroy() {
        Log.d("EKYC_Identity", "onDestroy");
        // quit drops the tasks still queued. join then waits for the one running, so no
        // background task touches activity fields after this point.
        backgroundThread.quit();
        try {
            backgroundThread.join();
            backgroundThread = null;
            backgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The face detector is held statically in CommonUtils; its interpreter is closed and the
        // reference cleared so a later session cannot use the closed interpreter.
        BlazeFaceDetector detector = CommonUtils.faceDetector;
        if (detector != null) {
            detector.interpreter.close();
            detector.interpreter = null;
            CommonUtils.faceDetector = null;
        }
        super.onDestroy();
    }

    /**
     * Handles only request 20190, and does nothing when every permission was granted. Denied
     * entries (grant result -1) are collected, but only the first entry of the map picks the
     * dialog. If Android still offers a rationale, onNegative asks again and onPositive finishes;
     * otherwise onNegative opens this app's settings page and finishes, and onPositive finishes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] requestedPermissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requestedPermissions, grantResults);
        if (requestCode == 20190) {
            HashMap map = new HashMap<>();
            int deniedCount = 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == -1) {
                    map.put(requestedPermissions[i], grantResults[i]);
                    deniedCount++;
                }
            }
            if (deniedCount != 0) {
                Iterator iterator = map.entrySet().iterator();
                if (iterator.hasNext()) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, (String) ((Map.Entry) iterator.next()).getKey())) {
                        CommonUtils.showDialog(this, getResources().getString(StringRes.title_request_permission),
                                getResources().getString(StringRes.request_permission), new DialogCallback() {
                            @Override
                            public void onPositive() {
                                VnptIdentityActivity.this.finish();
                            }

                            @Override
                            public void onNegative() {
                                ActivityCompat.requestPermissions(VnptIdentityActivity.this, requestedPermissions, 20190);
                            }
                        });
                    } else {
                        CommonUtils.showDialog(this, getResources().getString(StringRes.title_request_permission),
                                getResources().getString(StringRes.request_permission_denied), new DialogCallback() {
                            @Override
                            public void onPositive() {
                                VnptIdentityActivity.this.finish();
                            }

                            @Override
                            public void onNegative() {
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", VnptIdentityActivity.this.getPackageName(),
                                        null));
                                VnptIdentityActivity.this.startActivity(intent);
                                VnptIdentityActivity.this.finish();
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The four steps that must settle before handleResults. readCardInfo, compareFace,
     * checkFaceLiveness and checkMaskedFace each call this after setting their flag; a flag set up
     * front in onPhotosReady for a skipped step counts too.
     */
    public final boolean allRequestsDone() {
        return ocrDone && compareDone && livenessDone && maskDone;
    }

    /**
     * True only when both sides passed; passports and driver licenses get rearCardLive true when
     * the type is set, so their front result alone decides. The value is logged on each call.
     */
    public boolean isCardLive() {
        boolean live;
        if (frontCardLive && rearCardLive) {
            live = true;
        } else {
            live = false;
        }
        Log.d("EKYC_Identity", String.valueOf(live));
        return live;
    }

    /**
     * Posts two tasks to the UI thread, which run in order: the validation tab title, then the
     * add-face decision and the end of the session. It is reached from whichever result task finds
     * allRequestsDone true.
     */
    public final void handleResults() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.showValidation && AppConfig.showResult) {
                    ResultTabsFragment tabs = VnptIdentityActivity.this.networkClient;
                    SpannableString title;
                    int start;
                    int end;
                    ForegroundColorSpan span;
                    if (AppConfig.cardType.intValue() == IdDocumentType.IDENTITY_CARD.value) {
                        // validationCount is clamped to the tab's total before display. Example:
                        // count 7 with total 6 shows 6/6 in green; 4 of 6 shows red. The colour
                        // covers the text after the first colon, or all of it when there is no
                        // colon; infoTabId is the total for identity and military cards,
                        // validationTabId for the others.
                        int passed = AppConfig.validationCount;
                        int total = tabs.infoTabId;
                        if (passed > total) {
                            AppConfig.validationCount = total;
                        }
                        String text = String.format(tabs.getString(StringRes.title_validation_count),
                                AppConfig.validationCount + "/" + tabs.infoTabId);
                        title = new SpannableString(text);
                        start = text.indexOf(":") + 1;
                        end = text.length();
                        span = AppConfig.validationCount == tabs.infoTabId
                                ? new ForegroundColorSpan(tabs.getResources().getColor(ColorRes.md_green_600))
                                : new ForegroundColorSpan(tabs.getResources().getColor(ColorRes.md_red_600));
                        title.setSpan(span, start, end, 33);
                        tabs.tabLayout.getTabAt(1).setText(title);
                    } else if (AppConfig.cardType.intValue() == IdDocumentType.MILITARY_CARD.value) {
                        int passed = AppConfig.validationCount;
                        int total = tabs.infoTabId;
                        if (passed > total) {
                            AppConfig.validationCount = total;
                        }
                        String text = String.format(tabs.getString(StringRes.title_validation_count),
                                AppConfig.validationCount + "/" + tabs.infoTabId);
                        title = new SpannableString(text);
                        start = text.indexOf(":") + 1;
                        end = text.length();
                        span = AppConfig.validationCount == tabs.infoTabId
                                ? new ForegroundColorSpan(tabs.getResources().getColor(ColorRes.md_green_600))
                                : new ForegroundColorSpan(tabs.getResources().getColor(ColorRes.md_red_600));
                        title.setSpan(span, start, end, 33);
                        tabs.tabLayout.getTabAt(1).setText(title);
                    } else if (AppConfig.cardType.intValue() == IdDocumentType.PASSPORT.value
                            || AppConfig.cardType.intValue() == IdDocumentType.DRIVER_LICENSE.value) {
                        int passed = AppConfig.validationCount;
                        int total = tabs.validationTabId;
                        if (passed > total) {
                            AppConfig.validationCount = total;
                        }
                        String text = String.format(tabs.getString(StringRes.title_validation_count),
                                AppConfig.validationCount + "/" + tabs.validationTabId);
                        title = new SpannableString(text);
                        start = text.indexOf(":") + 1;
                        end = text.length();
                        span = AppConfig.validationCount == tabs.validationTabId
                                ? new ForegroundColorSpan(tabs.getResources().getColor(ColorRes.md_green_600))
                                : new ForegroundColorSpan(tabs.getResources().getColor(ColorRes.md_red_600));
                        title.setSpan(span, start, end, 33);
                        tabs.tabLayout.getTabAt(1).setText(title);
                    }
                    // The count is reset to 0 after display so the next session starts from zero.
                    AppConfig.validationCount = 0;
                }
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VnptIdentityActivity activity = VnptIdentityActivity.this;
                CustomerInfo info = activity.customerInfo;
                // allowAddFace needs a valid card, a matched face, a live face and an unmasked
                // face.
                activity.allowAddFace = info.cardValid && info.faceMatched && info.faceLive && info.faceNotMasked;
                // The face is registered only with enableSound on. The request runs on its own
                // thread, and its finally block always returns to the UI thread to dismiss loading
                // and then either return the data or show the add-face result.
                if (AppConfig.enableSound && VnptIdentityActivity.this.allowAddFace) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (!VnptIdentityActivity.this.networkTimeout) {
                                    VnptIdentityActivity.this.addFaceResult =
                                            IdgApiClient.addFaceToCustomer(VnptIdentityActivity.this.customerInfo);
                                }
                            } catch (InterruptedIOException e) {
                                VnptIdentityActivity.this.networkTimeout = true;
                                Log.d("EKYC_Identity", "timeout addFace");
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                VnptIdentityActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        VnptIdentityActivity.this.dismissLoading();
                                        if (!AppConfig.showResult) {
                                            VnptIdentityActivity.setDataResultFor(VnptIdentityActivity.this);
                                        } else {
                                            VnptIdentityActivity activity = VnptIdentityActivity.this;
                                            ResultFragment validator = activity.validator;
                                            String addFace = activity.addFaceResult;
                                            if (validator.getActivity() != null) {
                                                validator.getActivity().runOnUiThread(
                                                        new ValidationRunnable(validator, addFace));
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }).start();
                } else {
                    // Without registration loading ends at once; with results shown, the add-face
                    // failure is shown, and again after 1000 ms.
                    VnptIdentityActivity.this.dismissLoading();
                    if (!AppConfig.showResult) {
                        VnptIdentityActivity.this.setDataResult();
                    } else {
                        VnptIdentityActivity.this.validator.showAddFaceFail();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                VnptIdentityActivity.this.validator.showAddFaceFail();
                            }
                        }, 1000L);
                    }
                }
            }
        });
    }

    /**
     * Shows the result screen on the UI thread. With validation on, the tabs fragment is shown and
     * the card and compare results are filled 1000 ms later; otherwise the plain result fragment
     * is shown and filled at once. It may run twice, from the task queued in onPhotosReady and
     * from readCardInfo.
     */
    public final void showResultScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.showValidation) {
                    VnptIdentityActivity activity = VnptIdentityActivity.this;
                    VnptIdentityActivity.replaceFragmentFor(activity, activity.networkClient);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VnptIdentityActivity.updateCardResult(VnptIdentityActivity.this);
                            VnptIdentityActivity.updateCompareResult(VnptIdentityActivity.this);
                        }
                    }, 1000L);
                } else {
                    VnptIdentityActivity activity = VnptIdentityActivity.this;
                    VnptIdentityActivity.replaceFragmentFor(activity, activity.validator);
                    VnptIdentityActivity.updateCardResult(VnptIdentityActivity.this);
                    VnptIdentityActivity.updateCompareResult(VnptIdentityActivity.this);
                }
            }
        });
    }

    /**
     * Background task that runs OCR and parses the response as the model for AppConfig.cardType. A
     * successful read sets ocrSuccess, parsed and cardValid, the specific warnings when the card
     * is invalid, and the raw addresses; code IDG-00010003 sets the rejection or same-type flags.
     * The finally block fills customerInfo, writes the card part of validationResult and, if the
     * portrait is already captured, redraws the result screen; then it tries to finish the
     * session.
     */
    public final void readCardInfo() {
        boolean cardLiveFallback = false;
        boolean parsed = false;
        try {
            if (!networkTimeout) {
                ocrResult = IdgApiClient.recognizeIdCard();
                // customerInfo.cardValid starts true after a completed call; every later check can
                // only clear it.
                customerInfo.setCardValid(true);
            }
            Gson gson = new Gson();
            String warning = null;
            if (AppConfig.cardType == IdDocumentType.IDENTITY_CARD.getValue()
                    || AppConfig.cardType.intValue() == IdDocumentType.MILITARY_CARD.getValue()) {
                ApiResponse response = (ApiResponse) gson.fromJson(ocrResult,
                        new TypeToken<ApiResponse<IdentityResultData>>() {}.getType());
                // A failed read with code IDG-00010003 is split: when the first message is exactly
                // the text compared here, ignoring case, the card types are marked not the same;
                // any other message rejects the card.
                if (response == null || response.getCode() == null || response.getObject() == null
                        || !response.getCode().equals("IDG-00000000")) {
                    if (response != null && response.getCode() != null && response.getCode().equals("IDG-00010003")
                            && response.getMessages() != null && response.getMessages().get(0) != null
                            && ((String) response.getMessages().get(0))
                            .equalsIgnoreCase("Dau vao mat truoc va sau khong cung loai")) {
                        sameCardType = false;
                        sameTypeChecked = true;
                    } else if (response != null && response.getCode() != null
                            && response.getCode().equals("IDG-00010003")) {
                        cardRejected = true;
                    }
                } else {
                    sameTypeChecked = true;
                    ocrSuccess = true;
                    // A non-empty first warning makes the card invalid in the customer result;
                    // only the first warning is read.
                    if (((IdentityResultData) response.getObject()).getWarnings() != null
                            && !((IdentityResultData) response.getObject()).getWarnings().isEmpty()) {
                        warning = (String) ((IdentityResultData) response.getObject()).getWarnings().get(0);
                    }
                    if (warning != null && !warning.isEmpty()) {
                        customerInfo.setCardValid(false);
                    }
                    parsed = true;
                    // cardValid comes from CommonUtils.isCardValid; the specific warning checks
                    // run only when it is false.
                    if (!(cardValid = CommonUtils.isCardValid(ocrResult))) {
                        idFakeWarning = CommonUtils.hasIdFakeWarning(ocrResult);
                        expireWarning = CommonUtils.hasExpireWarning(ocrResult);
                        cornerCut = CommonUtils.hasCornerCut(ocrResult);
                        dobFakeWarning = CommonUtils.hasDobFakeWarning(ocrResult);
                        issueDateFakeWarning = CommonUtils.hasIssueDateFakeWarning(ocrResult);
                        addressFakeWarning = CommonUtils.hasAddressFakeWarning(ocrResult);
                    }
                    // Stored for convertAddresses, which runs next on the same thread.
                    issuePlace = ((IdentityResultData) response.getObject()).getIssuePlace();
                    originLocation = ((IdentityResultData) response.getObject()).getOriginLocation();
                    recentLocation = ((IdentityResultData) response.getObject()).getRecentLocation();
                }
                // Whichever branch was taken, code IDG-00010003 also sets cardUnreadable from the
                // response.
                if (response != null && response.getCode() != null && response.getCode().equals("IDG-00010003")) {
                    cardUnreadable = CommonUtils.isCardUnreadable(ocrResult);
                }
            } else if (AppConfig.cardType.intValue() == IdDocumentType.PASSPORT.getValue()) {
                // Passport and driver license parsing sit in their own try, so a parse error there
                // is only logged and ocrDone is still set below.
                try {
                    ApiResponse response = (ApiResponse) gson.fromJson(ocrResult,
                            new TypeToken<ApiResponse<PassportResultData>>() {}.getType());
                    if (response == null || response.getCode() == null || response.getObject() == null
                            || !response.getCode().equals("IDG-00000000")) {
                        if (response != null && response.getCode() != null
                                && response.getCode().equals("IDG-00010003")) {
                            cardRejected = true;
                        }
                    } else {
                        // Passports and driver licenses never set sameTypeChecked, so no same-type
                        // value is reported for them.
                        ocrSuccess = true;
                        if (((PassportResultData) response.getObject()).getWarnings() != null) {
                            warning = (String) ((PassportResultData) response.getObject()).getWarnings().get(0);
                        }
                        if (warning != null && !warning.isEmpty()) {
                            customerInfo.setCardValid(false);
                        }
                        parsed = true;
                        if (!(cardValid = CommonUtils.isCardValid(ocrResult))) {
                            idFakeWarning = CommonUtils.hasIdFakeWarning(ocrResult);
                            expireWarning = CommonUtils.hasExpireWarning(ocrResult);
                            cornerCut = CommonUtils.hasCornerCut(ocrResult);
                            dobFakeWarning = CommonUtils.hasDobFakeWarning(ocrResult);
                            issueDateFakeWarning = CommonUtils.hasIssueDateFakeWarning(ocrResult);
                            addressFakeWarning = CommonUtils.hasAddressFakeWarning(ocrResult);
                        }
                        birthPlace = ((PassportResultData) response.getObject()).getBirthPlace();
                    }
                    if (response != null && response.getCode() != null && response.getCode().equals("IDG-00010003")) {
                        cardUnreadable = CommonUtils.isCardUnreadable(ocrResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (AppConfig.cardType == IdDocumentType.DRIVER_LICENSE.getValue()) {
                try {
                    ApiResponse response = (ApiResponse) gson.fromJson(ocrResult,
                            new TypeToken<ApiResponse<DriverResultData>>() {}.getType());
                    if (response == null || response.getCode() == null || response.getObject() == null
                            || !response.getCode().equals("IDG-00000000")) {
                        if (response != null && response.getCode() != null
                                && response.getCode().equals("IDG-00010003")) {
                            cardRejected = true;
                        }
                    } else {
                        ocrSuccess = true;
                        if (((DriverResultData) response.getObject()).getWarnings() != null) {
                            warning = (String) ((DriverResultData) response.getObject()).getWarnings().get(0);
                        }
                        if (warning != null && !warning.isEmpty()) {
                            customerInfo.setCardValid(false);
                        }
                        parsed = true;
                        if (!(cardValid = CommonUtils.isCardValid(ocrResult))) {
                            idFakeWarning = CommonUtils.hasIdFakeWarning(ocrResult);
                            expireWarning = CommonUtils.hasExpireWarning(ocrResult);
                            cornerCut = CommonUtils.hasCornerCut(ocrResult);
                            dobFakeWarning = CommonUtils.hasDobFakeWarning(ocrResult);
                            issueDateFakeWarning = CommonUtils.hasIssueDateFakeWarning(ocrResult);
                            addressFakeWarning = CommonUtils.hasAddressFakeWarning(ocrResult);
                        }
                        recentLocation = ((DriverResultData) response.getObject()).getRecentLocation();
                    }
                    if (response != null && response.getCode() != null && response.getCode().equals("IDG-00010003")) {
                        cardUnreadable = CommonUtils.isCardUnreadable(ocrResult);
                    }
                } catch (Exception e) {
                    CommonUtils.printError(e);
                }
            }
            // ocrDone is set on the normal path and on each caught failure, so a failed OCR does
            // not hold back allRequestsDone.
            ocrDone = true;
        } catch (InterruptedIOException e) {
            networkTimeout = true;
            ocrDone = true;
            e.printStackTrace();
        } catch (JSONException e) {
            ocrDone = true;
            e.printStackTrace();
        } catch (IOException e) {
            ocrDone = true;
            e.printStackTrace();
        } finally {
            // Without a parsed response the card is invalid and fillCustomerInfo is skipped.
            if (parsed) {
                fillCustomerInfo();
            } else {
                customerInfo.setCardValid(false);
            }
            // cardLiveFallback stays false, so the card counts as live only when both sides
            // passed.
            validationResult.setCardLive(rearCardLive && frontCardLive ? true : cardLiveFallback);
            validationResult.setCardValid(cardValid);
            // If the portrait is already captured, the result screen is drawn again so the card
            // part, now that ocrDone is set, appears.
            if (portraitCaptured && AppConfig.showResult) {
                showResultScreen();
            }
            if (sameTypeChecked) {
                validationResult.setSameType(sameCardType);
            }
            validationResult.setSameTypeChecked(sameTypeChecked);
            validationResult.setOcrSuccess(ocrSuccess);
        }
        if (allRequestsDone()) {
            handleResults();
        }
    }
}

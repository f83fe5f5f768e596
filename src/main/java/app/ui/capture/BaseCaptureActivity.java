/*
 * Abstract base for capture screens. On creation it sets the subclass layout, keeps the screen on,
 * and copies the launch intent extras into static AppConfig and CommonUtils fields. It then calls
 * the subclass initViews. Because that state is static, fragments and later screens read whatever
 * the most recent launch wrote. Extras that are missing often leave the earlier value in place.
 * showLoading and dismissLoading share one lazily created dialog, and both post their work to the
 * UI thread, so either can be called from any thread.
 */
package app.ui.capture;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.util.CommonUtils;
import app.config.AppConfig;
import app.ekyc.portrait.BaseFragment;
import app.ekyc.portrait.Camera1Fragment;
import app.ekyc.portrait.Camera2Fragment;
import app.ekyc.portrait.EkycValidationFragment;
import app.ekyc.portrait.FrontCaptureFragment;
import app.ekyc.portrait.HelpBasicFragment;
import app.ekyc.portrait.HelpCardFragment;
import app.ekyc.portrait.HelpVideoFragment;
import app.ekyc.portrait.PortraitAdvanFragment;
import app.ekyc.portrait.PortraitFragment;
import app.ekyc.portrait.RearCaptureFragment;
import app.ekyc.portrait.ResultFragment;
import app.ekyc.portrait.ResultTabsFragment;
import app.ekyc.portrait.SelectDocumentFragment;
import app.resource.drawable.LayoutRes;
import app.scan.types.CameraType;
import app.scan.types.CaptureAngles;
import app.scan.types.CaptureStep;
import app.scan.types.IdDocumentType;
import app.scan.types.LensFacing;
import app.scan.types.ScanMode;

import java.util.ArrayList;

public abstract class BaseCaptureActivity extends AppCompatActivity {
    public HelpCardFragment captureManager;
    public AlertDialog loadingDialog;
    public HelpBasicFragment ocrManager;
    /**
     * Shared static two-element array; nothing in this class reads or resets it.
     */
    public static double[] doubleBuffer = new double[2];
    public Camera2Fragment frameProcessor;
    public SelectDocumentFragment uploadClient;
    /**
     * Shared static buffer; onCreate replaces it with a fresh four-element array on each launch,
     * so values from an earlier screen do not carry over.
     */
    public static int[] intBuffer = new int[4];
    public HelpVideoFragment guideView;
    public FrontCaptureFragment faceDetector;
    public PortraitFragment cardReader;
    public RearCaptureFragment livenessChecker;
    public EkycValidationFragment sessionTracker;
    public PortraitAdvanFragment resultStore;
    public ResultFragment validator;
    public ResultTabsFragment networkClient;
    public Camera1Fragment portraitHelper;

    /**
     * Layout resource handed to setContentView as the first step of onCreate, before any intent
     * extras are read, so it must not depend on AppConfig values set by this launch.
     */
    public abstract int getLayoutId();

    /**
     * Called after every intent extra has been copied into AppConfig, so subclasses can read this
     * launch's configuration here. It runs before the emulator check, so AppConfig.isRecording is
     * not yet updated when it executes.
     */
    public abstract void initViews();

    /**
     * A builder and view are made on the calling thread on every call, but only the first call's
     * builder ever creates the dialog; later calls reuse that dialog and discard the new builder.
     */
    public void showLoading() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(LayoutRes.dialog_loading, null);
        builder.setView(view);
        // Not cancelable, so a back press cannot hide the dialog; only dismissLoading does.
        builder.setCancelable(false);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (loadingDialog == null) {
                    loadingDialog = builder.create();
                    // The transparent window background leaves only the inflated layout visible.
                    loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

                loadingDialog.show();

            }
        });
    }

    /**
     * Does nothing if showLoading never ran. The dialog is only dismissed and kept in the field,
     * so the next showLoading shows the same instance.
     */
    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The keep-screen-on flag stops the display from sleeping while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent intent = getIntent();
        // With no intent, all parsing below is skipped and AppConfig keeps its earlier values. The
        // device ID, the buffer reset and the step reset still run.
        if (intent != null) {
            // get card type
            AppConfig.cardType = intent.getIntExtra("DOCUMENT_TYPE", IdDocumentType.IDENTITY_CARD.value);
            // For most string extras, a null leaves the existing static value untouched, so an
            // absent extra does not clear a value set by an earlier launch.
            String title = intent.getStringExtra("ACCESS_TOKEN");
            if (title != null) {
                AppConfig.accessToken = title;
            }

            String tokenId = intent.getStringExtra("TOKEN_ID");
            if (tokenId != null) {
                AppConfig.sessionId = tokenId;
            }

            String tokenKey = intent.getStringExtra("TOKEN_KEY");
            if (tokenKey != null) {
                AppConfig.userToken = tokenKey;
            }

            // Boolean and int extras always overwrite their field, falling back to the given
            // default when the extra is absent.
            AppConfig.showResult = intent.getBooleanExtra("SHOW_RESULT", false);

            AppConfig.defaultSide = intent.getIntExtra("CAMERA_FOR_PORTRAIT", LensFacing.FRONT.value);
            // This value can be forced to true further down when ADD_FACE_FLOW is set, so that
            // later override must stay after this line.
            AppConfig.enableSound = intent.getBooleanExtra("CALL_ADD_FACE", false);

            title = intent.getStringExtra("TITLE_SELECT");
            // These two extras must also be non-empty; the variable title is reused for many
            // unrelated extras.
            if (title != null && !title.isEmpty()) {
                AppConfig.clientId = title;
            }
            title = intent.getStringExtra("SUBTITLE_SELECT");
            if (title != null && !title.isEmpty()) {
                AppConfig.clientName = title;
            }

            AppConfig.captureMode = intent.getIntExtra("VERSION_SDK", ScanMode.STANDARD.value);

            // STANDARD turns tips off and ADVANCED turns them on; any other mode leaves showTips
            // as it was. SHOW_VALIDATION below can still force it on. For example, STANDARD mode
            // with SHOW_VALIDATION true ends with showTips true.
            if (AppConfig.captureMode == ScanMode.STANDARD.value) {
                AppConfig.showTips = false;
            } else if (AppConfig.captureMode == ScanMode.ADVANCED.value) {
                AppConfig.showTips = true;
            }

            boolean showResult = intent.getBooleanExtra("SHOW_VALIDATION", false);
            AppConfig.showValidation = showResult;
            if (showResult) {
                AppConfig.showTips = true;
            }

            AppConfig.autoCapture = intent.getBooleanExtra("DOWN_SIZE_IMAGE", false);
            AppConfig.captureAngles = intent.getIntExtra("VERSION_MULTI_FACE", CaptureAngles.THREE_ANGLES.value);

            // Unlike most flags here, TRACKING_FACE defaults to true when absent.
            AppConfig.isCompressed = intent.getBooleanExtra("TRACKING_FACE", true);
            AppConfig.useCameraPreview = intent.getBooleanExtra("SELECT_DOCUMENT", false);
            AppConfig.saveImages = intent.getBooleanExtra("SHOW_SWITCH", false);
            AppConfig.isTest = intent.getBooleanExtra("VERIFY_FACE_FLOW", false);
            AppConfig.isAutoCrop = intent.getBooleanExtra("ADD_FACE_FLOW", false);

            title = intent.getStringExtra("CHALLENGE_CODE");
            if (title != null) {
                AppConfig.customMessage = title;
            }
            // VERIFY_ID and ID_TYPE are read only in this flow. Otherwise customTitle and
            // cardIdKey keep their earlier values.
            if (AppConfig.isTest) {
                title = intent.getStringExtra("VERIFY_ID");
                if (title != null) {
                    AppConfig.customTitle = title;
                }
                title = intent.getStringExtra("ID_TYPE");
                if (title != null && !title.isEmpty()) {
                    AppConfig.cardIdKey = title;
                }
            }

            // ADD_FACE_FLOW overrides the CALL_ADD_FACE value read above.
            if (AppConfig.isAutoCrop) {
                AppConfig.enableSound = true;
            }

            AppConfig.useGps = intent.getBooleanExtra("COMPARE_FLOW", false);

            title = intent.getStringExtra("HASH_IMAGE_COMPARE");

            // Unlike the other strings, authToken is reset to an empty string when the extra is
            // missing or empty, so no earlier value survives.
            if (!CommonUtils.isNullOrEmpty(title)) {
                AppConfig.authToken = title;
            } else {
                AppConfig.authToken = "";
            }

            AppConfig.enableDebug = intent.getBooleanExtra("LIVENESS_STANDARD", false);
            AppConfig.showGuide = intent.getBooleanExtra("LIVENESS_ADVANCED", false);

            title = intent.getStringExtra("ADD_FACE_TITLE");
            if (!CommonUtils.isNullOrEmpty(title)) {
                AppConfig.outputDir = title;
            }

            AppConfig.forceRotate = intent.getBooleanExtra("USE_DIFFERENT_SERVER", false);
            // The endpoint URLs are read only when this flag is set; each missing one becomes an
            // empty string. When the flag is false, CommonUtils keeps its existing URLs.
            if (AppConfig.forceRotate) {
                title = intent.getStringExtra("URL_UPLOAD_IMAGE");
                CommonUtils.uploadImageUrl = title != null ? title : "";
                title = intent.getStringExtra("URL_OCR");
                CommonUtils.ocrUrl = title != null ? title : "";
                title = intent.getStringExtra("URL_COMPARE");
                CommonUtils.compareUrl = title != null ? title : "";
                title = intent.getStringExtra("URL_LIVENESS");
                CommonUtils.livenessUrl = title != null ? title : "";
                title = intent.getStringExtra("URL_ADD_FACE");
                CommonUtils.addFaceUrl = title != null ? title : "";
                title = intent.getStringExtra("URL_CHECK_MASKED_FACE");
                CommonUtils.checkMaskedFaceUrl = title != null ? title : "";
                title = intent.getStringExtra("URL_LIVENESS_CARD");
                CommonUtils.livenessCardUrl = title != null ? title : "";
                title = intent.getStringExtra("URL_MAPPING_ADDRESS");
                CommonUtils.mappingAddressUrl = title != null ? title : "";
                title = intent.getStringExtra("URL_OCR_FRONT");
                CommonUtils.ocrFrontUrl = title != null ? title : "";
                title = intent.getStringExtra("URL_VERIFY_FACE");
                CommonUtils.verifyFaceUrl = title != null ? title : "";
            }

            AppConfig.checkMask = intent.getBooleanExtra("CHECK_MASKED_FACE", false);
            AppConfig.checkLivenessCard = intent.getBooleanExtra("CHECK_LIVENESS_CARD", false);

            // Chosen from device capability, not from any extra: CAMERA2 when supported, otherwise
            // CAMERA1.
            AppConfig.cameraApi = (CommonUtils.isCamera2Supported() ? CameraType.CAMERA2 : CameraType.CAMERA1).value;

            // Defaults to true when the extra is absent.
            AppConfig.enableVibrate = intent.getBooleanExtra("SHOW_DIALOG_SUPPORT", true);
            AppConfig.hideHelp = intent.getBooleanExtra("HIDE_TRADE_MARK", false);

            AppConfig.showCustomColors = intent.getBooleanExtra("CHANGE_THEME", false);

            AppConfig.isSaveLog = intent.getBooleanExtra("ENABLE_GOT_IT", false);

            String cardLabel = intent.getStringExtra("GUIDE_PORTRAIT_PRO");
            String helpImagePath = intent.getStringExtra("LOGO");

            String language = intent.getStringExtra("LANGUAGE");

            // The color ints default to 0 and are assigned unconditionally below, so an absent
            // extra resets the stored color to 0.
            int btnColor = intent.getIntExtra("CHANGE_COLOR", 0);
            int btnTextColor = intent.getIntExtra("CHANGE_TEXT_COLOR", 0);
            int bgColor = intent.getIntExtra("CHANGE_COLOR_HELP", 0);

            // Logo size defaults to the current AppConfig values, so a missing extra keeps the
            // previous size.
            int logoWidth = intent.getIntExtra("WIDTH_LOGO", AppConfig.tradeMarkWidth);
            int logoHeight = intent.getIntExtra("HEIGHT_LOGO", AppConfig.tradeMarkHeight);

            if (!CommonUtils.isNullOrEmpty(cardLabel)) {
                AppConfig.cardLabel = cardLabel;
            }
            if (!CommonUtils.isNullOrEmpty(helpImagePath)) {
                AppConfig.helpImageUrl = helpImagePath;
            }
            AppConfig.buttonColor = btnColor;
            AppConfig.textColor = btnTextColor;
            AppConfig.backgroundColor = bgColor;
            AppConfig.tradeMarkWidth = logoWidth;
            AppConfig.tradeMarkHeight = logoHeight;
            if (!CommonUtils.isNullOrEmpty(language)) {
                AppConfig.language = language;
            }

            ArrayList<String> postCode = intent.getStringArrayListExtra("GET_POST_CODE");
            // The list is stored as-is, and only when present; otherwise extraPaths is unchanged.
            if (postCode != null) {
                AppConfig.extraPaths = postCode;
                postCode.size();
            }

            AppConfig.isProcessing = intent.getBooleanExtra("VALIDATE_POSTCODE", false);

            title = intent.getStringExtra("UNIT_ADD_FACE");
            if (!CommonUtils.isNullOrEmpty(title)) {
                AppConfig.testName = title;
            }

            AppConfig.isFirstRun = intent.getBooleanExtra("IS_TEST_AUTO", false);
            // The three hash extras are read only when IS_TEST_AUTO is true; each missing one
            // becomes an empty string.
            if (AppConfig.isFirstRun) {
                title = intent.getStringExtra("HASH_FRONT_AUTO");
                AppConfig.lastError = title != null ? title : "";
                title = intent.getStringExtra("HASH_REAR_AUTO");
                AppConfig.lastResult = title != null ? title : "";
                title = intent.getStringExtra("HASH_PORTRAIT_AUTO");
                AppConfig.sdkVersion = title != null ? title : "";
            }
        }

        // Read from the system secure settings even when there is no intent.
        AppConfig.frontImagePath = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        intBuffer = new int[4];

        // Resets the shared fragment step to INIT before initViews, so fragments created there
        // start from the first step.
        BaseFragment.initialState = CaptureStep.INIT.value;

        initViews();

        // The emulator check runs inside try so that an exception is only printed and does not
        // abort onCreate. In that case isRecording keeps its prior value.
        try {
            AppConfig.isRecording = CommonUtils.checkEmulator();
            Log.d("IDG_BaseActivity", "Running on emulator --> " + AppConfig.isRecording);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }
}

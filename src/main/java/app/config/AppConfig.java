/*
 * Holds the SDK's settings and run state as public static fields, so all code in the process
 * shares one copy with no locking or checks. Defaults for card type, lens side, capture mode,
 * angles, camera API and language come from the value fields of the scan type enums.
 * HelpCardFragment reads card type, colors, trademark size and help flags only in onCreateView, so
 * later changes do not reach a view already built.
 */
package app.config;

import app.scan.types.CameraType;
import app.scan.types.CaptureAngles;
import app.scan.types.IdDocumentType;
import app.scan.types.LanguageTag;
import app.scan.types.LensFacing;
import app.scan.types.ScanMode;

import java.util.ArrayList;

public class AppConfig {
    /**
     * No initializer, so it starts as null, unlike the string fields that start empty.
     */
    public static String cardLabel;
    public static String frontImagePath = "";
    public static String accessToken = "";
    public static String sessionId = "";
    public static String userToken = "";
    public static String secretKey = "YOUR_SECRET_KEY";
    public static boolean showResult = true;
    public static Integer defaultSide = LensFacing.FRONT.value;
    /**
     * The same 0.93 factor is kept twice, as a double and as a float; changing one leaves the
     * other as it was.
     */
    public static double scaleRatio = 0.93;
    public static float cropRatio = 0.93f;
    /**
     * Boxed Integer, so HelpCardFragment's cardType.intValue() fails if this is set to null.
     */
    public static Integer cardType = IdDocumentType.IDENTITY_CARD.value;
    public static boolean useCameraPreview = false;
    public static boolean enableDebug = false;
    public static boolean showGuide = true;
    public static String platform = "ANDROID";
    public static boolean enableVibrate = true;
    public static boolean saveImages = false;
    public static boolean enableSound = true;
    public static String customTitle = "";
    public static String customMessage = "";
    public static String cardIdKey = "CARD_ID";
    public static boolean hideHelp = false;
    public static String authToken = "";
    public static String clientId = "";
    public static String clientName = "";
    public static boolean showTips = true;
    /**
     * SHOW_VALIDATION: the result screen adds the validation tab.
     */
    public static boolean showValidation = false;
    /**
     * Customer id given to the face registration of VnptIdentityActivity; no launch extra sets it.
     */
    public static String customerId = "";
    public static int captureMode = ScanMode.STANDARD.value;
    public static int captureAngles = CaptureAngles.THREE_ANGLES.value;
    public static boolean isTest = false;
    public static boolean isAutoCrop = false;
    public static boolean useGps = false;
    public static int cameraApi = CameraType.CAMERA2.value;
    public static boolean allowGallery = false;
    public static boolean forceRotate = false;
    public static String outputDir = "";
    public static boolean checkMask = false;
    public static boolean checkLivenessCard = true;
    public static boolean showCustomColors = false;
    public static String helpImageUrl = "";
    /**
     * Color ints where 0 means unset: HelpCardFragment applies them only when showCustomColors is
     * true and all three are negative, which holds for ARGB colors with alpha 0x80 or more, for
     * example opaque white 0xFFFFFFFF is -1.
     */
    public static int buttonColor = 0;
    public static int textColor = 0;
    public static int backgroundColor = 0;
    /**
     * Trademark box size passed through CommonUtils.dpToPx by HelpCardFragment, only under the
     * custom color condition.
     */
    public static int tradeMarkWidth = 85;
    public static int tradeMarkHeight = 30;
    public static boolean showBorder = true;
    public static String language = LanguageTag.VIETNAMESE.value;
    public static ArrayList<String> extraPaths = new ArrayList<>();
    public static boolean isRecording = false;
    public static String testName = "test1";
    public static int validationCount = 0;
    public static boolean isProcessing = false;
    public static String lastError = "";
    public static String lastResult = "";
    public static boolean autoCapture;
    public static String sdkVersion = "";
    public static boolean isFirstRun = false;
    public static boolean isCompressed = false;
    public static boolean isSaveLog = false;
}

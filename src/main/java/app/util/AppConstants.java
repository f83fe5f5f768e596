package app.util;

import covid.enums.Language;

/**
 * Session values shared by every screen, each held in one field: who is signed in, on which
 * device, in which language, with which token. Request bodies copy them when they are built, so a
 * value must be set before the body is created. The keys the code must not hold as literals are
 * read from settings: a system property, else an environment variable.
 */
public class AppConstants {

    // "Android" + ANDROID_ID, sent as device_id
    public static String deviceId;

    // The signed-in user's phone number and full name, set from the stored user
    public static String phoneNumber;
    public static String fullName;

    // Language.code of the app language, "vi" or "en"
    public static String language = Language.VIETNAM.code;

    // "Bearer <token>" after login; sent as the Authorization header of every call to the server
    public static String accessToken = "";

    // Identity-verification tokens and key (native-lib, SplashActivity)
    public static String accessTokenEkyc;
    public static String tokenId;
    public static String tokenKey;
    public static String publicKey;

    // Exponent and modulus of the public key that turns the phone number into the key of the
    // Bluetooth contact upload (native-lib, SplashActivity)
    public static long eKey;
    public static long nKey;

    // AuthAction.value chosen on the login screen, read when the OTP is verified
    public static int authAction;

    // 3DES key of the QR codes; the same key encrypts on one screen and decrypts on another
    public static String secretKey = setting("ncovi.qr.key", "NCOVI_QR_KEY", "");

    // QR code and token issued by the server for the signed-in user
    public static String qrCode;
    public static String qrToken;

    // Whether the risk-factor popup opens by itself (prefs AUTO_SHOW_POPUP/SHOW), on the home tab
    // and on the main screen
    public static boolean showPopup;
    public static boolean showPopupWarning;

    // Values the Bluetooth device name is encoded with (contact tracing and its test screen)
    public static String PHONE_NUMBER_COUNTRY_CODE = setting("ncovi.ble.code", "NCOVI_BLE_CODE", "");
    public static String ENCODING_KEY = setting("ncovi.ble.key", "NCOVI_BLE_KEY", "");
    public static String appKey = setting("ncovi.ble.app.key", "NCOVI_BLE_APP_KEY", "");
    public static String appSecret = setting("ncovi.ble.app.secret", "NCOVI_BLE_APP_SECRET", "");
    // A number, as text
    public static String sessionId = setting("ncovi.ble.session", "NCOVI_BLE_SESSION", "0");

    // Event reported when the web view is left with its back button; none when empty
    public static String EVENT_BACK;

    // Put around the phone number in the title of the Bluetooth scan history, which shows it in
    // its national form, e.g. "0912345678"
    public static String titlePrefix = "0";
    public static String titleSuffix = "";

    /**
     * The system property, else the environment variable, else the fallback.
     */
    public static String setting(String property, String environment, String fallback) {
        String value = System.getProperty(property);
        if (value == null) {
            value = System.getenv(environment);
        }
        return value != null ? value : fallback;
    }
}

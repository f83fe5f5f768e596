package app.util;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telviren.innovation.covid19vnpt.model.dto.LocationAddress;
import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.ncovi.R;

import app.model.gson.NCoviApiUtils;
import covid.enums.TimeOfDay;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.text.Collator;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by every screen: text checks, dates, clicks, device state, input rules,
 * lists for the spinners, and the encodings of the Bluetooth tracing. Several names stand for the
 * same helper, because the screens call it under each of them.
 */
public class StringUtils {

    // Dates are shown and stored as "dd/MM/yyyy", times of day as "HH:mm"
    public static final String DATE_PATTERN = "dd/MM/yyyy";
    public static final String TIME_PATTERN = "HH:mm";
    public static final String DATE_TIME_PATTERN = "HH:mm, dd/MM/yyyy";

    // A click within this time of the last accepted one is ignored
    public static final long CLICK_INTERVAL = 1000L;

    // Distance in metres from the registered point beyond which a check-in is out of range
    public static final float AREA_RADIUS = 200f;

    // Between the name and the encoded number in a Bluetooth device name
    public static final String NAME_SEPARATOR = "#";

    // Six base-36 digits hold the encoded number, so a device name stays short
    public static final long CODE_RANGE = 36L * 36 * 36 * 36 * 36 * 36;

    // Set to 1 s in the past so the very first click is accepted
    public static long lastClickTime = -CLICK_INTERVAL;

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(String text) {
        return isEmpty(text);
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_PATTERN).format(date);
    }

    public static String formatTime(Date date) {
        return new SimpleDateFormat(TIME_PATTERN).format(date);
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat(DATE_TIME_PATTERN).format(date);
    }

    public static String toTimestamp(Date date) {
        return formatTime(date);
    }

    public static String toDateString(Date date) {
        return formatDate(date);
    }

    /**
     * Null when the text is not a "dd/MM/yyyy" date.
     */
    public static Date parseDate(String text) {
        return parse(text, DATE_PATTERN);
    }

    /**
     * Null when the text is not an "HH:mm, dd/MM/yyyy" time.
     */
    public static Date parseDateTime(String text) {
        return parse(text, DATE_TIME_PATTERN);
    }

    public static Date parse(String text, String pattern) {
        if (isEmpty(text)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The check-in session of the given time, as a TimeOfDay code: morning from 6:00, afternoon
     * from 12:00, evening from 18:00, and night before 6:00.
     */
    public static int getSessionType(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 6) {
            return TimeOfDay.DEM.code;
        } else if (hour < 12) {
            return TimeOfDay.SANG.code;
        } else if (hour < 18) {
            return TimeOfDay.CHIEU.code;
        }
        return TimeOfDay.TOI.code;
    }

    public static int getDateKey(Date date) {
        return getSessionType(date);
    }

    /**
     * Groups the thousands of a whole number, e.g. "1234567" gives "1,234,567". Other text is
     * returned as it is.
     */
    public static String formatNumber(String number) {
        try {
            return String.format(Locale.US, "%,d", Long.parseLong(number.trim()));
        } catch (Exception e) {
            return number;
        }
    }

    /**
     * True when the last accepted click was less than a second ago; such a click is ignored. A
     * rejected click does not move lastClickTime.
     */
    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isDoubleClick();
    }

    public static boolean isFastDoubleClick() {
        return isDoubleClick();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean canProceed(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * True when the GPS or the network location provider is on.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isLocationEnabled(Context context) {
        return isGpsEnabled(context);
    }

    public static boolean isLocationReady(Context context) {
        return isGpsEnabled(context);
    }

    public static boolean canGetLocation(Context context) {
        return isGpsEnabled(context);
    }

    public static boolean canRequestLocation(Context context) {
        return isGpsEnabled(context);
    }

    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLocationPermitted(Context context) {
        return hasLocationPermission(context);
    }

    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isNougatOrLater() {
        return isAtLeastNougat();
    }

    public static boolean isAndroidNougatOrLater() {
        return isAtLeastNougat();
    }

    public static boolean isAtLeastJellyBeanMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    // Bluetooth LE advertising needs Lollipop
    public static boolean isVersionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isBluetoothSupported() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public static boolean isBleSupported() {
        return isBluetoothSupported() && isVersionSupported();
    }

    public static boolean canUseBluetooth() {
        return isBleSupported();
    }

    /**
     * A phone number: 0, 84 or +84 followed by 9 or 10 digits.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.trim().matches("(\\+?84|0)[0-9]{9,10}");
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isValidDate(String date) {
        return parseDate(date) != null;
    }

    public static boolean isValidBirthday(String date) {
        return isValidDate(date);
    }

    /**
     * True when the "dd/MM/yyyy" date lies after now; false when it is not a date.
     */
    public static boolean isAfterToday(String date) {
        Date parsed = parseDate(date);
        return parsed != null && parsed.after(new Date());
    }

    public static boolean isDateAfterToday(String date) {
        return isAfterToday(date);
    }

    public static boolean isFutureDate(String date) {
        return isAfterToday(date);
    }

    /**
     * The session holds no token, so the server would refuse the call.
     */
    public static boolean isTokenExpired() {
        return isEmpty(AppConstants.accessToken);
    }

    /**
     * The country names for the nationality spinners, in the language of the resources: the app's
     * own name of Vietnam first, then the others in alphabetical order.
     */
    public static ArrayList<String> getCountryNames(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        ArrayList<String> others = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            if (!code.equals("VN")) {
                others.add(new Locale("", code).getDisplayCountry(locale));
            }
        }
        Collections.sort(others, Collator.getInstance(locale));
        ArrayList<String> countries = new ArrayList<>();
        countries.add(context.getString(R.string.vietnam_country));
        countries.addAll(others);
        return countries;
    }

    public static ArrayList<String> getCountryList(Context context) {
        return getCountryNames(context);
    }

    public static ArrayList<String> getCountries(Context context) {
        return getCountryNames(context);
    }

    /**
     * The countries after a "choose" prompt: position 0 of the nationality spinners means nothing
     * chosen.
     */
    public static ArrayList<String> getNationalities(Context context) {
        ArrayList<String> nationalities = getCountryNames(context);
        nationalities.add(0, context.getString(R.string.choose_quoc_gia));
        return nationalities;
    }

    /**
     * The health reminders the daily care dialog picks one of: the string-array care_messages of
     * the resources, in the app language.
     */
    public static ArrayList<String> getCareMessages(Context context) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.care_messages)));
    }

    /**
     * The set symptoms joined with ", " in a fixed order; the normal string when none is set.
     */
    public static String formatSymptoms(Context context, boolean sot, boolean ho, boolean khoTho, boolean khac) {
        ArrayList<String> symptoms = new ArrayList<>();
        if (sot) symptoms.add(context.getString(R.string.follow_sot));
        if (ho) symptoms.add(context.getString(R.string.follow_ho));
        if (khoTho) symptoms.add(context.getString(R.string.follow_khotho));
        if (khac) symptoms.add(context.getString(R.string.follow_daunguoi));
        if (symptoms.isEmpty()) {
            return context.getString(R.string.normal);
        }
        StringBuilder text = new StringBuilder(symptoms.get(0));
        for (int i = 1; i < symptoms.size(); i++) {
            text.append(", ").append(symptoms.get(i));
        }
        return text.toString();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Applies the language code to the resources of the activity's base context.
     */
    public static void setLocale(Activity activity, String lang) {
        Locale locale = new Locale(lang);
        Resources res = activity.getBaseContext().getResources();
        Configuration conf = new Configuration();
        if (isNougatOrLater()) {
            conf.setLocale(locale);
        } else {
            conf.locale = locale;
        }
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    /**
     * Reloads the signed-in user's name and phone number from the stored user after it changed.
     */
    public static void updateSession(Activity activity) {
        UserDTO user = activity != null ? NCoviApiUtils.getUser(activity) : null;
        if (user != null) {
            AppConstants.fullName = user.getFull_name();
            AppConstants.phoneNumber = user.getPhone_number();
        }
    }

    public static void logEvent(Activity activity, String event) {
        Log.d(activity.getClass().getSimpleName(), "event: " + event);
    }

    /**
     * Lays the view out at width x height pixels and draws it into a bitmap of that size.
     */
    public static Bitmap getViewBitmap(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Removes the fragments a saved state restored under these tags, so that an activity adding
     * its own under the same tags does not stack them over the restored ones.
     */
    public static void removeRestoredFragments(FragmentManager fragmentManager, String... tags) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (String tag : tags) {
            Fragment restored = fragmentManager.findFragmentByTag(tag);
            if (restored != null) {
                transaction.remove(restored);
            }
        }
        transaction.commit();
    }

    /**
     * Detaches and attaches each fragment again, so that its view is rebuilt in the container of
     * a layout set anew.
     */
    public static void reattachFragments(FragmentManager fragmentManager, Fragment... fragments) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.detach(fragment).attach(fragment);
        }
        transaction.commit();
    }

    /**
     * Writes the bitmap to cache/images/image.png, the file the share intent hands on through the
     * FileProvider.
     */
    public static void saveBitmap(Activity activity, Bitmap bitmap) {
        try {
            File folder = new File(activity.getCacheDir(), "images");
            folder.mkdirs();
            try (FileOutputStream stream = new FileOutputStream(new File(folder, "image.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            new File(new File(activity.getCacheDir(), "images"), "image.png").delete();
        }
    }

    /**
     * True when the current point lies more than AREA_RADIUS metres from the registered one.
     */
    public static boolean isOutsideArea(LocationAddress current, LocationAddress registered) {
        float[] distance = new float[1];
        Location.distanceBetween(current.getLatitude(), current.getLongitude(),
                registered.getLatitude(), registered.getLongitude(), distance);
        return distance[0] > AREA_RADIUS;
    }

    /**
     * The national number of a phone: digits only, without a leading 84 or 0, e.g. "0912345678",
     * "84912345678" and "+84912345678" all give "912345678".
     */
    public static String normalize(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        if (digits.startsWith("84")) {
            return digits.substring(2);
        } else if (digits.startsWith("0")) {
            return digits.substring(1);
        }
        return digits;
    }

    public static String replace(String text, String prefix, String suffix) {
        return (prefix == null ? "" : prefix) + text + (suffix == null ? "" : suffix);
    }

    /**
     * The key the Bluetooth contacts are uploaded under: the national number raised to eKey
     * modulo nKey (the public key from native-lib). Without a key the number itself is used.
     */
    public static String buildKey(String phone, long eKey, long nKey) {
        if (nKey <= 1) {
            return phone;
        }
        return new BigInteger(phone).modPow(BigInteger.valueOf(eKey), BigInteger.valueOf(nKey)).toString();
    }

    /**
     * The phone number shifted by a value derived from the code and key, written in at most six
     * base-36 digits. The server, holding the same code and key, shifts it back.
     */
    public static String encodePhoneNumber(long phone, String code, String key) {
        long shift = Math.floorMod((long) (code + key).hashCode(), CODE_RANGE);
        return Long.toString(Math.floorMod(phone + shift, CODE_RANGE), 36);
    }

    /**
     * The Bluetooth name "name#code" other devices read the encoded number from. A code already in
     * the name is replaced.
     */
    public static String encodeDeviceName(String name, long phone, String code, String key) {
        String plain = name == null ? "" : name;
        int separator = plain.indexOf(NAME_SEPARATOR);
        if (separator >= 0) {
            plain = plain.substring(0, separator);
        }
        return plain + NAME_SEPARATOR + encodePhoneNumber(phone, code, key);
    }

    /**
     * The encoded number carried by a Bluetooth name, or null when the name carries none.
     */
    public static String decodeDeviceName(String deviceName) {
        if (deviceName == null) {
            return null;
        }
        String code = deviceName.substring(deviceName.lastIndexOf(NAME_SEPARATOR) + 1);
        if (!deviceName.contains(NAME_SEPARATOR) || !code.matches("[0-9a-z]{1,6}")) {
            return null;
        }
        return code;
    }

    public static String bdHash(String name, long id, String appKey, String appSecret) {
        return encodeDeviceName(name, id, appKey, appSecret);
    }

    public static String decodePhone(String deviceName) {
        return decodeDeviceName(deviceName);
    }
}

/*
 * Static helpers for an Android app: factories that build Retrofit service proxies over OkHttp,
 * plus small utilities for byte formatting, lookups in DataObject lists, QR bitmaps, camera flash
 * checks, screen shape and confirmation dialogs. Each service factory builds a new OkHttpClient
 * with 30-second timeouts, the interceptor from createLoggingInterceptor and a header interceptor,
 * then a Gson that decodes numeric booleans through BooleanTypeAdapter, and finally a Retrofit
 * proxy whose host can be replaced through baseUrl. The get*Service methods only delegate to these
 * factories, so every call yields a fresh client and proxy. The only state the network code reads
 * is AppConstants.accessToken, which the three INcoviServices factories read on each request.
 */
package com.telviren.innovation.covid19vnpt.retrofit;

import android.app.AlertDialog;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.ncovi.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import app.util.ApiConfig;
import app.util.AppConstants;
import app.util.AuthCallback;
import app.util.StringUtils;
import app.util.YesBackListener;
import app.util.CancelListener;
import app.util.AcceptListener;
import app.util.NoListener;
import app.util.OkListener;
import app.util.CancelOkListener;
import covid.net.TlsSocketFactory;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    /**
     * Writes each byte as 0x plus two lowercase hex digits, separated by commas inside braces:
     * {0x1F, (byte) 0xA0} gives "{ 0x1f, 0xa0 }". An empty array gives "{  }" and a null array
     * gives null.
     */
    public static String bytesToHexString(byte[] bArray) {
        if (bArray == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder("{ ");
        for (int i = 0; i < bArray.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }

            byte b = bArray[i];
            // Masking with 0xF0 before the shift drops the sign extension of negative bytes:
            // (byte) 0xA0 is -96, & 0xF0 gives 0xA0, >> 4 gives 10, and forDigit turns that into
            // 'a'.
            char hexDigit1 = Character.forDigit((b & 0xF0) >> 4, 16);
            char hexDigit2 = Character.forDigit((b & 0x0F), 16);
            sb.append(String.format("0x%1$s%2$s", hexDigit1, hexDigit2));
        }
        sb.append(" }");

        return sb.toString();
    }

    /**
     * Tests for whole-string equality ignoring case, not for a substring. A null str, a null entry
     * or a null varargs array never produces a match.
     */
    public static boolean containsIgnoreCase(String str, String... strings) {
        if (strings == null) return false;

        for (String string : strings) {
            if (str != null && string != null && str.equalsIgnoreCase(string)) return true;
        }

        return false;
    }

    /**
     * Compares the characteristic's UUID string, ignoring case, with the single value
     * ApiConfig.echoUrl. A null characteristic yields false.
     */
    public static boolean isMatchingCharacteristic(BluetoothGattCharacteristic characteristic) {
        String characteristicString = ApiConfig.echoUrl;
        return characteristic != null && containsIgnoreCase(characteristic.getUuid()
                .toString(), characteristicString);
    }


    /**
     * Linear scan that returns the ID of the first element whose name equals name ignoring case.
     * The result is "" when the list is null, when name is empty by StringUtils.isEmpty, or when
     * nothing matches. Elements must be non-null, since getName is called on each one.
     */
    public static String findIdByName(String name, ArrayList<DataObject> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String childName = list.get(i).getName();
                if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(childName)) {
                    if (childName.equalsIgnoreCase(name)) {
                        return list.get(i).getID();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Collects the elements whose parent ID equals idOrParentId, but only the first contiguous run
     * of them. Parent IDs [A, B, B, C, B] queried with B give the second and third elements, not
     * the fifth. The list is therefore expected to be grouped by parent, and the result is empty,
     * never null, when nothing matches.
     */
    public static ArrayList<DataObject> getChildrenOf(String idOrParentId, ArrayList<DataObject> list) {
        ArrayList<DataObject> list1 = new ArrayList<DataObject>();
        boolean startget = false;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String parentId = list.get(i).getParentID();
                if (!StringUtils.isEmpty(parentId) && !StringUtils.isEmpty(idOrParentId)) {
                    if (parentId.equals(idOrParentId)) {
                        startget = true;
                        list1.add(list.get(i));
                    }
                    // The first non-empty, different parent ID after a match ends the scan.
                    // Elements with an empty parent ID are skipped without ending the run.
                    if (startget && !parentId.equals(idOrParentId))
                        break;
                }
            }
        }
        return list1;
    }

    /**
     * The encoded path, plus "?" and the encoded query when OkHttp reports one: /a/b with query
     * x=1 gives "/a/b?x=1", and with no query just "/a/b".
     */
    public static String getPathAndQuery(HttpUrl url) {
        final String path = url.encodedPath();
        String query = url.encodedQuery();
        return query != null ? path + "?" + query : path;
    }

    /**
     * Differs from the other factories in two ways: it sends no Authorization header, and it is
     * the only one that installs TlsSocketFactory.
     */
    public static IMapsServices createMapsServices(Context context) {
        final HttpLoggingInterceptor loggingInterceptor = createLoggingInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.callTimeout(30, TimeUnit.SECONDS);
        builder.addInterceptor(loggingInterceptor);
        // header() replaces any Content-Type already present instead of adding a second one.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.header("Content-Type", "application/json");
                request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lets JSON numbers 0 and 1 decode into Boolean fields of the response models.
        gsonBuilder.registerTypeAdapter(Boolean.class, new BooleanTypeAdapter());
        Gson gson = gsonBuilder.create();


        // If TlsSocketFactory throws any of the three caught exceptions, the stack trace is
        // printed and the client keeps OkHttp's default TLS setup, so the service is still
        // created.
        try {
            // TLS
            TlsSocketFactory sc = new TlsSocketFactory();
            // OkHttp's sslSocketFactory takes the factory together with its X509TrustManager, so
            // the first trust manager is cast and passed with it.
            X509TrustManager tm = (X509TrustManager) sc.trustManagers[0];
            if (tm != null) {
                builder.sslSocketFactory(sc, tm);
            }

        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

        // The client is built only after the TLS step, so the socket factory, when it was set,
        // becomes part of this client.
        OkHttpClient client = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl("https://maps.vnpost.vn"))
                .client(client);
        Retrofit retrofit2 = retrofitBuilder.build();
        IMapsServices service = retrofit2.create(IMapsServices.class);
        return service;
    }

    /**
     * Encodes text as a size-by-size QR matrix and paints one bitmap pixel per module. ZXing
     * rejects input such as empty text with IllegalArgumentException, which is turned into a null
     * result.
     */
    public static Bitmap createQrCodeBitmap(Context context, String text, int size) throws WriterException {
        BitMatrix result;

        try {
            BarcodeFormat dataMatrix = BarcodeFormat.DATA_MATRIX;
            result = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, size, size, null);
        } catch (IllegalArgumentException iae) {
            // Encoding failures of this kind return null instead of a bitmap. A WriterException still
            // propagates to the caller.
            return null;
        }

        // The matrix dimensions are used instead of size, because these are what the loop and the
        // bitmap must agree on.
        final int width = result.getWidth();
        final int height = result.getHeight();
        final int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            // Pixels are stored row-major, so (x, y) sits at y * width + x: with width 200, the
            // point (5, 2) lands at index 405.
            final int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Set modules get md_black and clear modules get md_white; both colors are looked
                // up from the resources for every pixel.
                pixels[offset + x] = result.get(x, y) ? context.getResources().getColor(R.color.md_black) : context.getResources().getColor(R.color.md_white);
            }
        }

        // ARGB_4444 stores 2 bytes per pixel, half of ARGB_8888, at a reduced color depth.
        // setPixels uses width as the stride to match the layout of the array.
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;


    }


    /**
     * Each button listener receives authCallback, so the choice the user makes is reported through
     * that callback.
     */
    public static void showYesCancelDialog(Context context, String title, String message, final AuthCallback authCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getResources().getString(R.string.yes_back), new YesBackListener(authCallback))
                .setNegativeButton(context.getResources().getString(R.string.cancle), new CancelListener(authCallback));
        AlertDialog dialog = builder.create();
        dialog.show();
        // The buttons are fetched only after show(), because AlertDialog creates them when the
        // dialog is shown; the null check skips the coloring if either one is missing.
        Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        if (btnPositive != null && btnNegative != null) {
            btnPositive.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            btnNegative.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
    }


    /**
     * Returns false for a null camera, for a null current flash mode, for a null or empty list of
     * supported modes, or when the only supported mode is FLASH_MODE_OFF. Otherwise it returns
     * true.
     */
    public static boolean hasFlash(Camera cam) {
        if (cam != null) {
            Camera.Parameters params = cam.getParameters();

            if (params.getFlashMode() == null) {
                return false;
            }

            List<String> supportedFlashModes = params.getSupportedFlashModes();
            // && binds tighter than ||, so size() == 1 and the off check together form a single
            // condition.
            if (supportedFlashModes == null || supportedFlashModes.isEmpty() || supportedFlashModes.size() == 1 && supportedFlashModes.get(0).equals(Camera.Parameters.FLASH_MODE_OFF)) {
                return false;
            }

            return true;
        }
        return false;
    }


    /**
     * Level.NONE means nothing is logged; all four service factories take their logging
     * interceptor from here, so one change affects all of them.
     */
    public static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        interceptor.setLevel(level);
        return interceptor;
    }

    /**
     * Sends the JSON content type and the session token on every request, targeting the host
     * returned by baseUrl.
     */
    public static INcoviServices createNcoviServices(Context context) {
        final HttpLoggingInterceptor loggingInterceptor = createLoggingInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.callTimeout(30, TimeUnit.SECONDS);
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.header("Content-Type", "application/json");
                // Same base URL and service interface as createNcoviApiService; the
                // Authorization value is the session token, taken from AppConstants at request time.
                requestBuilder.header("Authorization", AppConstants.accessToken);
                request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Boolean.class, new BooleanTypeAdapter());
        Gson gson = gsonBuilder.create();

        OkHttpClient client = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl("https://api.health-app.example"))
                .client(client);
        Retrofit retrofit2 = retrofitBuilder.build();
        INcoviServices service = retrofit2.create(INcoviServices.class);
        return service;
    }

    /**
     * Builds a client configured exactly as createNcoviServices does; getAuthService and
     * getApiService both use it.
     */
    public static INcoviServices createNcoviApiService(Context context) {
        final HttpLoggingInterceptor loggingInterceptor = createLoggingInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.callTimeout(30, TimeUnit.SECONDS);
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.header("Content-Type", "application/json");
                // The same session token as createNcoviServices.
                requestBuilder.header("Authorization", AppConstants.accessToken);
                request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Boolean.class, new BooleanTypeAdapter());
        Gson gson = gsonBuilder.create();

        OkHttpClient client = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl("https://api.health-app.example"))
                .client(client);
        Retrofit retrofit2 = retrofitBuilder.build();
        INcoviServices service = retrofit2.create(INcoviServices.class);
        return service;
    }


    /**
     * Uses the same header and Gson setup as the other INcoviServices factories, pointed at a
     * different default host.
     */
    public static INcoviServices createTokhaiServices() {
        final HttpLoggingInterceptor loggingInterceptor = createLoggingInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.callTimeout(30, TimeUnit.SECONDS);
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.header("Content-Type", "application/json");
                // This factory needs no Context and targets its own base URL with the session
                // token.
                requestBuilder.header("Authorization", AppConstants.accessToken);
                request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Boolean.class, new BooleanTypeAdapter());
        Gson gson = gsonBuilder.create();

        OkHttpClient client = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl("https://declaration-api.example"))
                .client(client);
        Retrofit retrofit2 = retrofitBuilder.build();
        INcoviServices service = retrofit2.create(INcoviServices.class);
        return service;
    }

    /**
     * The base URL of a client: the system property ncovi.api.url when it is set (one server
     * answers for all three hosts, since their paths do not collide), else the given one.
     */
    public static String baseUrl(String url) {
        return System.getProperty("ncovi.api.url", url);
    }

    // The app's server, sent the session token
    public static INcoviServices getNcoviService(Context context) {
        return createNcoviServices(context);
    }

    // Log in, OTP and OTP resend
    public static INcoviServices getAuthService(Context context) {
        return createNcoviApiService(context);
    }

    // The quarantine registration of the supervision screens
    public static INcoviServices getApiService(Context context) {
        return createNcoviApiService(context);
    }

    // The declaration host, which lists the QR codes of the user and the dependants
    public static INcoviServices getQRCodeService() {
        return createTokhaiServices();
    }

    // The maps host, for reverse geocoding
    public static IMapsServices getMapService(Context context) {
        return createMapsServices(context);
    }

    /**
     * Case-sensitive: only "GET" and "HEAD" return false, so "get" counts as allowing a body. A
     * null method throws NullPointerException.
     */
    public static boolean permitsRequestBody(String method) {
        return !(method.equals("GET") || method.equals("HEAD"));
    }

    // 1 = portrait, 2 = landscape, 3 = square display
    public static int getScreenOrientationType(Context context) {
        // Width and height are the current size of the default display, so the result follows the
        // current rotation.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        if (display.getWidth() == display.getHeight()) {
            return 3;
        }

        // Configuration.ORIENTATION_PORTRAIT is 1 and ORIENTATION_LANDSCAPE is 2: a 1080x1920
        // display gives 1 and a 1920x1080 display gives 2.
        return (display.getWidth() < display.getHeight()) ? Configuration.ORIENTATION_PORTRAIT
                : Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Follows the same build, show, then color order as showYesCancelDialog, with accept and no
     * labels and their own listeners.
     */
    public static void showAcceptNoDialog(Context context, String title, String message, final AuthCallback authCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getResources().getString(R.string.accept_btn), new AcceptListener(authCallback))
                .setNegativeButton(context.getResources().getString(R.string.no), new NoListener(authCallback));
        AlertDialog dialog = builder.create();
        dialog.show();
        Button btnOk = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button btnCancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        if (btnOk != null && btnCancel != null) {
            btnOk.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            btnCancel.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
    }

    /**
     * Same pattern again, using the platform's ok and cancel strings.
     */
    public static void showOkCancelDialog(Context context, String title, String message, final AuthCallback authCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getResources().getString(android.R.string.ok), new OkListener(authCallback))
                .setNegativeButton(context.getResources().getString(android.R.string.cancel), new CancelOkListener(authCallback));
        AlertDialog dialog = builder.create();
        dialog.show();
        Button btnOk = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button btnCancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        if (btnOk != null && btnCancel != null) {
            btnOk.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            btnCancel.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
    }

    // Maps 0 to false, 1 to true and any other number to null.
    public static class BooleanTypeAdapter implements JsonDeserializer<Boolean> {
        @Override
        public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // getAsInt reads a number or a numeric string, so 1 and "1" both give true and 1.7
            // truncates to 1. A JSON literal true fails with NumberFormatException, because its
            // text "true" is not an integer.
            int code = json.getAsInt();
            switch (code) {
                case 0:
                    return false;
                case 1:
                    return true;
            }
            // Any other integer, such as 2 or -1, falls through the switch, so the field is left
            // null.
            return null;
        }
    }
}

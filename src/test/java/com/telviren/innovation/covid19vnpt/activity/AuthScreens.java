package com.telviren.innovation.covid19vnpt.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.telviren.innovation.covid19vnpt.TestSupport;
import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.model.param.UpdateInformationParam;
import com.telviren.innovation.ncovi.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.model.gson.NCoviApiUtils;
import app.util.AppConstants;
import app.util.StringUtils;
import covid.enums.Language;

/**
 * Drives the start path and the log-in screens as a user does: the launcher, taps, typing, and
 * the screens each one opens.
 */
public final class AuthScreens {

    private AuthScreens() {
    }

    /** The stand-in server, a session as after a cold start, and the location permission granted. */
    public static void reset() {
        TestSupport.server();
        forget();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Clears the session values the app keeps in static fields, after a test too: the last tap
     * time is on the clock these tests move forward, which starts again in the next test.
     */
    public static void forget() {
        AppConstants.accessToken = "";
        AppConstants.authAction = 0;
        AppConstants.language = Language.VIETNAM.code;
        StringUtils.lastClickTime = -StringUtils.CLICK_INTERVAL;
    }

    /** Starts the app from its launcher intent and lets the splash's second pass. */
    public static SplashActivity launch() {
        Context context = TestSupport.context();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    /** The intent of the next screen the activity starts, once it has. */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        TestSupport.await(() -> shadowOf(from).peekNextStartedActivity() != null
                && type.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the screen the activity started, from the intent it sent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** A tap, a second after the one before (the screens drop double taps). */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void select(Spinner spinner, String name) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((DataObject) spinner.getItemAtPosition(i)).getName().equals(name)) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    /** Log-in screen: types the phone and taps "log in"; the OTP screen the app opens. */
    public static ValidateOTPActivity requestOtp(String phone) {
        LoginActivity login = next(launch(), LoginActivity.class);
        login.edtPhone.setText(phone);
        click(login.btnLogin);
        return next(login, ValidateOTPActivity.class);
    }

    public static void sendOtp(ValidateOTPActivity screen, String otp) {
        EditText[] fields = {screen.mOtp1Et, screen.mOtp2Et, screen.mOtp3Et, screen.mOtp4Et, screen.mOtp5Et, screen.mOtp6Et};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(otp.substring(i, i + 1));
        }
        click(screen.findViewById(R.id.btnSendOTP));
    }

    /**
     * A user the stand-in knows, with a whole profile in Hà Nội, made through the app's calls; this
     * device keeps no session of it.
     */
    public static void seedProfile(String phone, String fullName) {
        TestSupport.signIn(phone, fullName);
        UpdateInformationParam param = new UpdateInformationParam();
        param.setPhone_number(phone);
        param.setFull_name(fullName);
        param.setCmt("001090000001");
        param.setBirthday("01/02/1990");
        param.setGender("Nam");
        param.setCountry("Việt Nam");
        param.setTinh_tp("Thành phố Hà Nội");
        param.setTinh_tp_id("01");
        param.setQuan_huyen("Quận Hoàn Kiếm");
        param.setQuan_huyen_id("002");
        param.setXa_phuong("Phường Đồng Xuân");
        param.setXa_phuong_id("00040");
        param.setAddress("12 Hàng Đào, Phường Đồng Xuân, Quận Hoàn Kiếm, Thành phố Hà Nội");
        assertTrue(NCoviApiUtils.postCapNhatThongTin2(TestSupport.context(), param));
        NCoviApiUtils.clearUser(TestSupport.context());
    }
}

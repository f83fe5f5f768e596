package com.telviren.innovation.covid19vnpt;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.covid19vnpt.model.param.LoginParam;
import com.telviren.innovation.covid19vnpt.model.param.OTPParam;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import app.model.gson.NCoviApiUtils;
import app.util.AppConstants;
import standin.server.ApiServer;

/**
 * Shared by the tests: the stand-in server on a free loopback port (the app's base URLs point at
 * it through the ncovi.api.url setting), a signed-in user, and waiting for the app's background
 * threads, which post their results to the main looper.
 */
public final class TestSupport {

    private static ApiServer server;

    private TestSupport() {
    }

    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("ncovi.api.url", server.url());
        }
        return server;
    }

    /**
     * ButterKnife takes a tap only after the main looper has run since the previous one, and the
     * app's own guard only a second after the previous one (both static); a test that ends right
     * after a tap would leave the next test's taps dropped.
     */
    public static void enableTaps() {
        app.util.StringUtils.lastClickTime = -app.util.StringUtils.CLICK_INTERVAL;
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** The body's timestamp is the second it was sent: after start, and not later than now. */
    public static void assertSentBetween(long start, JsonObject body) {
        double sent = body.get("timestamp").getAsDouble();
        assertTrue(sent + " sent, started at " + start, sent >= start / 1000 && sent <= System.currentTimeMillis() / 1000.0);
    }

    /**
     * Logs in through the stand-in with the app's own calls (login, then the OTP it issued) and
     * stores the session as the OTP screen does, so the launcher opens the main screen.
     */
    public static UserDTO signIn(String phone, String fullName) {
        enableTaps();
        Context context = context();
        server();
        AppConstants.deviceId = "Android-test";
        LoginParam login = new LoginParam();
        login.setPhone_number(phone);
        login.setFull_name(fullName);
        login.setDevice_id(AppConstants.deviceId);
        assertTrue(NCoviApiUtils.postLogin2(context, login));
        OTPParam otp = new OTPParam();
        otp.setPhone_number(phone);
        otp.setFull_name(fullName);
        otp.setDevice_id(AppConstants.deviceId);
        otp.setOtp(server.otp(phone));
        assertTrue(NCoviApiUtils.postOTP2(context, otp));
        UserDTO user = new UserDTO();
        user.setPhone_number(phone);
        user.setFull_name(fullName);
        user.setAccess_token(AppConstants.accessToken);
        NCoviApiUtils.saveUser(context, user);
        AppConstants.phoneNumber = phone;
        AppConstants.fullName = fullName;
        return user;
    }
}

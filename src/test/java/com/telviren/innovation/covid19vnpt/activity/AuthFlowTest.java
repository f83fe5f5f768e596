/*
 * Drives the sign-in screens end to end under Robolectric against the test API server. Each test
 * starts the app from its launcher intent and moves from screen to screen by building the activity
 * each screen started, using the intent that screen sent. It then checks labels, toasts, stored
 * preferences and what the server recorded. setUp resets the static session values and grants
 * location before fetching the shared server, and tearDown clears those statics again. Taps,
 * screen changes, phone entry and OTP entry all go through the AuthScreens helpers.
 */
package com.telviren.innovation.covid19vnpt.activity;

import static com.telviren.innovation.covid19vnpt.activity.AuthScreens.click;
import static com.telviren.innovation.covid19vnpt.activity.AuthScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.telviren.innovation.covid19vnpt.TestSupport;
import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.model.gson.NCoviApiUtils;
import standin.server.ApiServer;

/** Log in, OTP, register and the owner's information against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AuthFlowTest {

    /**
     * Set in setUp; tests read issued OTP codes, request bodies and stored profiles from it.
     */
    ApiServer server;

    @After
    public void tearDown() {
        // Runs after every test, so the language, token and click-guard values set here never
        // reach the next test class.
        AuthScreens.forget();
    }

    @Before
    public void setUp() {
        AuthScreens.reset();
        server = TestSupport.server();
    }

    @Test
    public void languageSwitchRelabelsAndIsKept() {
        // next waits until the splash has started LoginActivity, then builds that screen from the
        // intent it sent.
        LoginActivity login = next(AuthScreens.launch(), LoginActivity.class);
        click(login.btnEnglish);
        assertEquals("Register", login.titleRegister.getText().toString());
        assertEquals("Log in", login.btnLogin.getText().toString());
        // The language choice is written to the CacheUser preferences under LANGUAGE, so it
        // outlives this screen.
        assertEquals("en", TestSupport.context().getSharedPreferences("CacheUser", 0).getString("LANGUAGE", null));
        // A new launch with a new login screen shows English labels, which proves the stored
        // choice is read again at start.
        assertEquals("New account", next(AuthScreens.launch(), LoginActivity.class).btnRegisterNew.getText().toString());
    }

    @Test
    public void emptyPhoneIsRefused() {
        LoginActivity login = next(AuthScreens.launch(), LoginActivity.class);
        // No phone has been typed, so the screen answers with a toast and starts no other
        // activity.
        click(login.btnLogin);
        assertEquals("Vui lòng nhập số điện thoại", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginWithIssuedOtpShowsStoredProfile() {
        // The profile is created through the app's own calls and the local user is then cleared,
        // so this device starts signed out.
        AuthScreens.seedProfile("0912000002", "Nguyễn Văn A");
        ValidateOTPActivity otp = AuthScreens.requestOtp("0912000002");
        // The OTP message keeps the first three and the last three digits and masks the four
        // between them.
        assertEquals("Mã OTP đã gửi tới số 091xxxx002", otp.tvPhoneNumberOtp.getText().toString());
        // server.otp returns the code the server issued for this number; sendOtp types it one
        // digit per field.
        AuthScreens.sendOtp(otp, server.otp("0912000002"));

        InformationOwnerActivity owner = next(otp, InformationOwnerActivity.class);
        assertEquals("Nguyễn Văn A", owner.edtFullName.getText().toString());
        assertEquals("001090000001", owner.edtCMND.getText().toString());
        assertEquals("01/02/1990", owner.edtBirthday.getText().toString());
        assertTrue(owner.rbMale.isChecked());
        assertEquals("12 Hàng Đào", owner.edtSoNha.getText().toString());
        assertEquals("Phường Đồng Xuân", ((DataObject) owner.villageSpn.getSelectedItem()).getName());
        // The owner screen masks the same middle digits, but with asterisks rather than x.
        assertEquals("091****002", owner.edtPhone.getText().toString());
        assertTrue(NCoviApiUtils.getUser(owner).getAccess_token().startsWith("Bearer "));
    }

    @Test
    public void wrongOtpIsRefused() {
        ValidateOTPActivity otp = AuthScreens.requestOtp("0912000003");
        // The sent code always differs from the issued one: if the server issued 000000 the test
        // sends 111111, otherwise it sends 000000.
        AuthScreens.sendOtp(otp, server.otp("0912000003").equals("000000") ? "111111" : "000000");
        // The check goes through the network off the main thread, so the test polls until a toast
        // appears.
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Mã OTP không đúng", ShadowToast.getTextOfLatestToast());
        assertFalse(otp.isFinishing());
        assertNull(NCoviApiUtils.getUser(otp).getAccess_token());
    }

    @Test
    public void resendAsksTheServerAndRestartsTheCountdown() {
        ValidateOTPActivity otp = AuthScreens.requestOtp("0912000004");
        // Moves the main looper clock 181 seconds forward, long enough for the resend link to
        // become enabled, as the next assertion checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        assertTrue(otp.tvReOTP.isEnabled());
        click(otp.tvReOTP);
        // The link turning disabled again shows the countdown restarted; only then is the resend
        // request body read from the server.
        TestSupport.await(() -> !otp.tvReOTP.isEnabled());
        assertEquals("0912000004", server.lastBody("/login/otp/resend").get("phone_number").getAsString());
        assertEquals(View.VISIBLE, otp.tvTimeCount.getVisibility());
    }

    @Test
    public void registerWithFullProfile() {
        AuthScreens.launch();
        // Built directly with an explicit intent, after a launch, so the app's start path has
        // already run.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(TestSupport.context(), RegisterActivity.class)).setup().get();
        register.edtFullName.setText("Trần Thị B");
        // The birthday is typed as eight bare digits; the stored value gains slashes after the day
        // and the month.
        register.edtBirthday.setText("15081992");
        register.rbFemale.setChecked(true);
        register.edtCMND.setText("079192000123");
        // Province, district and village are chosen in that order. Each select sets the position,
        // then idles the looper before the next spinner is searched.
        AuthScreens.select(register.provinceSpn, "Thành phố Hồ Chí Minh");
        AuthScreens.select(register.districtSpn, "Quận 3");
        AuthScreens.select(register.villageSpn, "Phường Võ Thị Sáu");
        register.edtSoNha.setText("5 Nguyễn Đình Chiểu");
        register.edtPhone.setText("0987000005");
        click(register.cbCamKet);
        // The commitment box is ticked first. Sending the OTP saves the entered user locally
        // before any code is checked, as the stored DTO read below shows.
        click(register.btnSendOTP);

        ValidateOTPActivity otp = next(register, ValidateOTPActivity.class);
        UserDTO stored = NCoviApiUtils.getUser(otp);
        assertEquals("15/08/1992", stored.getBirthday());
        assertEquals("27139", stored.getPostCodeVillage());
        // The stored address joins house number, village, district and province, separated by
        // commas.
        assertEquals("5 Nguyễn Đình Chiểu, Phường Võ Thị Sáu, Quận 3, Thành phố Hồ Chí Minh", stored.getAddress());
        AuthScreens.sendOtp(otp, server.otp("0987000005"));

        InformationOwnerActivity owner = next(otp, InformationOwnerActivity.class);
        assertEquals("Trần Thị B", owner.edtFullName.getText().toString());
        JsonObject profile = server.profile("0987000005");
        assertEquals("079192000123", profile.get("cmt").getAsString());
        assertEquals("770", profile.get("quan_huyen_id").getAsString());
    }

    @Test
    public void confirmOwnerInformationIsStored() {
        AuthScreens.seedProfile("0912000006", "Phạm Văn D");
        ValidateOTPActivity otp = AuthScreens.requestOtp("0912000006");
        AuthScreens.sendOtp(otp, server.otp("0912000006"));
        InformationOwnerActivity owner = next(otp, InformationOwnerActivity.class);
        owner.edtSoNha.setText("34 Hàng Bạc");
        click(owner.cbCamKet);
        click(owner.btnYes);

        // Confirming the owner information starts the main screen.
        AuthScreens.started(owner, MainActivityV2.class);
        JsonObject profile = server.profile("0912000006");
        // The new house number is joined with the seeded area to form the address sent to the
        // server.
        assertEquals("34 Hàng Bạc, Phường Đồng Xuân, Quận Hoàn Kiếm, Thành phố Hà Nội", profile.get("address").getAsString());
        assertEquals("Phạm Văn D", NCoviApiUtils.getUser(owner).getFull_name());
    }
}

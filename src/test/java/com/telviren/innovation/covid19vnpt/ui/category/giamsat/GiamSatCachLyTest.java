/*
 * Exercises home-quarantine supervision under Robolectric. Registration runs through the category
 * tab: commitment, eligibility from the server, home location from simulated GPS fixes, and a face
 * capture through the eKYC face screen against an EkycServer started for each test. The tests also
 * cover the supervision service's location report and the check-in screen's distance and face
 * checks. setUp sets the face screen's static keys, grants permissions, shifts the default time
 * zone so the local hour falls in the morning session, and signs in a phone number taken from the
 * clock. tearDown restores the zone and stops the server. Location, network and face steps finish
 * asynchronously, so each flow moves on only after await sees the next fragment, dialog or server
 * record.
 */
package com.telviren.innovation.covid19vnpt.ui.category.giamsat;

import static com.telviren.innovation.covid19vnpt.TestSupport.assertSentBetween;
import static com.telviren.innovation.covid19vnpt.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telviren.idg.sdk.activity.EkycTestSupport;
import com.telviren.innovation.covid19vnpt.TestSupport;
import com.telviren.innovation.covid19vnpt.activity.MainActivityV2;
import com.telviren.innovation.covid19vnpt.serivce.SendLocationGiamSatService;
import com.telviren.innovation.ncovi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import app.model.gson.NCoviApiUtils;
import app.util.AppConstants;
import app.util.StringUtils;
import covid.enums.TaskState;
import standin.ekyc.EkycServer;
import standin.server.ApiServer;

/**
 * Home quarantine from the category tab's screens: registration (eligibility, home on the map,
 * face through the real face screen on the stand-in verification server, its result handed back
 * the way Robolectric does) and the check-in of a session.
 */
@RunWith(RobolectricTestRunner.class)
public class GiamSatCachLyTest {

    /**
     * Every fix during registration uses these coordinates, and the server's stored home is
     * checked against them.
     */
    static final double HOME_LAT = 21.0285, HOME_LON = 105.8542;
    ApiServer server;
    EkycServer ekyc;
    TimeZone zone;
    String phone;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // A new verification server for each test, stopped in tearDown.
        ekyc = EkycServer.start(0);
        EkycTestSupport.frontCamera();
        Context context = TestSupport.context();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // GPS must be enabled for the fixes simulated by fix to reach the app.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // the face screen's keys, as the splash screen sets them from native-lib (the splash is not
        // started here: that library loads in one class loader only, and this graphics mode has its own)
        AppConstants.accessTokenEkyc = "Bearer ekyc-token";
        AppConstants.tokenId = "token-id";
        AppConstants.tokenKey = "token-key";
        // Resets the double-tap guard so the first tap of this test is not dropped.
        StringUtils.lastClickTime = -StringUtils.CLICK_INTERVAL;
        // a local hour in the morning session, whatever the hour here
        zone = TimeZone.getDefault();
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Java's % can return a negative value, so 24 is added and the result reduced again. At
        // UTC hour 14: (9-14)%24 is -5, plus 24 is 19, %24 is 19; since 19 > 12 the zone becomes
        // GMT-5 and the local hour is 9. At hour 3 the offset is 6, giving GMT+6.
        int offset = ((9 - hour) % 24 + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 12 ? offset - 24 : offset)));
        // The microsecond part of nanoTime gives six zero-padded digits, so the number usually
        // differs from test to test and server records from other tests are not reused.
        phone = String.format("0913%06d", System.nanoTime() / 1000 % 1000000);
        TestSupport.signIn(phone, "Nguyen Van An");
    }

    @After
    public void tearDown() {
        // Restores the default zone so later tests run in the real one.
        TimeZone.setDefault(zone);
        ekyc.stop();
    }

    @Test
    public void registersHomeAndFaceThenSupervises() throws Exception {
        server.setQuarantineEligible(phone, true);
        // Taken before registering so the records' send times can be checked against it.
        long start = System.currentTimeMillis();
        GiamSatCachLyActivity activity = register();
        // Once registration finishes, the face fragment's progress dialog is no longer showing.
        assertFalse(((DangKyKhuonMatFragment) shown(activity)).progressDialog.isShowing());

        JsonObject home = server.quarantine(phone).getAsJsonObject("home");
        assertSentBetween(start, home);
        assertEquals(String.valueOf(HOME_LAT), home.get("lat").getAsString());
        assertEquals(String.valueOf(HOME_LON), home.get("lon").getAsString());
        String hash = home.get("image_hash").getAsString();
        // The portrait's hash is known to the verification server and cached in the CacheUser
        // preferences under KEY_HASH_PORTRAIT.
        assertTrue(ekyc.hasImage(hash));
        assertEquals(hash, activity.getSharedPreferences("CacheUser", 0).getString("KEY_HASH_PORTRAIT", null));
        assertTrue(NCoviApiUtils.isModeGiamSat(activity));
        // Registration sets the supervision flag and starts SendLocationGiamSatService.
        assertEquals(SendLocationGiamSatService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // the supervision service reports where the user is
        Robolectric.buildService(SendLocationGiamSatService.class).create().startCommand(0, 1);
        EkycTestSupport.idle();
        // A fix at home should produce exactly one tracking post carrying that latitude.
        fix(HOME_LAT, HOME_LON);
        await(() -> server.posts(phone, "/services/tracking_quarantine").size() == 1);
        JsonObject report = server.posts(phone, "/services/tracking_quarantine").get(0);
        assertEquals(String.valueOf(HOME_LAT), report.get("lat").getAsString());
        assertSentBetween(start, report);
    }

    @Test
    public void checkInAtHomeWithTheSameFaceMarksTheSessionDone() throws Exception {
        server.setQuarantineEligible(phone, true);
        long start = System.currentTimeMillis();
        DiemDanhActivty activity = openCheckIn(register());
        assertTrue(activity.btnDiemDanh.isEnabled());

        // 0.0005 degrees of latitude is about 55 m from home and is accepted. The far-from-home
        // test uses 0.01 degrees, about 1.1 km, which is refused.
        checkIn(activity, HOME_LAT + 0.0005, HOME_LON);
        Intent face = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Check-in starts the face screen for a result, with COMPARE_FLOW set.
        assertTrue(face.getBooleanExtra("COMPARE_FLOW", false));
        shadowOf(activity).receiveResult(face, Activity.RESULT_OK, portrait(face));
        // The check-in button turns disabled once the session is recorded.
        await(() -> !activity.btnDiemDanh.isEnabled());

        JsonObject sessions = server.quarantine(phone).getAsJsonObject("sessions");
        assertEquals(1, sessions.size());
        assertTrue(sessions.keySet().iterator().next().endsWith("-0600"));
        assertEquals(phone, sessions.entrySet().iterator().next().getValue().getAsJsonObject().get("phone_number").getAsString());
        assertSentBetween(start, sessions.entrySet().iterator().next().getValue().getAsJsonObject());
        // Today's morning status is stored as DONE, and the description then points to the
        // afternoon session.
        assertEquals(TaskState.DONE.code, NCoviApiUtils.getDiemDanhByDate(activity, StringUtils.formatDate(new Date())).getTtSang());
        assertEquals(String.format(activity.getString(R.string.description_next_time_diem_danh),
                activity.getString(R.string.khoang_thoi_gian_chieu)), activity.tvDescriptionDiemDanh.getText().toString());
    }

    @Test
    public void checkInFarFromHomeIsRefused() throws Exception {
        server.setQuarantineEligible(phone, true);
        DiemDanhActivty activity = openCheckIn(register());

        checkIn(activity, HOME_LAT + 0.01, HOME_LON);
        // Out of range, the dialog appears; no face screen is started, no session is stored and
        // the button stays enabled.
        await(() -> shows(ShadowDialog.getLatestDialog(), activity.getString(R.string.lb_out_of_range)));

        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(0, server.quarantine(phone).getAsJsonObject("sessions").size());
        assertTrue(activity.btnDiemDanh.isEnabled());
    }

    @Test
    public void reloadWithLocationOffLeavesNoSpinner() {
        server.setQuarantineEligible(phone, true);
        GiamSatCachLyActivity activity = fromCategoryTab();
        click(activity.findViewById(R.id.llCamKet));
        click(activity.findViewById(R.id.btnRegisterCachLy));
        // One fix answers the eligibility step. A second is sent after the location fragment
        // appears, for its address lookup.
        fix(HOME_LAT, HOME_LON);
        await(() -> shown(activity) instanceof DangKyLocationFragment);
        DangKyLocationFragment location = (DangKyLocationFragment) shown(activity);
        fix(HOME_LAT, HOME_LON);
        await(() -> location.locationAddress != null);

        // GPS is switched off before the reload tap, and the assertion checks no spinner is left
        // showing.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(location.btnReload);
        assertFalse(location.progressDialog.isShowing());
    }

    @Test
    public void anIneligibleUserIsToldSo() {
        // The number was never marked eligible, so the server refuses it.
        GiamSatCachLyActivity activity = fromCategoryTab();
        click(activity.findViewById(R.id.llCamKet));
        click(activity.findViewById(R.id.btnRegisterCachLy));
        fix(HOME_LAT, HOME_LON);
        await(() -> shows(ShadowDialog.getLatestDialog(), activity.getString(R.string.lb_not_quarantine)));

        // The screen stays on the first registration step, and the server stores no home.
        assertTrue(shown(activity) instanceof DangKyCachLyFragment);
        assertTrue(server.quarantine(phone).get("home").isJsonNull());
    }

    /** The main screen the splash opens for a signed-in user, then the category tab's supervision item. */
    static GiamSatCachLyActivity fromCategoryTab() {
        // Built directly, because setUp has signed in the user.
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        click(main.findViewById(R.id.navigation_category));
        click(main.findViewById(R.id.llGiamSatCachLy));
        // The category item starts the supervision screen for a result.
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(GiamSatCachLyActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(GiamSatCachLyActivity.class, next).setup().get();
    }

    /** Registers from the first step: commitment, eligibility, home location, face. */
    GiamSatCachLyActivity register() throws Exception {
        GiamSatCachLyActivity activity = fromCategoryTab();
        click(activity.findViewById(R.id.llCamKet));
        click(activity.findViewById(R.id.btnRegisterCachLy));
        fix(HOME_LAT, HOME_LON);
        await(() -> shown(activity) instanceof DangKyLocationFragment);
        fix(HOME_LAT, HOME_LON);
        await(() -> ((DangKyLocationFragment) shown(activity)).locationAddress != null);
        // Registering the location is tapped only after the address has resolved; the face step
        // follows.
        click(activity.findViewById(R.id.btnRegisterLocation));
        await(() -> shown(activity) instanceof DangKyKhuonMatFragment);
        click(activity.findViewById(R.id.btnRegisterFace));
        Intent face = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The face screen's intent is answered with a real capture's result.
        shadowOf(activity).receiveResult(face, Activity.RESULT_OK, portrait(face));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnStartCheckin) != null);
        return activity;
    }

    /** The success dialog's button opens the check-in screen. */
    DiemDanhActivty openCheckIn(GiamSatCachLyActivity registered) {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnStartCheckin));
        Intent next = shadowOf(registered).getNextStartedActivityForResult().intent;
        assertEquals(DiemDanhActivty.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DiemDanhActivty.class, next).setup().get();
    }

    void checkIn(DiemDanhActivty activity, double lat, double lon) {
        // Tap first, then the fix, so the location request made by the tap receives it.
        click(activity.btnDiemDanh);
        fix(lat, lon);
        EkycTestSupport.idle();
    }

    /** The face screen the app started, on the stand-in verification server, and what it returns. */
    Intent portrait(Intent started) throws Exception {
        // Copies the app's intent, replaces its URL_ extras with those of this test's verification
        // server, and sets USE_DIFFERENT_SERVER.
        Intent intent = new Intent(started);
        Intent servers = EkycTestSupport.portraitIntent(ekyc);
        for (String key : servers.getExtras().keySet()) {
            if (key.startsWith("URL_")) intent.putExtra(key, servers.getStringExtra(key));
        }
        intent.putExtra("USE_DIFFERENT_SERVER", true);
        Activity face = EkycTestSupport.capture(intent, EkycTestSupport.picture(0));
        // The capture must finish with RESULT_OK; its result intent is handed back to the app.
        assertEquals(Activity.RESULT_OK, shadowOf(face).getResultCode());
        return shadowOf(face).getResultIntent();
    }

    /** A tap after the app's double-tap guard has passed. */
    static void click(View view) {
        // Idles 1100 ms, just over a second, so the app's double-tap guard lets this tap through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        EkycTestSupport.idle();
    }

    /** A GPS fix at that place. */
    static void fix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // Accuracy of 5 m and the current time make the fix fresh and precise.
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) TestSupport.context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    static Fragment shown(GiamSatCachLyActivity activity) {
        // The fragment in uiContainer tells which registration step is showing.
        return activity.getSupportFragmentManager().findFragmentById(R.id.uiContainer);
    }

    static boolean shows(Dialog dialog, String text) {
        // A null or hidden dialog never matches.
        return dialog != null && dialog.isShowing() && holds(dialog.getWindow().getDecorView(), text);
    }

    static boolean holds(View view, String text) {
        // Searches the view tree depth first for a TextView whose text contains the given string.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}

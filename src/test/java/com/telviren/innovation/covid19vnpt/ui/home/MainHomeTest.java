/*
 * Checks the main screen a signed-in user reaches from the splash: its tabs, home figures and
 * maps, the risk, care and update dialogs, plus the legacy MainActivity, push notifications and
 * GetLocationService reports. Setup signs in, sets the server's latest version to "183", grants
 * location permission and enables GPS, so fix() can deliver a location to any screen or service
 * listening. Each test calls launch() on its own. Server posts and shown dialogs build up over the
 * run, so tests count posts before they act and dialogWith scans from the newest dialog. Looper
 * idling stands in for the passing of time.
 */
package com.telviren.innovation.covid19vnpt.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.telviren.innovation.covid19vnpt.TestSupport;
import com.telviren.innovation.covid19vnpt.activity.MainActivity;
import com.telviren.innovation.covid19vnpt.activity.MainActivityV2;
import com.telviren.innovation.covid19vnpt.activity.SplashActivity;
import com.telviren.innovation.covid19vnpt.model.param.HistoryLocation;
import com.telviren.innovation.covid19vnpt.notification.MyFirebaseMessagingService;
import com.telviren.innovation.covid19vnpt.serivce.GetLocationService;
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
import java.util.Arrays;
import java.util.List;

import app.model.gson.NCoviApiUtils;

/**
 * The main screen from the launcher with a signed-in user: its tabs, the home figures and warning
 * map, the full-screen map, the risk popup, the care and update dialogs; the legacy main screen,
 * push messages and the background location reports.
 */
@RunWith(RobolectricTestRunner.class)
public class MainHomeTest {

    /**
     * Used both to sign in and to look up the posts recorded for this user.
     */
    private static final String PHONE = "0912000404";
    // A fix in Hoan Kiem, Hanoi: the stand-in's reverse geocoder places it in Hang Trong ward
    private static final double LAT = 21.0287;
    /**
     * Used by fix() and compared with the map camera and the saved last location.
     */
    private static final double LON = 105.8500;

    @Before
    public void signIn() {
        TestSupport.signIn(PHONE, "Tran Van Nha");
        // sameVersionShowsNoUpdateDialog relies on this value; newerVersionShowsTheUpdateDialog
        // overrides it.
        TestSupport.server().setLatestVersion("183", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Without an enabled provider, fixes simulated through the shadow LocationManager are not
        // delivered.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void resetVersion() {
        // Puts the version back after a test that changed it.
        TestSupport.server().setLatestVersion("183", false);
    }

    @Test
    public void tabsSwitchTheShownFragment() {
        MainActivityV2 main = launch();
        assertFalse(main.homeFragment.isHidden());
        assertTrue(main.followFragment.isHidden());
        main.findViewById(R.id.navigation_dashboard).performClick();
        // The tab switch is posted, so it shows only after the looper runs.
        idle(100);
        assertTrue(main.homeFragment.isHidden());
        assertFalse(main.followFragment.isHidden());
        main.findViewById(R.id.navigation_category).performClick();
        idle(100);
        assertTrue(main.followFragment.isHidden());
        assertFalse(main.categoryFragment.isHidden());
        // The category tab's fragment is added under tag "5".
        assertEquals(main.categoryFragment, main.getSupportFragmentManager().findFragmentByTag("5"));
    }

    @Test
    public void homeShowsFiguresOfVietnamAndTheWorld() {
        MainActivityV2 main = launch();
        HomeFragment home = (HomeFragment) main.homeFragment;
        // The figures load asynchronously, so the test waits for the first one.
        TestSupport.await(() -> "270".equals(home.tvNumberNhiem.getText().toString()));
        assertEquals("+ 2", home.tvNhiemIncrese.getText().toString());
        assertEquals("219", home.tvNumberBinhPhuc.getText().toString());
        click(home.btnWorld);
        // World figures are shown with grouping commas.
        assertEquals("3,308,231", home.tvNumberNhiem.getText().toString());
        assertEquals("+ 5,231", home.tvDieIncrese.getText().toString());
        click(home.btnVietNam);
        assertEquals("270", home.tvNumberNhiem.getText().toString());
    }

    @Test
    public void warningMapShowsThePointsAroundTheFixAndTheTappedOne() {
        MainActivityV2 main = launch();
        HomeFragment home = (HomeFragment) main.homeFragment;
        fix();
        // The map and its style load asynchronously, so the test waits for both before reading
        // sources.
        TestSupport.await(() -> home.mapboxMap != null && home.mapboxMap.getStyle() != null);
        GeoJsonSource warnings = (GeoJsonSource) home.mapboxMap.getStyle().getSource("SOURCE_WARNING_ID");
        // The warnings near the fix give four features.
        assertEquals(4, warnings.getFeatureCollection().features().size());
        GeoJsonSource current = (GeoJsonSource) home.mapboxMap.getStyle().getSource("SOURCE_CURRENT_ID");
        // The current-location source holds the fix, and the camera is centred on it.
        assertEquals(LAT, ((com.mapbox.geojson.Point) current.getFeatureCollection().features().get(0).geometry()).latitude(), 1e-9);
        assertEquals(LAT, home.mapboxMap.getCameraPosition().target.getLatitude(), 1e-9);
        // a tap on a warning point fills the panel below the map
        home.mapListener.onMapClick(new LatLng(21.0362, 105.8342));
        // The panel below the map becomes visible with the tapped point's details.
        assertEquals(View.VISIBLE, home.scrollThongTinDich.getVisibility());
        assertEquals("Ca bệnh 2", home.tvName.getText().toString());
        assertEquals("07/03/2020", home.tvVerifyDate.getText().toString());
    }

    @Test
    public void expandedMapOpensWithTheWarningPoints() {
        MainActivityV2 main = launch();
        HomeFragment home = (HomeFragment) main.homeFragment;
        click(home.btnDetailsMaps);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MapsDetailsActivity.class.getName(), next.getComponent().getClassName());
        MapsDetailsActivity maps = Robolectric.buildActivity(MapsDetailsActivity.class, next).setup().get();
        // The fix comes after the screen is built, so its location listener is already registered.
        fix();
        TestSupport.await(() -> maps.cameraHelper != null && maps.cameraHelper.getStyle() != null);
        GeoJsonSource warnings = (GeoJsonSource) maps.cameraHelper.getStyle().getSource("SOURCE_WARNING_ID");
        assertEquals(4, warnings.getFeatureCollection().features().size());
        assertEquals(LON, maps.cameraHelper.getCameraPosition().target.getLongitude(), 1e-9);
        // The progress dialog closes once loading is done.
        TestSupport.await(() -> !maps.progressDialog.isShowing());
    }

    @Test
    public void riskPopupPostsTheAnswersAndIsNotShownAgain() {
        // Counted before launching, since the popup is posted from the new screen.
        int before = posts("/users/yeutonguyco").size();
        launch();
        // The popup must already be showing right after launch.
        Dialog popup = shownDialogWith(R.id.btnDeclare);
        View declare = popup.findViewById(R.id.btnDeclare);
        popup.findViewById(R.id.rbYesTiepXucNguoiBenh).performClick();
        popup.findViewById(R.id.rbNoVeTuVungDich).performClick();
        popup.findViewById(R.id.cbCamKet).performClick();
        // The declare button is enabled after these answers and the commitment tap.
        assertTrue(declare.isEnabled());
        declare.performClick();
        TestSupport.await(() -> posts("/users/yeutonguyco").size() > before);
        JsonObject body = posts("/users/yeutonguyco").get(before);
        assertTrue(body.get("tiep_xuc_voi_nguoi_benh").getAsBoolean());
        assertFalse(body.get("ve_tu_vung_dich").getAsBoolean());
        // The question left unanswered is left out of the body, not sent as false.
        assertFalse(body.has("tiep_xuc_voi_nguoi_tu_vung_dich"));
        assertEquals(PHONE, body.get("phone_number").getAsString());
        assertFalse(popup.isShowing());
        // SHOW in AUTO_SHOW_POPUP goes false after answering, which is what keeps the popup from
        // opening again.
        assertFalse(TestSupport.context().getSharedPreferences("AUTO_SHOW_POPUP", Context.MODE_PRIVATE).getBoolean("SHOW", true));
    }

    @Test
    public void careDialogOnceADayLeadsToTheFollowTab() {
        // the risk popup was answered before, so the main screen asks after the user's health
        TestSupport.context().getSharedPreferences("AUTO_SHOW_POPUP", Context.MODE_PRIVATE).edit().putBoolean("SHOW", false).commit();
        MainActivityV2 main = launch();
        Dialog care = shownDialogWith(R.id.tv_care);
        String message = ((TextView) care.findViewById(R.id.tv_care)).getText().toString();
        // The message is picked from care_messages; it is passed as the assertion text so a
        // failure shows what was picked.
        assertTrue(message, Arrays.asList(main.getResources().getStringArray(R.array.care_messages)).contains(message));
        // The greeting carries only the last word of the name passed to signIn.
        assertEquals(String.format(main.getString(R.string.tv_hello_care), "Nha"),
                ((TextView) care.findViewById(R.id.tv_hello)).getText().toString());
        care.findViewById(R.id.btnAccept).performClick();
        idle(100);
        assertFalse(main.followFragment.isHidden());
        assertTrue(main.homeFragment.isHidden());
        // shown at most once a day
        ShadowDialog.reset();
        launch();
        assertNull(dialogWith(R.id.tv_care));
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        TestSupport.server().setLatestVersion("184", false);
        MainActivityV2 main = launch();
        // The version check is asynchronous, so the test waits for the dialog.
        TestSupport.await(() -> dialogWith(R.id.btnAccept) != null);
        Dialog update = dialogWith(R.id.btnAccept);
        update.findViewById(R.id.btnAccept).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link ends with the app's own package id.
        assertTrue(store.getDataString(), store.getDataString().endsWith("?id=" + main.getPackageName()));
        assertFalse(update.isShowing());
    }

    @Test
    public void recreatedMainScreenHoldsOneHomeTab() {
        MainActivityV2 again = Robolectric.buildActivity(MainActivityV2.class, launch().getIntent()).setup().recreate().get();
        int homes = 0;
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) homes++;
        }
        assertEquals(1, homes);
    }

    @Test
    public void sameVersionShowsNoUpdateDialog() {
        launch();
        idle(2000);
        assertNull(dialogWith(R.id.btnAccept));
    }

    @Test
    public void pushMessageWithAPageOpensThePage() {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("web", "https://health-portal.example/views/news.html")
                .putExtra("gcm.n.body", "Cập nhật tình hình dịch");
        // create and startCommand hand the messaging intent to the service, as a delivered
        // Firebase message would be.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        Notification notification = notification();
        assertEquals("Cập nhật tình hình dịch", notification.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent is the one the notification's PendingIntent would launch.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://health-portal.example/views/news.html", open.getDataString());
    }

    @Test
    public void pushMessageWithoutAPageOpensTheApp() {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.n.body", "Khai báo y tế");
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        Intent open = shadowOf(notification().contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void pushMessageWithoutAPageAfterOneWithAPageOpensTheApp() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class,
                new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("web", "https://health-portal.example/views/news.html")
                        .putExtra("gcm.n.body", "Cập nhật tình hình dịch")).create().startCommand(0, 1).get();
        // The second message goes to the same service instance; notification() then requires that
        // only one notification is showing.
        service.onStartCommand(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.n.body", "Khai báo y tế"), 0, 2);
        Intent open = shadowOf(notification().contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void locationServiceReportsTheReverseGeocodedPlace() {
        int before = posts("/user-tracking").size();
        // Taken before the service starts, so the report's time can be checked against it.
        long start = System.currentTimeMillis();
        // The service is started before the fix so its listener is already registered when the fix
        // arrives.
        Robolectric.buildService(GetLocationService.class).create().startCommand(0, 1);
        idle(100);
        fix();
        TestSupport.await(() -> posts("/user-tracking").size() > before);
        JsonObject report = posts("/user-tracking").get(before);
        assertEquals("Phường Hàng Trống", report.get("locality").getAsString());
        assertEquals("Quận Hoàn Kiếm", report.get("county").getAsString());
        assertEquals(String.valueOf(LAT), report.get("lat").getAsString());
        // The history sent holds one entry, from this fix.
        assertEquals(1, report.getAsJsonArray("history_location").size());
        assertEquals(PHONE, report.get("phone_number").getAsString());
        // TestSupport checks the report against the time the test started.
        TestSupport.assertSentBetween(start, report);
        // the fix is kept as the last location; the history is cleared once the server has it
        assertEquals(LON, NCoviApiUtils.getLastestLocation(TestSupport.context()).getLongitude(), 1e-9);
        // The history is cleared only after the server has taken it, so the test polls for that.
        TestSupport.await(() -> NCoviApiUtils.getHistoryLocation(TestSupport.context()) == null);
    }

    @Test
    public void legacyMainUploadsTheStoredHistoryAndStartsTheLocationService() {
        HistoryLocation earlier = new HistoryLocation();
        earlier.lat = "10.7769";
        earlier.lon = "106.7009";
        earlier.timestamp = 1588291200;
        // Stored before the screen starts, so the upload made on setup includes it.
        NCoviApiUtils.addHistoryLocation(TestSupport.context(), earlier);
        int before = posts("/user-tracking").size();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.await(() -> posts("/user-tracking").size() > before);
        JsonObject upload = posts("/user-tracking").get(before);
        JsonObject sent = upload.getAsJsonArray("history_location").get(0).getAsJsonObject();
        assertEquals("10.7769", sent.get("lat").getAsString());
        // The stored timestamp is sent unchanged, as the same number.
        assertEquals(1588291200, sent.get("timestamp").getAsLong());
        TestSupport.await(() -> NCoviApiUtils.getHistoryLocation(TestSupport.context()) == null);
        // Checks the first service the app started.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(service);
        assertEquals(GetLocationService.class.getName(), service.getComponent().getClassName());
    }

    /** The launcher with the user signed in: the splash opens the main screen. */
    private static MainActivityV2 launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Three seconds covers the splash delay before it starts the main screen.
        idle(3000);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityV2.class.getName(), main.getComponent().getClassName());
        MainActivityV2 activity = Robolectric.buildActivity(MainActivityV2.class, main).setup().get();
        idle(100);
        return activity;
    }

    private static void fix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LAT);
        location.setLongitude(LON);
        // The current time is set on the fix, so it reads as a fresh fix.
        location.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to every listener registered on the shadow
        // LocationManager.
        shadowOf(locationManager()).simulateLocation(location);
    }

    private static LocationManager locationManager() {
        return (LocationManager) TestSupport.context().getSystemService(Context.LOCATION_SERVICE);
    }

    private static List<JsonObject> posts(String path) {
        // Bodies from earlier tests remain, so callers index from a count taken beforehand.
        return TestSupport.server().posts(PHONE, path);
    }

    /**
     * Fails unless exactly one notification is showing, then returns it.
     */
    private static Notification notification() {
        NotificationManager manager = (NotificationManager) TestSupport.context().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /**
     * Like dialogWith, but the dialog must exist and be showing.
     */
    private static Dialog shownDialogWith(int viewId) {
        Dialog dialog = dialogWith(viewId);
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The newest dialog shown that holds a view with this id. */
    private static Dialog dialogWith(int viewId) {
        // Shown dialogs are kept in the order they were shown, so scanning from the end returns
        // the newest match; the result is null if none has the view.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).findViewById(viewId) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** A tap on a view bound by ButterKnife, which takes the next tap only once the looper ran. */
    private static void click(View view) {
        view.performClick();
        // 100 ms lets the posted click work run before the next tap.
        idle(100);
    }

    private static void idle(long millis) {
        // The looper is paused, so idleFor advances its clock and runs the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

/*
 * Drives the Bluetooth contact-tracing screens and services under Robolectric. setUp signs in
 * PHONE, grants fine location, reports Bluetooth LE as present, enables GPS and turns the default
 * adapter on. Tests open the activities and services the app started, reading them from its
 * recorded intents, and feed ACTION_FOUND broadcasts built by found. They then check the history
 * stored through NCoviApiUtils, the Bluetooth state and contacts the server recorded, and the
 * services' shadows. The file's own click only performs the click and idles the looper without
 * moving the clock, so setUp and tearDown reset StringUtils.lastClickTime around each test.
 */
package com.telviren.innovation.covid19vnpt.ui.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telviren.innovation.covid19vnpt.TestSupport;
import com.telviren.innovation.covid19vnpt.activity.MainActivityV2;
import com.telviren.innovation.covid19vnpt.activity.BluetoothTestActivityV2;
import com.telviren.innovation.covid19vnpt.activity.BluetoothTestConnectActivity;
import com.telviren.innovation.covid19vnpt.activity.HistoryBluetoothScanActivity;
import com.telviren.innovation.covid19vnpt.model.object_adapter.BluetoothDeviceObject;
import com.telviren.innovation.covid19vnpt.model.param.RegisterBluetoothParam;
import com.telviren.innovation.covid19vnpt.serivce.GetBluetoothDeviceService;
import com.telviren.innovation.covid19vnpt.serivce.TraceTogertherService;
import com.telviren.innovation.ncovi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.model.gson.NCoviApiUtils;
import app.util.AppConstants;
import app.util.StringUtils;
import standin.server.ApiServer;

/**
 * Bluetooth contact tracing from the screens the category tab opens: register, the tracing
 * service recording the devices around, upload, pause and resume, and the local history.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothTracingTest {

    /**
     * PHONE is the user signed in for every test; PEER is signed in briefly in one test to obtain
     * the adapter name its tracing service sets.
     */
    static final String PHONE = "0912345678";
    static final String PEER = "0987654321";

    ApiServer server;
    Application app;
    BluetoothAdapter adapter;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.signIn(PHONE, "Nguyen Van A");
        app = (Application) TestSupport.context();
        // Every test starts with location granted, Bluetooth LE reported, GPS enabled and the
        // adapter on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // the click guard remembers the last click across tests
        StringUtils.lastClickTime = -StringUtils.CLICK_INTERVAL;
    }

    @After
    public void tearDown() {
        StringUtils.lastClickTime = -StringUtils.CLICK_INTERVAL;
    }

    @Test
    public void registerOpensTheMainScreenAndStartsTracing() {
        // The home screen is built directly, because setUp has already signed in.
        MainActivityV2 home = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        click(home.findViewById(R.id.navigation_category));
        click(home.findViewById(R.id.llTiepXucBluetooth));
        // getNextStartedActivity takes the intent off the queue, so each started screen is read
        // once.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(RegisterBluetoothActivity.class.getName(), opened.getComponent().getClassName());
        RegisterBluetoothActivity register = Robolectric.buildActivity(RegisterBluetoothActivity.class, opened).setup().get();
        click(register.findViewById(R.id.btnRegiterBluetooth));
        // The register screen starts its next activity only after the server call, so the test
        // waits for that before checking the server state.
        TestSupport.await(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals("registered", server.bluetooth(PHONE));
        assertTrue(register.isFinishing());

        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(MainBluetoothActivity.class.getName(), next.getComponent().getClassName());
        MainBluetoothActivity main = Robolectric.buildActivity(MainBluetoothActivity.class, next).setup().get();
        assertEquals(main.getString(R.string.deactive_feature_bluetooth), main.btnExit.getText().toString());
        // The tracing service is built from the exact intent the app started it with.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(TraceTogertherService.class.getName(), service.getComponent().getClassName());

        TraceTogertherService tracing = Robolectric.buildService(TraceTogertherService.class, service).create().get();
        // Unlike the paused case further down, the service keeps running and posts a foreground
        // notification.
        assertFalse(shadowOf(tracing).isStoppedBySelf());
        assertNotNull(shadowOf(tracing).getLastForegroundNotification());
        // The adapter's name now decodes, which shows the service set an encoded name on the
        // adapter.
        assertNotNull(StringUtils.decodeDeviceName(adapter.getName()));
    }

    @Test
    public void aDeviceWhoseNameDecodesLandsInTheHistory() {
        // The tracing mode flag is set before either service is created.
        NCoviApiUtils.saveModeBluetooth(app, true);
        // the name the peer's own tracing service gives its adapter
        TestSupport.signIn(PEER, "Tran Thi B");
        // Creating and destroying the service while PEER is signed in leaves the adapter with the
        // peer's encoded name, which is captured next.
        Robolectric.buildService(TraceTogertherService.class).create().destroy();
        String peerName = adapter.getName();
        TestSupport.signIn(PHONE, "Nguyen Van A");
        Robolectric.buildService(TraceTogertherService.class).create();
        // A service created for PHONE renames the adapter, so the name depends on the signed-in
        // number.
        assertNotEquals(peerName, adapter.getName());

        // Two devices are found: one with the peer's decodable name at -60, and one with a plain
        // name at -40.
        app.sendBroadcast(found("11:22:33:44:55:66", peerName, -60));
        app.sendBroadcast(found("11:22:33:44:55:77", "Headset", -40));
        // Advances the looper 16 seconds, so anything the service schedules after discovery has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));

        List<BluetoothDeviceObject> history = NCoviApiUtils.getHistoryBluetooth(app);
        assertNotNull(history);
        // Every stored entry must be the peer, so the plain-named device is never recorded. The
        // RSSI of -60 is stored as 60.
        for (BluetoothDeviceObject device : history) {
            assertEquals(peerName, device.getDeviceName());
            assertEquals(StringUtils.decodeDeviceName(peerName), device.getPhone());
            assertEquals(60, device.getRssi());
        }
    }

    @Test
    public void uploadSendsTheHistoryThenClearsIt() {
        // The history is seeded directly with one device instead of through discovery.
        NCoviApiUtils.appendBluetoothDevice(app, device("Peer#a1b2c3", "a1b2c3", 60));
        MainBluetoothActivity main = Robolectric.buildActivity(MainBluetoothActivity.class).setup().get();
        click(main.findViewById(R.id.btnUpload));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnAccept));
        // The upload asks for confirmation in a dialog; the stored history reads null once the
        // upload has finished.
        TestSupport.await(() -> NCoviApiUtils.getHistoryBluetooth(app) == null);

        // The server keys contacts by an owner key built from the normalized phone with the app's
        // eKey and nKey.
        String owner = StringUtils.buildKey(StringUtils.normalize(PHONE), AppConstants.eKey, AppConstants.nKey);
        List<JsonObject> contacts = server.contacts().get(owner);
        // The newest contact for that owner carries the device's phone as contact and its RSSI as
        // signal.
        JsonObject last = contacts.get(contacts.size() - 1);
        assertEquals("a1b2c3", last.get("contact").getAsString());
        assertEquals(60, last.get("signal").getAsInt());
    }

    @Test
    public void uploadWithoutHistorySaysSo() {
        MainBluetoothActivity main = Robolectric.buildActivity(MainBluetoothActivity.class).setup().get();
        click(main.findViewById(R.id.btnUpload));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnAccept));
        assertEquals(main.getString(R.string.no_data_warning), ShadowToast.getTextOfLatestToast());
        // With nothing stored, the screen shows the no-data toast and never creates a progress
        // dialog.
        assertNull(main.progressDialog);
    }

    @Test
    public void pauseAndResumeFlipTheFlagAndTheService() {
        RegisterBluetoothParam param = new RegisterBluetoothParam();
        param.setPhone_number(PHONE);
        // Registered through the API directly, so the server state is registered before the pause.
        assertTrue(NCoviApiUtils.postRegisterBluetooth2(app, param));
        NCoviApiUtils.saveModeBluetooth(app, true);
        MainBluetoothActivity main = Robolectric.buildActivity(MainBluetoothActivity.class).setup().get();

        // Pausing needs the confirm button of a dialog; resuming further down is a single tap.
        click(main.btnExit);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnAccept));
        // Waits for both the server state and the local pause flag, since they are set by separate
        // steps.
        TestSupport.await(() -> "paused".equals(server.bluetooth(PHONE)) && NCoviApiUtils.isModePauseBluetooth(main));
        assertEquals(main.getString(R.string.active_feature_bluetooth), main.btnExit.getText().toString());
        // Pausing stops the tracing service, as the stopped-service intent shows.
        assertEquals(TraceTogertherService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // restarted by the system while paused, the service stops before it sets anything up
        TraceTogertherService stale = Robolectric.buildService(TraceTogertherService.class).create().get();
        assertTrue(shadowOf(stale).isStoppedBySelf());
        assertNull(shadowOf(stale).getLastForegroundNotification());

        click(main.btnExit);
        // Resuming sets the server back to registered, clears the flag, flips the label and starts
        // the service again.
        TestSupport.await(() -> "registered".equals(server.bluetooth(PHONE)) && !NCoviApiUtils.isModePauseBluetooth(main));
        assertEquals(main.getString(R.string.deactive_feature_bluetooth), main.btnExit.getText().toString());
        assertEquals(TraceTogertherService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theHistoryScreenListsTheDevicesNewestFirst() {
        NCoviApiUtils.appendBluetoothDevice(app, device("Peer#a1b2c3", "a1b2c3", 60));
        // The second entry has a null name, phone zz9 and RSSI 75. It is appended last, so
        // newest-first puts it in row 0.
        NCoviApiUtils.appendBluetoothDevice(app, device(null, "zz9", 75));
        HistoryBluetoothScanActivity history = Robolectric.buildActivity(HistoryBluetoothScanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The title shows the signed-in phone.
        assertEquals(PHONE, history.tvTitle.getText().toString());
        RecyclerView list = history.rcvData;
        assertEquals(2, list.getChildCount());
        // A row label begins with the device name, or with the phone when the name is null, and
        // row 0 ends with its RSSI.
        assertTrue(text(list, 0).startsWith("zz9 - "));
        assertTrue(text(list, 0).endsWith(" - 75"));
        assertTrue(text(list, 1).startsWith("Peer#a1b2c3 - "));
    }

    @Test
    public void theTestScreensListWhatDiscoveryFinds() {
        BluetoothTestActivityV2 test = Robolectric.buildActivity(BluetoothTestActivityV2.class).setup().get();
        // Both test screens exist at once, so both lists receive the same discoveries.
        BluetoothTestConnectActivity connect = Robolectric.buildActivity(BluetoothTestConnectActivity.class).setup().get();
        // Start launches the tracing service first and the discovery service second, in that
        // order.
        click(test.btnStart);
        assertEquals(TraceTogertherService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent discovery = shadowOf(app).getNextStartedService();
        assertEquals(GetBluetoothDeviceService.class.getName(), discovery.getComponent().getClassName());
        Robolectric.buildService(GetBluetoothDeviceService.class, discovery).create();

        // A peer name is built with the app's encoder from a prefix, a number, the country code
        // and the encoding key, so it decodes.
        String peerName = StringUtils.encodeDeviceName("Peer", 987654321L, AppConstants.PHONE_NUMBER_COUNTRY_CODE, AppConstants.ENCODING_KEY);
        // The headset name does not decode, which is why each list holds one device.
        app.sendBroadcast(found("AA:BB:CC:DD:EE:FF", "WH-1000XM4", -40));
        app.sendBroadcast(found("11:22:33:44:55:66", peerName, -60));
        shadowOf(Looper.getMainLooper()).idle();
        String code = StringUtils.decodeDeviceName(peerName);
        assertEquals(1, test.deviceList.size());
        assertEquals(1, NCoviApiUtils.getHistoryBluetooth(app).size());
        assertEquals(code, test.deviceList.get(0).getPhone());
        assertEquals(code, NCoviApiUtils.getHistoryBluetooth(app).get(0).getPhone());
        assertEquals(code, connect.deviceList.get(0).getPhone());
        // The RSSI of -60 is stored as 60.
        assertEquals(60, connect.deviceList.get(0).getRssi());
    }

    // ButterKnife ignores a click until the main looper has run after the previous one
    static void click(android.view.View view) {
        // Performs the click without advancing the looper clock.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent found(String address, String name, int rssi) {
        // The device comes from the default adapter, and its name is set on the shadow. EXTRA_RSSI
        // is a short extra on Android, hence the cast below.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        return new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_RSSI, (short) rssi);
    }

    static BluetoothDeviceObject device(String name, String phone, int rssi) {
        BluetoothDeviceObject device = new BluetoothDeviceObject();
        device.setDeviceName(name);
        device.setPhone(phone);
        device.setRssi(rssi);
        // A fixed timestamp; no test here checks the time.
        device.setTimestamp(1700000000L);
        return device;
    }

    static String text(RecyclerView list, int row) {
        // getChildAt counts laid-out rows only, so the list must have been laid out before this is
        // called.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvTitle)).getText().toString();
    }
}

/*
 * Runs a sticky foreground service that lets nearby phones find each other over Bluetooth while
 * the Bluetooth mode preference is on. In onCreate it gives the adapter an encoded name, opens a
 * GATT server holding the ApiConfig.id service, advertises that UUID, and starts a scan. Each scan
 * runs classic discovery and a BLE scan filtered by ApiConfig.id for 10 seconds. Then stopScan
 * records peers whose names decode to a short value, and connects one by one to the other peers as
 * GATT candidates, each onStop callback moving to the next. A 30-second CountDownTimer hands
 * detected devices to NCoviApiUtils about halfway through each cycle and starts a fresh scan at
 * the end. State shared with callbacks is changed through workHandler on the main looper.
 */
package com.telviren.innovation.covid19vnpt.serivce;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.os.Looper;
import android.os.ParcelUuid;
import android.provider.Settings;
import android.util.Log;

import com.telviren.innovation.covid19vnpt.model.object_adapter.BluetoothDeviceObject;
import com.telviren.innovation.ncovi.R;

import android.support.v4.app.NotificationCompat;

import app.bluetooth.BluetoothCallback;
import app.bluetooth.GattClientCallback;
import app.bluetooth.GattServerCallback;
import app.bluetooth.StateListener;
import app.model.gson.NCoviApiUtils;
import app.util.ApiConfig;
import app.util.AppConstants;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TraceTogertherService extends Service implements BluetoothCallback, StateListener {
    private static final String TAG = "TraceTogertherService";

    /**
     * Devices reported by onDeviceAdded and onDeviceRemoved; both change it only inside runnables
     * posted to workHandler.
     */
    public List<BluetoothDevice> foundDevices;
    public BluetoothGattServer gattServer;
    /**
     * The same instance must reach stopAdvertising in onDestroy, so it is created once with the
     * field and never replaced.
     */
    public AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            Log.d(TAG, "Peripheral advertising started.");
        }

        @Override
        public void onStartFailure(int errorCode) {
            Log.d(TAG, "Peripheral advertising failed: " + errorCode);
        }
    };
    /**
     * Bound to the main looper, so the delayed stopScan, the onStop follow-up and the device map
     * updates all run on one thread, one after another.
     */
    public Handler workHandler;

    public BluetoothAdapter bluetoothAdapter;
    public BluetoothGatt gatt;
    public BluetoothLeAdvertiser advertiser;
    // application state
    public boolean servicesReady;
    /**
     * Set true by onStop and cleared by onError; onStop's delayed runnable reads it together with
     * servicesReady.
     */
    public boolean echoReady;
    public BluetoothManager bluetoothManager;
    public BluetoothLeScanner leScanner;
    public ScanCallback scanCallback;
    // SCANNER
    public Map<String, BluetoothDevice> scanDevices;
    public Map<String, Integer> scanRssi;
    /**
     * stopScan reads the scan results only while this is true, so a second stopScan for the same
     * scan skips them.
     */
    public boolean scanning;
    /**
     * Keyed by the decoded name value, not by MAC address; the timer's onTick reads it and each
     * startScan resets it, so entries last one 30-second cycle.
     */
    public Map<String, BluetoothDeviceObject> detectedDevices;
    /**
     * Calls startScan and restarts itself from onFinish, so scanning repeats until onDestroy
     * cancels it.
     */
    public CountDownTimer scanTimer;

    /**
     * Peers from the last scan whose names did not decode to a short value; candidateIndex walks
     * this list one connection at a time.
     */
    public ArrayList<BluetoothDevice> candidateDevices = new ArrayList<>();
    // index of the candidate device currently being connected
    public int candidateIndex = 0;
    // values received from remote devices, keyed by address
    public Map<String, byte[]> deviceValues;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after killing it; onCreate then runs
        // again and rereads the mode preference.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            SharedPreferences share = getSharedPreferences("CacheUser", Context.MODE_PRIVATE);
            // A failure reading the preference is only logged, and setup then goes on as if the
            // mode were on.
            boolean mode = share.getBoolean("KEY_MODE_BLUETOOTH", false);
            // Bluetooth mode is stored under KEY_MODE_BLUETOOTH in the "CacheUser" prefs, and when
            // it is off the service stops before anything is set up.
            if (!mode) {
                this.stopSelf();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Log.d(TAG, "run Service TraceTogertherService");
            // Called before the adapter checks, so the early exits below also call stopForeground.
            showForegroundNotification();
            AppConstants.deviceId = "Android" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // workHandler must exist before startScan, which posts the delayed stopScan through
            // it.
            workHandler = new Handler(Looper.getMainLooper());
            foundDevices = new ArrayList<>();
            deviceValues = new HashMap<>();
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager != null) {
                bluetoothAdapter = bluetoothManager.getAdapter();
            }
            // The adapter is renamed only when its current name differs from the encoded one, so
            // an unchanged name causes no rename.
            String deviceName = buildDeviceName();
            if (!StringUtils.isEmpty(deviceName) && !StringUtils.isEmpty(bluetoothAdapter.getName()) && deviceName.equals(bluetoothAdapter.getName())) {

            } else {
                bluetoothAdapter.setName(buildDeviceName());
            }
            // the echo characteristic UUID is derived from the encoded phone number
            String pnumber = StringUtils.encodePhoneNumber(getLocalPhoneNumber(), AppConstants.PHONE_NUMBER_COUNTRY_CODE, AppConstants.ENCODING_KEY);
            // The encoded number's bytes become hex text, which ApiConfig.ECHO formats into a UUID
            // string; if the result isn't a valid UUID, fromString throws and the outer catch
            // stops the service.
            char[] uu = org.apache.commons.codec.binary.Hex.encodeHex(pnumber.getBytes());
            String hh = new String(uu);
            ApiConfig.echoUrl = String.format(ApiConfig.ECHO, hh);
            // ApiConfig.echo must be set before createGattService below, which builds both
            // characteristics from it.
            ApiConfig.echo = UUID.fromString(ApiConfig.echoUrl);
            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                this.stopSelf();
                stopForeground(true);
                return;
            }
            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                this.stopSelf();
                stopForeground(true);
                return;
            }
            advertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
            GattServerCallback gattServerCallback = new GattServerCallback(this);
            if (bluetoothManager != null) {
                // The server callback reports back into this service, so the GATT server must be
                // open before createGattService adds the service to it.
                gattServer = bluetoothManager.openGattServer(this, gattServerCallback);
            }
            // Classic discovery results arrive here and go to recordDevice; the receiver is
            // unregistered in onDestroy.
            registerReceiver(
                    foundReceiver,
                    new IntentFilter(BluetoothDevice.ACTION_FOUND));
            // Order matters: the service is added before advertising its UUID, and startScan needs
            // workHandler and bluetoothAdapter set above.
            createGattService();
            startAdvertising();
            startScan();
            scanTimer = new CountDownTimer(30000L, 1000) {
                public void onTick(long millisUntilFinished) {
                    // With 1-second ticks, this 14,000 to 15,000 ms window normally matches one
                    // tick, about 15 seconds into the cycle, when the 10-second scan has already
                    // stopped and detectedDevices is filled.
                    if (millisUntilFinished <= 15000 && millisUntilFinished >= 14000) {
                        if (detectedDevices == null || detectedDevices.isEmpty()) {
                            return;
                        }
                        for (String address : detectedDevices.keySet()) {
                            BluetoothDeviceObject device = detectedDevices.get(address);
                            if (device == null) {
                                continue;
                            }
                            // Each recorded device is handed over separately, once per cycle;
                            // entries with a null value are skipped.
                            NCoviApiUtils.appendBluetoothDevice(TraceTogertherService.this, device);
                        }
                    }
                }

                // Refreshes the adapter name, since buildDeviceName may give a new value if the
                // stored name or phone number changed.
                public void onFinish() {
                    if (bluetoothAdapter != null) {
                        String deviceName = buildDeviceName();
                        if (!StringUtils.isEmpty(deviceName) && !StringUtils.isEmpty(bluetoothAdapter.getName()) && deviceName.equals(bluetoothAdapter.getName())) {
                        } else {
                            bluetoothAdapter.setName(buildDeviceName());
                        }
                    }
                    // cancel, then startScan, then start: the scan maps are reset and scanning
                    // begins before the next 30-second countdown.
                    scanTimer.cancel();
                    startScan();
                    scanTimer.start();
                    Log.d(TAG, "re scan server");
                }
            };
            scanTimer.start();
        } catch (Exception e) {
            // Any setup failure stops the service rather than leaving it half-initialised.
            e.printStackTrace();
            stopForeground(true);
            this.stopSelf();
        }
    }

    public final void showForegroundNotification() {
        // Below Android O no channel is created and startForeground is never called, so the
        // service runs as a plain started service there.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "Channel human readable title";
            NotificationChannel mChannel = new NotificationChannel("my_channel_01", name, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(TraceTogertherService.this, "my_channel_01");
            builder.setSmallIcon(R.drawable.ic_logo_svg);
            builder.setContentTitle(getResources().getString(R.string.app_name));
            builder.setContentText(getResources().getString(R.string.content_notifi_background_running));
            Notification notification = builder.build();
            // ID of the notification
            int notifyID = 435;
            // startForeground needs a non-zero id; the same id is cleared by stopForeground(true)
            // in the early exits and in onDestroy.
            startForeground(notifyID, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy TraceTogertherService");
        // The timer and pending handler callbacks are stopped first, so no delayed stopScan,
        // onStop follow-up or scan restart runs after teardown.
        if (scanTimer != null) {
            scanTimer.cancel();
        }
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
        }
        // Any teardown exception is only logged, including the case where onCreate returned before
        // the receiver was registered.
        try {
            stopScan();
            if (StringUtils.isBleSupported()) {
                if (gattServer != null) {
                    gattServer.close();
                }
            }
            if (advertiser != null) {
                advertiser.stopAdvertising(advertiseCallback);
            }
            unregisterReceiver(foundReceiver);
            stopForeground(true);
            this.stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a leading prefix and parses the rest as a decimal long: "0123456789" drops one char
     * and gives 123456789, a leading "8" drops two chars and "+" drops three.
     */
    public final long getLocalPhoneNumber() {
        String localNumber = "";
        String pNumber = NCoviApiUtils.getPhoneNumber(this);
        try {
            // An empty or null number throws here, and a first char other than 0, 8 or + leaves
            // localNumber empty so parseLong throws; both cases return 0.
            String first = "" + pNumber.charAt(0);
            if (first.equals("0")) {
                localNumber = pNumber.substring(1);
            } else if (first.equals("8")) {
                localNumber = pNumber.substring(2);
            } else if (first.equals("+")) {
                localNumber = pNumber.substring(3);
            }
            return Long.parseLong(localNumber, 10);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Builds a primary service at ApiConfig.id with two characteristics made from ApiConfig.echo;
     * only the second allows encrypted reads and carries the descriptor.
     */
    public final void createGattService() {
        try {
            if (!StringUtils.isBleSupported()) {
                return;
            }
            BluetoothGattService service = new BluetoothGattService(
                    ApiConfig.id,
                    BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic echo = new BluetoothGattCharacteristic(
                    ApiConfig.echo,
                    BluetoothGattCharacteristic.PROPERTY_READ |
                            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE |
                            BluetoothGattCharacteristic.PROPERTY_WRITE |
                            BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ |
                            BluetoothGattCharacteristic.PERMISSION_WRITE);
            BluetoothGattCharacteristic echo_rsp = new BluetoothGattCharacteristic(
                    ApiConfig.echo,
                    BluetoothGattCharacteristic.PROPERTY_READ |
                            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE |
                            BluetoothGattCharacteristic.PROPERTY_WRITE |
                            BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ |
                            BluetoothGattCharacteristic.PERMISSION_READ_ENCRYPTED_MITM |
                            BluetoothGattCharacteristic.PERMISSION_WRITE);
            BluetoothGattDescriptor desc = new BluetoothGattDescriptor(ApiConfig.des,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
            // The descriptor at ApiConfig.des starts with the enable-notification value already
            // set.
            desc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            echo_rsp.addDescriptor(desc);
            service.addCharacteristic(echo);
            service.addCharacteristic(echo_rsp);
            // With no GATT server open, the service is built but never published.
            if (gattServer != null) {
                gattServer.addService(service);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Timeout 0 keeps advertising running until onDestroy stops it; it is connectable so peers can
     * reach the GATT server.
     */
    public final void startAdvertising() {
        try {
            if (!StringUtils.isBleSupported()) {
                return;
            }
            AdvertiseSettings settings = new AdvertiseSettings.Builder()
                    .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_BALANCED)
                    .setConnectable(true)
                    .setTimeout(0)
                    .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_LOW)
                    .build();
            ParcelUuid parcelUuid = new ParcelUuid(ApiConfig.id);
            // Only the service UUID goes in the advertising packet, so peer scans filtered on
            // ApiConfig.id match it.
            AdvertiseData data = new AdvertiseData.Builder()
                    .setIncludeDeviceName(false)
                    .addServiceUuid(parcelUuid)
                    .setIncludeTxPowerLevel(false)
                    .build();
            // The encoded adapter name goes in the scan response; scanning peers read it back
            // through device.getName().
            AdvertiseData scanResponse = new AdvertiseData.Builder()
                    .setIncludeDeviceName(true)
                    .build();
            if (advertiser != null) {
                advertiser.startAdvertising(settings, data, scanResponse, advertiseCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdvertisement(BluetoothDevice device, final int requestId,
                                int status, int offset, byte[] value) {
        // Answers every request with the given status, offset 0 and no payload.
        gattServer.sendResponse(device, requestId, status, 0, null);
    }

    /**
     * Starts one 10-second scan round, resetting all per-round state first.
     */
    public final void startScan() {
        candidateIndex = 0;
        // Closes any GATT client connection left from the previous round before the candidate list
        // is replaced.
        onError();
        scanDevices = new HashMap<>();
        scanRssi = new HashMap<>();
        detectedDevices = new HashMap<>();
        candidateDevices = new ArrayList<>();
        // The collector writes into the same map objects just assigned to scanDevices and
        // scanRssi, so stopScan sees its results.
        scanCallback = new TraceTogertherService.ScanResultCollector(scanDevices, scanRssi);
        leScanner = bluetoothAdapter.getBluetoothLeScanner();
        // Classic discovery runs beside the BLE scan; its ACTION_FOUND results go to foundReceiver
        // rather than the scan maps.
        bluetoothAdapter.startDiscovery();
        ScanFilter scanFilter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(ApiConfig.id)).build();
        List<ScanFilter> scanFilters = new ArrayList<>();
        scanFilters.add(scanFilter);
        ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build();
        if (leScanner != null && scanCallback != null) {
            leScanner.startScan(scanFilters, scanSettings, scanCallback);
        }
        // Ends the round after 10 seconds, well before the timer's 15-second window reads
        // detectedDevices.
        workHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopScan();
            }
        }, 10000L);
        scanning = true;
        Log.d("Started scanning.", "");
    }

    /**
     * Sorts each scanned device in three ways: record it from its name, queue it as a GATT
     * candidate, or skip it.
     */
    public final void stopScan() {
        bluetoothAdapter.cancelDiscovery();
        // Results are read only for a scan this service started that is still marked as running,
        // with the adapter on.
        if (scanning && bluetoothAdapter != null && bluetoothAdapter.isEnabled() && leScanner != null) {
            leScanner.stopScan(scanCallback);
            if (scanDevices != null && !scanDevices.isEmpty() && scanRssi != null && !scanRssi.isEmpty()) {
                for (String address : scanDevices.keySet()) {
                    BluetoothDevice device = scanDevices.get(address);
                    if (device == null) {
                        continue;
                    }
                    // A device with no stored RSSI is recorded with 0.
                    Integer rssi = scanRssi.get(address);
                    if (rssi == null) {
                        rssi = 0;
                    }

                    if (!StringUtils.isEmpty(device.getName())) {
                        String name = device.getName();
                        String message = StringUtils.decodeDeviceName(name);
                        // A name that decodes to 1 to 6 characters is recorded directly, with no
                        // connection; a name that doesn't decode that way falls through to become
                        // a candidate.
                        if (message != null && message.length() > 0 && message.length() < 7) {
                            recordDevice(name, rssi);
                            continue;
                        }
                    } else if (StringUtils.isEmpty(device.getAddress())) {
                        // A device with an empty name is queued only if it has an address.
                        continue;
                    }
                    candidateDevices.add(device);
                }
                if (!candidateDevices.isEmpty()) {
                    candidateIndex = 0;
                    // Only the first candidate is connected here; onStop moves on to each later
                    // one.
                    connectToDevice(candidateDevices.get(candidateIndex));
                }
            }
        }
        scanCallback = null;
        scanning = false;
        Log.d("Stopped scanning.", "");
    }

    /**
     * Replaces the gatt field, so one client connection is tracked at a time; autoConnect is
     * false, so it connects once, right away.
     */
    public final void connectToDevice(BluetoothDevice device) {
        Log.d(TAG, "Connecting to " + device.getAddress());
        GattClientCallback gattClientCb = new GattClientCallback(this);
        gatt = device.connectGatt(this, false, gattClientCb);
    }

    @Override
    public void onMessage(String message) {
        Log.d(TAG, message);
    }

    @Override
    public void onResult(String key, String message) {
        Log.d(TAG, "Error: " + message);
    }

    /**
     * Clears both readiness flags, then disconnects and closes the current client connection;
     * startScan and onStop call it between connections.
     */
    @Override
    public void onError() {
        Log.d(TAG, "Closing Gatt connection");
        servicesReady = false;
        echoReady = false;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStateChanged(boolean servicesReady) {
        // Records whether the connected peer's services are ready, checked by onStop's delayed
        // runnable.
        this.servicesReady = servicesReady;
    }

    @Override
    public void onConnectFailed(String message) {
        Log.d(TAG, message);
    }

    /**
     * Waits 2 seconds on the main looper, then logs the connected peer's characteristic UUIDs if
     * both flags are still set, and moves to the next candidate.
     */
    @Override
    public void onStop() {
        echoReady = true;
        workHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // onError may have cleared either flag during the 2-second wait, so both are
                // checked again here.
                if (servicesReady && echoReady) {
                    // collect the characteristics of the last discovered service
                    List<BluetoothGattCharacteristic> gattCharacteristics = null;
                    if (gatt != null) {
                        List<BluetoothGattService> searchFor = gatt.getServices();
                        gattCharacteristics = new ArrayList<>();
                        for (BluetoothGattService dataResheet : searchFor) {
                            gattCharacteristics =
                                    dataResheet.getCharacteristics();
                        }
                        for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                            if (gattCharacteristic.getUuid() != null) {
                                Log.d("gatt_client", gattCharacteristic.getUuid().toString());
                            }
                        }
                    }
                    // gattCharacteristics stays null only when gatt is null, and that path reports
                    // the failure through onResult.
                    if (gattCharacteristics == null) {
                        onResult("write_failure", "Unable to find echo characteristic.");
                        onError();
                    } else {
                        Log.d(TAG, "Sending message: " + buildDeviceName());
                    }
                }
                // Runs whether or not the peer was ready, so a failed peer never stalls the chain;
                // with 3 candidates, index goes 0→1→2→3 and stops at 3.
                onError();
                candidateIndex += 1;
                if (candidateIndex < candidateDevices.size()) {
                    connectToDevice(candidateDevices.get(candidateIndex));
                }
            }
        }, 2000);
    }


    @Override
    public void onDataReceived(BluetoothDevice device, final byte[] value) {
        // The address is read before posting so the runnable stores the value under it on the main
        // looper.
        final String address = device.getAddress();
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                deviceValues.put(address, value);
            }
        });
    }

    @Override
    public void onDeviceRemoved(final BluetoothDevice device) {
        // The removed device's stored value is dropped along with it.
        Log.d(TAG, "Deviced removed: " + device.getAddress());
        // The removal is posted to the main looper, as is the addition in onDeviceAdded.
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                foundDevices.remove(device);
                String address = device.getAddress();
                deviceValues.remove(address);
            }
        });
    }

    @Override
    public void onDeviceAdded(final BluetoothDevice device) {
        Log.d(TAG, "Deviced added: " + device.getAddress());
        // Posted so foundDevices changes only on the main looper, matching the removal path.
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                foundDevices.add(device);
            }
        });
    }

    /**
     * Handles classic discovery results; devices with empty names are ignored.
     */
    public final BroadcastReceiver foundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A missing RSSI defaults to Short.MIN_VALUE, which recordDevice stores as
                // Math.abs(-32768) = 32768.
                short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                if (!StringUtils.isEmpty(device.getName())) {
                    String name = device.getName();
                    forwardScanResult(TraceTogertherService.this, name, rssi);
                }
            }
        }
    };

    /**
     * Static bridge from the receiver to recordDevice on the given service instance.
     */
    public static void forwardScanResult(TraceTogertherService service, String name, final int rssi) {
        service.recordDevice(name, rssi);
    }


    /**
     * Collects BLE scan results into the two maps given by startScan, keyed by MAC address.
     */
    public class ScanResultCollector extends ScanCallback {
        public Map<String, BluetoothDevice> devicesByAddress;
        public Map<String, Integer> rssiByAddress;

        public ScanResultCollector(Map<String, BluetoothDevice> devicesByAddress, Map<String, Integer> rssiByAddress) {
            this.devicesByAddress = devicesByAddress;
            this.rssiByAddress = rssiByAddress;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            final BluetoothDevice device = result.getDevice();
            if (result.getScanRecord() != null) {
                Log.d(TAG, "device name: " + result.getScanRecord().getDeviceName());
            }
            final String address = device.getAddress();
            // A later result for the same address overwrites the earlier one, so stopScan sees the
            // latest device and RSSI.
            devicesByAddress.put(address, device);
            rssiByAddress.put(address, result.getRssi());
            if (device.getName() == null) {
                Log.d(TAG, "device found: " + null);
            }
        }

        /**
         * Batch results are not added to the maps.
         */
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.e("scan_failure", "BLE Scan Failed with code " + errorCode);
        }
    }

    /**
     * The message is broadcast within the app under the action KEY_BROADCAST_BLUETOOTH_SEND, with
     * the extra key KEY_DEVICE_SEND.
     */
    @Override
    public void onErrorMessage(String msg) {
        try {
            // Receivers registered with LocalBroadcastManager in this process get the intent; a
            // failure is only logged.
            Intent intent = new Intent("KEY_BROADCAST_BLUETOOTH_SEND");
            Bundle bundle = new Bundle();
            bundle.putString("KEY_DEVICE_SEND", msg);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps a device only if its name decodes to a value of 1 to 7 characters, keyed by that
     * value.
     */
    public final void recordDevice(String name, final int rssi) {
        String address = StringUtils.decodeDeviceName(name);
        if (StringUtils.isEmpty(address)) {
            return;
        }
        if (address.length() == 0 || address.length() >= 8) {
            return;
        }
        // The timestamp is in whole seconds: a time of 1,234,567 ms is stored as 1234.
        final Date date = new Date();
        final BluetoothDeviceObject currentDevice = new BluetoothDeviceObject();
        currentDevice.setPhone(address);
        // Stored as a positive value, so an RSSI of -70 becomes 70.
        currentDevice.setRssi(Math.abs(rssi));
        currentDevice.setTimestamp(date.getTime() / 1000);
        currentDevice.setDeviceName(name);
        // The first sighting in a round is kept; later ones with the same decoded value, even with
        // a new RSSI, are dropped until startScan resets the map.
        if (!detectedDevices.containsKey(address)) {
            detectedDevices.put(address, currentDevice);
        }
    }

    /**
     * Encodes the stored device name together with the local phone number into the adapter name
     * that peers decode.
     */
    public final String buildDeviceName() {
        SharedPreferences sPre = getSharedPreferences("CacheUser", MODE_PRIVATE);
        // A missing name gives an empty string, which is still encoded with the phone number.
        String name = sPre.getString("KEY_DEVICE_NAME", "");
        String mss;
        // Names longer than 19 characters are cut to their first 18; a name of exactly 19 is
        // passed whole.
        if (name != null && name.length() > 19) {
            mss = StringUtils.encodeDeviceName(name.substring(0, 18), this.getLocalPhoneNumber(), AppConstants.PHONE_NUMBER_COUNTRY_CODE, AppConstants.ENCODING_KEY);
        } else {
            mss = StringUtils.encodeDeviceName(name, this.getLocalPhoneNumber(), AppConstants.PHONE_NUMBER_COUNTRY_CODE, AppConstants.ENCODING_KEY);
        }
        return mss;
    }
}

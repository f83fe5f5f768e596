/*
 * Runs classic Bluetooth discovery without end and turns found devices into local broadcasts.
 * onCreate gets the adapter and calls stopSelf when there is none or it is off. Otherwise it
 * registers deviceReceiver for found-device and discovery-finished events, then starts the first
 * discovery. The receiver restarts discovery each time it finishes. A found device is reported
 * only when StringUtils.decodePhone gets a number from its name. onCreate, the receiver and
 * onDestroy all use the bluetoothAdapter field; onDestroy cancels discovery and unregisters the
 * receiver.
 */
package com.telviren.innovation.covid19vnpt.serivce;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import app.util.StringUtils;

/**
 * Classic Bluetooth discovery for the test screens, started again each time it finishes. Only a
 * device whose name carries an encoded number (one of the app's) is reported: under
 * KEY_BROADCAST_BLUETOOTH (extra KEY_DEVICE_NAME), and under KEY_BROADCAST_BLUETOOTH_SEND with the
 * number as KEY_DEVICE_SEND and the signal strength as KEY_DEVICE_RSSI_SEND.
 */
public class GetBluetoothDeviceService extends Service {
    private static final String TAG = "GetBluetoothDevice";

    /**
     * Stays null when the system gives no BluetoothManager; the receiver is then never registered,
     * and the catch in onDestroy covers this case too.
     */
    public BluetoothAdapter bluetoothAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        // Without an enabled adapter there is nothing to discover
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            stopSelf();
            return;
        }
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(deviceReceiver, filter);
        // Discovery runs asynchronously: results arrive later as ACTION_FOUND broadcasts and its
        // end as ACTION_DISCOVERY_FINISHED, both handled by deviceReceiver.
        bluetoothAdapter.startDiscovery();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, so onCreate
        // runs again and restarts discovery.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            bluetoothAdapter.cancelDiscovery();
            // Throws when onCreate stopped before registering; the catch covers that
            unregisterReceiver(deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                bluetoothAdapter.startDiscovery();
                return;
            }
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device == null || StringUtils.isEmpty(device.getName())) {
                return;
            }
            String name = device.getName();
            Log.d(TAG, "device found: " + name);
            // An empty result means the name carries no number, and such a device is not reported.
            String phone = StringUtils.decodePhone(name);
            if (StringUtils.isEmpty(phone)) {
                return;
            }
            Intent found = new Intent("KEY_BROADCAST_BLUETOOTH");
            found.putExtra("KEY_DEVICE_NAME", name);
            LocalBroadcastManager.getInstance(context).sendBroadcast(found);

            // A missing RSSI extra reads as 0.
            short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 0);
            Intent send = new Intent("KEY_BROADCAST_BLUETOOTH_SEND");
            send.putExtra("KEY_DEVICE_SEND", phone);
            // RSSI is negative dBm, so its absolute value is sent: -67 becomes 67, and a larger
            // number means a weaker signal. The int cast makes this an int extra, read with
            // getIntExtra.
            send.putExtra("KEY_DEVICE_RSSI_SEND", Math.abs((int) rssi));
            LocalBroadcastManager.getInstance(context).sendBroadcast(send);
        }
    };
}

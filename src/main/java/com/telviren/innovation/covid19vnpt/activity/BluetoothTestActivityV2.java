/*
 * Test screen that renames the Bluetooth adapter to a value derived from the session credentials
 * and lists devices reported by a discovery service. initView reads the adapter, computes and
 * shows the new name, builds the list adapter, checks that Bluetooth is ready, and registers a
 * local broadcast receiver. Each received broadcast becomes a timestamped BluetoothDeviceObject,
 * which is persisted through NCoviApiUtils, and the list is then redrawn on the UI thread.
 * onDestroy stops both services and unregisters the receiver.
 */
package com.telviren.innovation.covid19vnpt.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.telviren.innovation.covid19vnpt.adapter.BluetoothDeviceAdapter;
import com.telviren.innovation.covid19vnpt.model.object_adapter.BluetoothDeviceObject;
import com.telviren.innovation.covid19vnpt.serivce.GetBluetoothDeviceService;
import com.telviren.innovation.covid19vnpt.serivce.TraceTogertherService;
import com.telviren.innovation.ncovi.R;

import app.model.gson.NCoviApiUtils;
import app.base.BaseActivity;
import app.util.AppConstants;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BluetoothTestActivityV2 extends BaseActivity {

    @BindView(R.id.tvSendInfo)
    public TextView tvSendInfo;
    @BindView(R.id.rcvData)
    public RecyclerView rcvData;
    @BindView(R.id.btnStart)
    public Button btnStart;

    /**
     * Backing list shared with deviceAdapter; the receiver appends to it, and the ViewBinder's
     * Clear button clears it through the adapter.
     */
    public List<BluetoothDeviceObject> deviceList;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothManager bluetoothManager;
    /**
     * adapterName is the adapter's name before renaming; displayName is the replacement that is
     * also shown in tvSendInfo.
     */
    public String adapterName, displayName;



    public BluetoothDeviceAdapter deviceAdapter;
    Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_bluetooth_test_v2;
    }

    @Override
    public void initView() {
        try {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
            adapterName = bluetoothAdapter.getName();
            // AppConstants.sessionId must parse as a long. Otherwise the exception jumps to the
            // catch, which leaves the list, the adapter and the receiver unset.
            displayName = StringUtils.bdHash(adapterName, Long.parseLong(AppConstants.sessionId), AppConstants.appKey, AppConstants.appSecret);
            if (bluetoothAdapter != null) {
                bluetoothAdapter.setName(displayName);
            }

            tvSendInfo.setText(displayName);

            deviceList = new ArrayList<>();
            deviceAdapter = new BluetoothDeviceAdapter(this, (ArrayList<BluetoothDeviceObject>) deviceList);
            rcvData.setHasFixedSize(true);
            // Orientation 1 is LinearLayoutManager.VERTICAL, with the order not reversed.
            rcvData.setLayoutManager(new LinearLayoutManager(this, 1, false));
            rcvData.setAdapter(deviceAdapter);

            // This runs before the receiver is registered, and it may launch the enable-Bluetooth
            // request without blocking the rest of setup.
            checkBluetoothState();

            // Only this app's discovery service sends it
            LocalBroadcastManager.getInstance(this).registerReceiver(deviceReceiver, new IntentFilter("KEY_BROADCAST_BLUETOOTH"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Posted to the UI thread so that the list change and the adapter refresh happen where
            // views are updated.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String adapterName = intent.getStringExtra("KEY_DEVICE_NAME");
                    String address = StringUtils.decodePhone(adapterName);
                    Date date = new Date();
                    BluetoothDeviceObject device = new BluetoothDeviceObject(adapterName);
                    device.setPhone(address);
                    // Stored in whole seconds; for example, 12345678 ms becomes 12345.
                    device.setTimestamp(date.getTime() / 1000);
                    deviceList.add(device);
                    NCoviApiUtils.appendBluetoothDevice(BluetoothTestActivityV2.this, device);
                    deviceAdapter.updateData(deviceList);
                }
            });
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            stopService(new Intent(this, TraceTogertherService.class));
            stopService(new Intent(this, GetBluetoothDeviceService.class));
            LocalBroadcastManager.getInstance(this).unregisterReceiver(deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early when StringUtils.canUseBluetooth is false. Otherwise it asks the user to
     * enable a missing or disabled adapter, or logs when LE or multiple-advertisement support is
     * absent.
     */
    public final void checkBluetoothState() {
        if (!StringUtils.canUseBluetooth()) {
            return;
        }

        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent;
            enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 10000 must match the check in onActivityResult.
            startActivityForResult(enableBtIntent, 10000);
        } else {
            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) { // Check low energy support
                Log.d("BluetoothTestActivityV2", "No LE Support.");
                return;
            }

            if (!bluetoothAdapter.isMultipleAdvertisementSupported()) { // Check advertising
                Log.d("BluetoothTestActivityV2", "No Advertising Support.");

            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10000) {
            if (resultCode == Activity.RESULT_OK) {
                checkBluetoothState();
            }
        }
    }
}

/*
 * Screen that lists devices reported through local broadcasts while the tracing service runs. A
 * BluetoothDeviceReceiver bound to this activity is registered for KEY_BROADCAST_BLUETOOTH_SEND in
 * onCreate, dropped in onStop, and created again in onStart. The receiver therefore listens from
 * creation until the first stop, and again after each restart. initView sets up the list and its
 * adapter, and onDestroy stops the service.
 */
package com.telviren.innovation.covid19vnpt.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.BindView;

import com.telviren.innovation.covid19vnpt.adapter.BluetoothDeviceAdapter;
import com.telviren.innovation.covid19vnpt.model.object_adapter.BluetoothDeviceObject;
import com.telviren.innovation.covid19vnpt.serivce.TraceTogertherService;
import com.telviren.innovation.ncovi.R;

import app.base.BaseActivity;
import app.ui.callback.BluetoothDeviceReceiver;

import java.util.ArrayList;
import java.util.List;

public class BluetoothTestConnectActivity extends BaseActivity {

    @BindView(R.id.btnStart)
    public Button btnStart;
    @BindView(R.id.rcvConnect)
    public RecyclerView rcvConnect;

    /**
     * Backing list handed to deviceAdapter; initView creates both.
     */
    public List<BluetoothDeviceObject> deviceList;
    public BluetoothDeviceAdapter deviceAdapter;

    /**
     * Null means the receiver is not registered; onStart and onStop use it as the registration
     * flag.
     */
    public BroadcastReceiver connectReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bluetooth_test;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectReceiver = new BluetoothDeviceReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(connectReceiver, new IntentFilter("KEY_BROADCAST_BLUETOOTH_SEND"));
    }

    @Override
    public void onStart() {
        // After onCreate the receiver already exists, so the first onStart skips this block; later
        // starts after onStop register a new one.
        super.onStart();
        if (connectReceiver == null) {
            connectReceiver = new BluetoothDeviceReceiver(this);
            LocalBroadcastManager.getInstance(this).registerReceiver(connectReceiver, new IntentFilter("KEY_BROADCAST_BLUETOOTH_SEND"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stops only the tracing service; any failure is logged, not rethrown.
            stopService(new Intent(this, TraceTogertherService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        try {
            deviceList = new ArrayList<>();
            deviceAdapter = new BluetoothDeviceAdapter(this, (ArrayList<BluetoothDeviceObject>) deviceList);
            rcvConnect.setHasFixedSize(true);
            // Orientation 1 is vertical.
            rcvConnect.setLayoutManager(new LinearLayoutManager(this, 1, false));
            rcvConnect.setAdapter(deviceAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (connectReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(connectReceiver);
            // Cleared so it is not unregistered twice and onStart registers it again
            connectReceiver = null;
        }
    }
}

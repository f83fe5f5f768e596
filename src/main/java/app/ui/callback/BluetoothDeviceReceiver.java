/*
 * Turns each device broadcast into a BluetoothDeviceObject, appends it to the activity's
 * deviceList and hands the whole list back to the activity's deviceAdapter.
 */
package app.ui.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telviren.innovation.covid19vnpt.activity.BluetoothTestConnectActivity;
import com.telviren.innovation.covid19vnpt.model.object_adapter.BluetoothDeviceObject;

import java.util.Date;

public class BluetoothDeviceReceiver extends BroadcastReceiver {
    public final BluetoothTestConnectActivity activity;

    public BluetoothDeviceReceiver(BluetoothTestConnectActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String phone = intent.getStringExtra("KEY_DEVICE_SEND");
        // A broadcast without the RSSI extra records 0.
        int rssi = intent.getIntExtra("KEY_DEVICE_RSSI_SEND", 0);
        BluetoothDeviceObject object = new BluetoothDeviceObject();
        object.setPhone(phone);
        object.setRssi(rssi);
        // Whole seconds since the epoch; integer division drops the remainder, so 1999 ms gives 1.
        object.setTimestamp((new Date().getTime()) / 1000);
        // Every broadcast appends, so repeated reports from one device stay as separate entries.
        activity.deviceList.add(object);
        activity.deviceAdapter.setDevices(activity.deviceList);
    }
}

/*
 * Reads the stored Bluetooth history and posts it on the calling thread, then on the UI thread
 * hides the loading view and, on success, clears both the stored history and the adapter.
 */
package app.ui.callback;

import android.widget.Toast;

import com.telviren.innovation.covid19vnpt.activity.BluetoothTestActivityV2;
import com.telviren.innovation.covid19vnpt.model.object_adapter.BluetoothDeviceObject;

import app.model.gson.NCoviApiUtils;

import java.util.List;

public class UploadBluetoothTask implements Runnable {
    public final BluetoothTestActivityV2 activity;

    public UploadBluetoothTask(BluetoothTestActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            List<BluetoothDeviceObject> devices = NCoviApiUtils.getHistoryBluetooth(activity);
            // If reading or posting throws, the catch below prints it and none of the UI steps
            // run.
            final boolean success = NCoviApiUtils.postBluetoothData(activity, devices);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.hideLoading();
                    if (success) {
                        Toast.makeText(activity, "Upload Success!", Toast.LENGTH_SHORT).show();
                        NCoviApiUtils.clearBluetoothHistory(activity);
                        activity.deviceAdapter.clearDevices();
                    } else {
                        // Failure keeps the stored history and the list, so they can be sent
                        // again.
                        Toast.makeText(activity, "Upload Fail!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package app.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

import app.util.ApiConfig;

import java.nio.charset.StandardCharsets;

/**
 * GATT client side of the tracing service: on connection it discovers the peer's services, reports
 * whether the tracing service (ApiConfig.id) is there, and then lets the service close the
 * connection and go on to the next candidate. A failed connection goes on as well.
 */
public class GattClientCallback extends BluetoothGattCallback {
    public final BluetoothCallback callback;

    public GattClientCallback(BluetoothCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            callback.onConnectFailed("Connection failed: " + status);
            callback.onStop();
        } else if (newState == BluetoothProfile.STATE_CONNECTED) {
            callback.onStart();
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            callback.onMessage("Disconnected from " + gatt.getDevice().getAddress());
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        boolean ready = status == BluetoothGatt.GATT_SUCCESS && gatt.getService(ApiConfig.id) != null;
        callback.onStateChanged(ready);
        if (!ready) {
            callback.onResult("discovery_failure", "Unable to find the tracing service.");
        }
        callback.onStop();
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS && characteristic.getValue() != null) {
            callback.onMessage(new String(characteristic.getValue(), StandardCharsets.UTF_8));
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (characteristic.getValue() != null) {
            callback.onMessage(new String(characteristic.getValue(), StandardCharsets.UTF_8));
        }
    }
}

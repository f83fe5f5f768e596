/*
 * Turns GATT server callbacks into StateListener calls and sends no GATT response itself. Each
 * answer goes through listener.onAdvertisement with the device, request id, status and offset it
 * needs. Every answer passed on carries GATT_SUCCESS, whatever characteristic or descriptor was
 * asked for.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothProfile;

import java.nio.charset.StandardCharsets;

/**
 * GATT server side of the tracing service: peers that connect are added and removed, what they
 * write is handed to the listener, and each request that needs an answer is answered through it.
 */
public class GattServerCallback extends BluetoothGattServerCallback {
    public final StateListener listener;

    public GattServerCallback(StateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        // Only the new state is read: states other than connected and disconnected are ignored,
        // and so is the status argument.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            listener.onDeviceAdded(device);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            listener.onDeviceRemoved(device);
        }
    }

    @Override
    public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
        // Passed on for every read with a null value; the listener picks the bytes to return.
        listener.onAdvertisement(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null);
    }

    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic,
                                             boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        // A null value reaches neither callback; otherwise the same bytes go out raw to
        // onDataReceived and then as UTF-8 text to onErrorMessage.
        if (value != null) {
            listener.onDataReceived(device, value);
            listener.onErrorMessage(new String(value, StandardCharsets.UTF_8));
        }
        // Writes without response get no answer; preparedWrite is not read, so prepared writes are
        // answered like plain ones.
        if (responseNeeded) {
            listener.onAdvertisement(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
        }
    }

    @Override
    public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor,
                                         boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        // The written value is only echoed back in the answer and is not stored here.
        if (responseNeeded) {
            listener.onAdvertisement(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
        }
    }
}

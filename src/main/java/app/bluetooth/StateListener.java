package app.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * What the GATT server reports to the tracing service (see GattServerCallback).
 */
public interface StateListener {

    void onDeviceAdded(BluetoothDevice device);

    void onDeviceRemoved(BluetoothDevice device);

    // a peer wrote a value to one of the service's characteristics
    void onDataReceived(BluetoothDevice device, byte[] value);

    // the text a peer wrote, handed on to whoever listens
    void onErrorMessage(String message);

    // a request that needs an answer from the GATT server
    void onAdvertisement(BluetoothDevice device, int requestId, int status, int offset, byte[] value);
}

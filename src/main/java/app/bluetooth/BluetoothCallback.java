package app.bluetooth;

/**
 * What a GATT client connection reports to the tracing service (see GattClientCallback).
 */
public interface BluetoothCallback {

    // connected; services are being discovered
    void onStart();

    // the exchange with the peer is over: the service closes it and tries the next candidate
    void onStop();

    void onStateChanged(boolean servicesReady);

    void onMessage(String message);

    void onResult(String key, String message);

    void onConnectFailed(String message);

    void onError();
}

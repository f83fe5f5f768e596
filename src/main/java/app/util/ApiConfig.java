package app.util;

import java.util.UUID;

/**
 * Keys and identifiers of the outside services: the maps API and the Bluetooth tracing service.
 */
public class ApiConfig {

    // Key of the maps API (native-lib, SplashActivity), sent with each reverse-geocoding call
    public static String apiKey;

    // Map style: tile-vmap.json with the API key appended to its tile URL (SplashActivity)
    public static String MAP_STYLE_URL;

    // Bluetooth tracing: the GATT service and the descriptor of its characteristics
    public static UUID id = UUID.fromString("6e3b1c52-9a47-4f0d-8b2e-5c71d0a4e913");
    public static UUID des = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    // The echo characteristic: ECHO takes the hex of the encoded phone number as its last part,
    // echoUrl is the formatted text and echo its UUID (TraceTogertherService)
    public static String ECHO = "6e3b1c53-9a47-4f0d-8b2e-%s";
    public static String echoUrl;
    public static UUID echo;
}

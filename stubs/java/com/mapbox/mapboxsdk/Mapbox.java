// Stand-in for Mapbox's Mapbox entry point (the real one loads the native map library and
// telemetry, which cannot run on a desktop JVM): it keeps the application context and the access
// token of the single instance.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {

    private static Mapbox INSTANCE;

    private final Context context;
    private String accessToken;

    Mapbox(Context context, String accessToken) {
        this.context = context;
        this.accessToken = accessToken;
    }

    /**
     * Creates the instance on the first call; later calls keep it and take the newest token.
     */
    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (INSTANCE == null) {
            INSTANCE = new Mapbox(context.getApplicationContext(), accessToken);
        } else {
            INSTANCE.accessToken = accessToken;
        }
        return INSTANCE;
    }
}

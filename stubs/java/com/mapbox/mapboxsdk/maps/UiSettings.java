package com.mapbox.mapboxsdk.maps;

/**
 * Stand-in for Mapbox's UiSettings (the Maps SDK is native and cannot run on a desktop JVM): the
 * map's on-screen controls the app switches.
 */
public final class UiSettings {

    private boolean compassEnabled = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean compassEnabled) {
        this.compassEnabled = compassEnabled;
    }
}

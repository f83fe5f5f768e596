// Stand-in for Mapbox's UiSettings (the Maps SDK is native and cannot run on a desktop JVM): the
// map's on-screen controls the app switches.
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {

    private boolean compassEnabled = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean compassEnabled) {
        this.compassEnabled = compassEnabled;
    }
}

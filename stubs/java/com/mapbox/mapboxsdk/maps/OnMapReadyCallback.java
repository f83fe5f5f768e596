// Stand-in for Mapbox's OnMapReadyCallback (the Maps SDK is native and cannot run on a desktop
// JVM): receives the map once the MapView has it ready.
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {

    void onMapReady(MapboxMap mapboxMap);
}

// Stand-in for Mapbox's CameraUpdate (the Maps SDK is native and cannot run on a desktop JVM): a
// change of the camera, turned into the position it leads to from the map's current camera.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {

    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}

// Stand-in for Mapbox's CameraUpdateFactory (the Maps SDK is native and cannot run on a desktop
// JVM): builds the camera updates the app moves its maps with. Slots an update leaves at -1 (or a
// null target) keep the map's current value.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraPositionUpdate(cameraPosition.bearing, cameraPosition.target,
                cameraPosition.tilt, cameraPosition.zoom);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraPositionUpdate(-1, latLng, -1, -1);
    }

    public static CameraUpdate zoomTo(double zoom) {
        return new ZoomToUpdate(zoom);
    }

    public static CameraUpdate bearingTo(double bearing) {
        return new CameraPositionUpdate(bearing, null, -1, -1);
    }

    public static CameraUpdate tiltTo(double tilt) {
        return new CameraPositionUpdate(-1, null, tilt, -1);
    }

    static final class CameraPositionUpdate implements CameraUpdate {

        private final double bearing;
        private final LatLng target;
        private final double tilt;
        private final double zoom;

        CameraPositionUpdate(double bearing, LatLng target, double tilt, double zoom) {
            this.bearing = bearing;
            this.target = target;
            this.tilt = tilt;
            this.zoom = zoom;
        }

        @Override
        public CameraPosition getCameraPosition(MapboxMap mapboxMap) {
            LatLng newTarget = target != null ? target : mapboxMap.getCameraPosition().target;
            return new CameraPosition(newTarget, zoom, tilt, bearing);
        }
    }

    static final class ZoomToUpdate implements CameraUpdate {

        private final double zoom;

        ZoomToUpdate(double zoom) {
            this.zoom = zoom;
        }

        @Override
        public CameraPosition getCameraPosition(MapboxMap mapboxMap) {
            CameraPosition current = mapboxMap.getCameraPosition();
            return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
        }
    }
}

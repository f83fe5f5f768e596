// Stand-in for Mapbox's Projection (the Maps SDK is native and cannot run on a desktop JVM): turns
// coordinates into view pixels and back by Web-Mercator math. The camera target sits at the
// centre of the view, the world is 512 dp wide at zoom 0 and doubles with each zoom level, and the
// bearing turns the map around the centre. Tilt is not drawn and is left out.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class Projection {

    private static final double MAX_LATITUDE = 85.05112878;
    private static final double TILE_SIZE = 512.0;

    private final MapboxMap mapboxMap;
    private final MapView mapView;

    Projection(MapboxMap mapboxMap, MapView mapView) {
        this.mapboxMap = mapboxMap;
        this.mapView = mapView;
    }

    public PointF toScreenLocation(LatLng location) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double worldSize = worldSize(camera.zoom);
        double dx = (mercatorX(location.getLongitude()) - mercatorX(camera.target.getLongitude())) * worldSize;
        double dy = (mercatorY(location.getLatitude()) - mercatorY(camera.target.getLatitude())) * worldSize;
        double bearing = Math.toRadians(camera.bearing);
        double sx = dx * Math.cos(bearing) + dy * Math.sin(bearing);
        double sy = -dx * Math.sin(bearing) + dy * Math.cos(bearing);
        return new PointF((float) (mapView.getWidth() / 2.0 + sx), (float) (mapView.getHeight() / 2.0 + sy));
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double worldSize = worldSize(camera.zoom);
        double sx = point.x - mapView.getWidth() / 2.0;
        double sy = point.y - mapView.getHeight() / 2.0;
        double bearing = Math.toRadians(camera.bearing);
        double dx = sx * Math.cos(bearing) - sy * Math.sin(bearing);
        double dy = sx * Math.sin(bearing) + sy * Math.cos(bearing);
        double x = mercatorX(camera.target.getLongitude()) + dx / worldSize;
        double y = mercatorY(camera.target.getLatitude()) + dy / worldSize;
        double longitude = x * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y))));
        longitude = ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        return new LatLng(latitude, longitude);
    }

    /**
     * The world's width in pixels at this zoom.
     */
    private double worldSize(double zoom) {
        return TILE_SIZE * Math.pow(2.0, zoom) * mapView.getResources().getDisplayMetrics().density;
    }

    /**
     * Longitude as a fraction of the world's width, 0 at -180 and 1 at 180.
     */
    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /**
     * Latitude as a fraction of the world's height, 0 at the top and 1 at the bottom.
     */
    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return (1.0 - Math.log(Math.tan(Math.PI / 4.0 + lat / 2.0)) / Math.PI) / 2.0;
    }
}

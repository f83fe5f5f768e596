// Stand-in for Mapbox's MapboxMap (the real one drives the native renderer, which cannot run on a
// desktop JVM): keeps the camera and the style as state, projects coordinates for its MapView, and
// answers rendered-feature queries from the GeoJSON sources of the style's symbol layers. Camera
// animations end at once on their final position; nothing is drawn.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MapboxMap {

    /**
     * How far (in dp) from a point's pixel a query still hits its icon.
     */
    private static final float HIT_RADIUS_DP = 20f;
    private static final double MAX_ZOOM = 25.5;
    private static final double MAX_TILT = 60.0;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection;
    private final List<OnMapClickListener> onMapClickListeners = new CopyOnWriteArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition.Builder()
            .target(new LatLng(0.0, 0.0)).zoom(0.0).tilt(0.0).bearing(0.0).build();
    private Style style;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
        this.projection = new Projection(this, mapView);
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * Jumps to the update's position. Slots left at -1 (or a null target) keep their value; zoom
     * and tilt are clamped to the map's range and the bearing is wrapped into [0, 360).
     */
    public final void moveCamera(CameraUpdate update) {
        CameraPosition next = update.getCameraPosition(this);
        CameraPosition.Builder builder = new CameraPosition.Builder()
                .target(next.target != null ? next.target : cameraPosition.target);
        builder.zoom(next.zoom != -1 ? Math.max(0.0, Math.min(MAX_ZOOM, next.zoom)) : cameraPosition.zoom);
        builder.tilt(next.tilt != -1 ? Math.max(0.0, Math.min(MAX_TILT, next.tilt)) : cameraPosition.tilt);
        builder.bearing(next.bearing != -1 ? ((next.bearing % 360.0) + 360.0) % 360.0 : cameraPosition.bearing);
        cameraPosition = builder.build();
    }

    /**
     * There are no frames to draw, so the camera lands on the final position at once.
     */
    public final void animateCamera(CameraUpdate update, int durationMs) {
        if (durationMs <= 0) {
            throw new IllegalArgumentException("Null duration passed into animateCamera");
        }
        moveCamera(update);
    }

    /**
     * Replaces the style. The base style behind the URI is not fetched, so the style is loaded
     * at once with the builder's sources, layers and images.
     */
    public void setStyle(Style.Builder builder) {
        style = builder.build();
    }

    public Style getStyle() {
        return style;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        onMapClickListeners.add(listener);
    }

    /**
     * The features of the given layers (all layers when none are given) whose icon is within a
     * small radius of the pixel: the top layer first, and within a layer the nearest first. Only
     * symbol layers over GeoJSON sources of points are drawn by the app, so only those are hit.
     */
    public List<Feature> queryRenderedFeatures(PointF coordinates, String... layerIds) {
        List<Feature> result = new ArrayList<>();
        if (style == null) {
            return result;
        }
        List<String> wanted = layerIds == null || layerIds.length == 0 ? null : Arrays.asList(layerIds);
        float radius = HIT_RADIUS_DP * mapView.getResources().getDisplayMetrics().density;
        List<Layer> layers = new ArrayList<>(style.layers());
        Collections.reverse(layers);
        for (Layer layer : layers) {
            if ((wanted != null && !wanted.contains(layer.getId())) || !(layer instanceof SymbolLayer)) {
                continue;
            }
            Source source = style.getSource(((SymbolLayer) layer).getSourceId());
            if (!(source instanceof GeoJsonSource)) {
                continue;
            }
            FeatureCollection collection = ((GeoJsonSource) source).getFeatureCollection();
            if (collection == null || collection.features() == null) {
                continue;
            }
            List<Feature> hits = new ArrayList<>();
            List<Float> distances = new ArrayList<>();
            for (Feature feature : collection.features()) {
                if (!(feature.geometry() instanceof Point)) {
                    continue;
                }
                Point point = (Point) feature.geometry();
                PointF pixel = projection.toScreenLocation(new LatLng(point.latitude(), point.longitude()));
                float distance = (float) Math.hypot(pixel.x - coordinates.x, pixel.y - coordinates.y);
                if (distance <= radius) {
                    int at = 0;
                    while (at < distances.size() && distances.get(at) <= distance) {
                        at++;
                    }
                    hits.add(at, feature);
                    distances.add(at, distance);
                }
            }
            result.addAll(hits);
        }
        return result;
    }

    /**
     * A tap on the MapView: the click listeners get its coordinate in turn until one consumes it.
     */
    boolean onSingleTap(PointF pixel) {
        LatLng point = projection.fromScreenLocation(pixel);
        for (OnMapClickListener listener : onMapClickListeners) {
            if (listener.onMapClick(point)) {
                return true;
            }
        }
        return false;
    }

    public interface OnMapClickListener {

        boolean onMapClick(LatLng point);
    }
}

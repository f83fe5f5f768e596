// Stand-in for Mapbox's MapView (the real one is a native renderer that cannot run on a desktop
// JVM): a view inflatable from XML that owns one MapboxMap. The map becomes ready on the main
// looper once the view is attached, and then goes to every getMapAsync callback; the camera is
// kept across onSaveInstanceState/onCreate; a tap on the view reaches the map's click listeners.
// Nothing is drawn.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private static final String STATE_CAMERA = "mapbox_cameraPosition";

    private final MapboxMap mapboxMap;
    private final List<OnMapReadyCallback> onMapReadyCallbacks = new ArrayList<>();
    private boolean ready;
    private boolean destroyed;
    private float downX;
    private float downY;
    private boolean tapping;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapboxMap = new MapboxMap(this);
    }

    /**
     * Takes back the camera saved by onSaveInstanceState.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_CAMERA)) {
            double[] camera = savedInstanceState.getDoubleArray(STATE_CAMERA);
            mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(new LatLng(camera[0], camera[1])).zoom(camera[2]).tilt(camera[3])
                    .bearing(camera[4]).build()));
        }
    }

    public void onStart() {
        // Nothing renders, so there is no renderer to start.
    }

    public void onResume() {
        // Nothing renders, so there is no renderer to resume.
    }

    public void onPause() {
        // Nothing renders, so there is no renderer to pause.
    }

    public void onStop() {
        // Nothing renders, so there is no renderer to stop.
    }

    public void onLowMemory() {
        // There are no tile caches to trim.
    }

    /**
     * Drops the callbacks still waiting for the map; the map never becomes ready after this.
     */
    public void onDestroy() {
        destroyed = true;
        onMapReadyCallbacks.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        outState.putDoubleArray(STATE_CAMERA, new double[]{camera.target.getLatitude(),
                camera.target.getLongitude(), camera.zoom, camera.tilt, camera.bearing});
    }

    /**
     * Hands the map to the callback now if it is ready, or once it becomes ready.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (ready) {
            callback.onMapReady(mapboxMap);
        } else {
            onMapReadyCallbacks.add(callback);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!ready && !destroyed) {
            // Posted, so the view has been laid out (and has a size) when the map is handed out.
            post(new Runnable() {
                @Override
                public void run() {
                    if (ready || destroyed) {
                        return;
                    }
                    ready = true;
                    List<OnMapReadyCallback> callbacks = new ArrayList<>(onMapReadyCallbacks);
                    onMapReadyCallbacks.clear();
                    for (OnMapReadyCallback callback : callbacks) {
                        callback.onMapReady(mapboxMap);
                    }
                }
            });
        }
    }

    /**
     * A press and release without moving past the touch slop is a tap on the map.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tapping = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                tapping &= withinTouchSlop(event);
                return true;
            case MotionEvent.ACTION_UP:
                if (tapping && withinTouchSlop(event) && ready) {
                    mapboxMap.onSingleTap(new PointF(event.getX(), event.getY()));
                }
                tapping = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                tapping = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean withinTouchSlop(MotionEvent event) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return Math.hypot(event.getX() - downX, event.getY() - downY) <= slop;
    }
}

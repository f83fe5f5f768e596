/*
 * Shows a Mapbox map and a list of LocationDichObject points fetched from NCoviApiUtils.
 * loadLocation asks LocationFinder for a fix, fetches the list on a background thread, then on the
 * UI thread picks a centre and passes it to MapsDetailsWarningCallback through getMapAsync. The
 * reload button is greyed out on use and reloadTimer re-enables it after 60 seconds. animateCamera
 * moves the camera of cameraHelper with four animators whose listener classes receive this
 * activity, and the overrides below forward create, start, resume, pause, stop, low-memory,
 * destroy and save-state calls to the MapView.
 */
package com.telviren.innovation.covid19vnpt.ui.home;

import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.telviren.innovation.covid19vnpt.model.dto.LocationAddress;
import com.telviren.innovation.covid19vnpt.model.response.location.LocationDichObject;
import com.telviren.innovation.ncovi.R;

import app.base.BaseActivity;
import app.home.map.MapsDetailsBearingAnimator;
import app.home.map.MapsDetailsCenterAnimator;
import app.home.map.MapsDetailsTiltAnimator;
import app.ui.home.MapsDetailsTouchListener;
import app.home.map.MapsDetailsWarningCallback;
import app.home.map.MapsDetailsZoomAnimator;
import app.model.gson.NCoviApiUtils;

import covid.location.LocationFinder;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import app.util.StringUtils;

import java.util.List;

public class MapsDetailsActivity extends BaseActivity {

    @BindView(R.id.mapView)
    public MapView mapView;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvAddress)
    public TextView tvAddress;
    @BindView(R.id.tvVerifyDate)
    public TextView tvVerifyDate;
    @BindView(R.id.tvNote)
    public TextView tvNote;
    @BindView(R.id.scrollThongTinDich)
    public ScrollView scrollThongTinDich;
    @BindView(R.id.btnReload)
    public ImageView btnReload;
    @BindView(R.id.btnBack)
    public ImageView btnBack;
    /**
     * Written by the background thread in loadLocation and cleared on the UI thread by reload;
     * null until the first fetch succeeds.
     */
    public List<LocationDichObject> locations;
    public GeoJsonSource geoJsonSource;
    public FeatureCollection featureCollection;
    public AnimatorSet cameraAnimator;
    /**
     * Read by animateCamera for the starting camera, so it has to be set before that runs.
     */
    public MapboxMap cameraHelper;
    /**
     * Set only from a non-null fix and preferred over the stored last location when centring the
     * map.
     */
    public LocationAddress currentLocation;
    public MapboxMap.OnMapClickListener mapListener;

    /**
     * Counts 60000 ms in 1000 ms ticks; the ticks do nothing, and onFinish re-enables reload 60 s
     * after start.
     */
    public CountDownTimer reloadTimer = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            runOnUiThread(() -> {
                try {
                    updateReloadButton(MapsDetailsActivity.this, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    };

    public static void moveToLocation(MapsDetailsActivity activity, double latitude, double longitude, boolean tracking) {
        // The map may not be ready yet, so the move is left to the callback that getMapAsync runs
        // once it is; tracking is true only for a real fix or stored location.
        activity.mapView.getMapAsync(new MapsDetailsWarningCallback(activity, latitude, longitude, tracking));
    }

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are used right after super.onCreate, so they must be bound by the time it
        // returns.
        scrollThongTinDich.setVisibility(View.GONE);
        // bringToFront moves each button to the end of its parent's child list so it draws over
        // the map.
        btnBack.bringToFront();
        btnReload.bringToFront();
        Mapbox.getInstance(this, getString(R.string.mapbox_access_token));
        // MapView needs the activity's lifecycle calls; each override below forwards its own and
        // skips a null view.
        mapView.onCreate(savedInstanceState);

        mapView.setOnTouchListener(new MapsDetailsTouchListener(this));
        loadLocation();
    }

    public void loadLocation() {
        try {
            // Without location access the method returns before showing loading or fetching,
            // leaving the map unmoved.
            if (!StringUtils.canGetLocation((Context) MapsDetailsActivity.this)) {
                return;
            }

            setupMap();

            LocationFinder.LocationCallback callback = new LocationFinder.LocationCallback() { public void onLocation(android.location.Location location) {
                // A null fix keeps any earlier currentLocation, so the centre falls back as chosen
                // below.
                if (location != null)
                    currentLocation = new LocationAddress(location.getLatitude(), location.getLongitude());
                // The fetch runs off the UI thread; marker and camera updates go back through
                // runOnUiThread.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            locations = NCoviApiUtils.getCanhBaoVungDich2(MapsDetailsActivity.this);

                            runOnUiThread(() -> {
                                updateMarkers();
                                // Centre order: the new or earlier fix, then the last stored
                                // location, then LocationFinder.DEFAULT_LOCATION with tracking
                                // off.
                                LocationAddress location = currentLocation != null
                                        ? currentLocation
                                        : NCoviApiUtils.getLastestLocation(MapsDetailsActivity.this.getApplicationContext());

                                if (location != null) {
                                    moveToLocation(MapsDetailsActivity.this, location.getLatitude(), location.getLongitude(), true);
                                } else {
                                    moveToLocation(MapsDetailsActivity.this, LocationFinder.DEFAULT_LOCATION[0], LocationFinder.DEFAULT_LOCATION[1], false);
                                }
                            });
                        } catch (Exception e) {
                            // A failed fetch is printed and the map is not moved for this load.
                            e.printStackTrace();
                        }
                    }
                }).start();
            }};

            LocationFinder locationFinder = new LocationFinder();
            locationFinder.requestLocation(this, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_details;
    }

    /**
     * Shows the loading dialog while the fix and the warning points are on their way;
     * MapsDetailsWarningCallback closes it once the map is ready.
     */
    public void setupMap() {
        showLoading();
    }

    /**
     * The markers of the new list are drawn by MapsDetailsWarningCallback when the camera moves
     * next; an open panel still shows a point of the old list, so it is closed.
     */
    public void updateMarkers() {
        scrollThongTinDich.setVisibility(View.GONE);
    }

    public final void animateCamera(Feature feature, double zoom) {

        // Snapshot of the start position; all four animators begin from it.
        CameraPosition currentPosition = cameraHelper.getCameraPosition();

        // A running set is cancelled first so two sets never drive the camera at once.
        if (cameraAnimator != null) {
            cameraAnimator.cancel();
        }

        cameraAnimator = new AnimatorSet();

        // The geometry must be a Point or the cast throws ClassCastException.
        Point point = (Point) feature.geometry();
        LatLng targetPosition = point == null ? null : new LatLng(point.latitude(), point.longitude());

        // All four animators share a 2000 ms duration and the same interpolator and play together,
        // so centre, zoom, bearing and tilt arrive at once; bearing and tilt always end at 0.
        ValueAnimator latLngAnimator = ValueAnimator.ofObject(new LatLngEvaluator(), currentPosition.target, targetPosition);
        latLngAnimator.setDuration(2000L);
        latLngAnimator.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        latLngAnimator.addUpdateListener(new MapsDetailsCenterAnimator(this));

        ValueAnimator zoomAnimator = ValueAnimator.ofFloat((float) currentPosition.zoom, (float) zoom);
        zoomAnimator.setDuration(2000L);
        zoomAnimator.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        zoomAnimator.addUpdateListener(new MapsDetailsZoomAnimator(this));

        ValueAnimator bearingAnimator = ValueAnimator.ofFloat((float) currentPosition.bearing, 0f);
        bearingAnimator.setDuration(2000L);
        bearingAnimator.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        bearingAnimator.addUpdateListener(new MapsDetailsBearingAnimator(this));

        ValueAnimator tiltAnimator = ValueAnimator.ofFloat((float) currentPosition.tilt, 0f);
        tiltAnimator.setDuration(2000L);
        tiltAnimator.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        tiltAnimator.addUpdateListener(new MapsDetailsTiltAnimator(this));

        cameraAnimator.playTogether(latLngAnimator, zoomAnimator, bearingAnimator, tiltAnimator);
        cameraAnimator.start();
    }

    /**
     * SRC_IN replaces the icon's colours with the tint while keeping its alpha: colorPrimary when
     * enabled, md_grey_400 when disabled.
     */
    public final void setReloadButtonState(boolean enable) {
        try {
            if (enable) {
                btnReload.setEnabled(true);
                btnReload.setColorFilter(android.support.v4.content.ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            } else {
                btnReload.setEnabled(false);
                btnReload.setColorFilter(android.support.v4.content.ContextCompat.getColor(this, R.color.md_grey_400), PorterDuff.Mode.SRC_IN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry used by reloadTimer's onFinish.
     */
    public static void updateReloadButton(MapsDetailsActivity activity, boolean enable) {
        activity.setReloadButtonState(enable);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null)
            mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null)
            mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null)
            mapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();

        // Cancelling stops onFinish from touching the reload button after the activity is gone.
        reloadTimer.cancel();

        mapListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }


    /**
     * Interpolates latitude and longitude linearly; with first (10, 100), second (20, 110) and
     * fraction 0.5 it gives (15, 105).
     */
    public static class LatLngEvaluator implements TypeEvaluator<LatLng> {

        /**
         * One instance is reused for every call, so each evaluate returns the same object holding
         * new values.
         */
        public final LatLng result = new LatLng();

        @Override
        public LatLng evaluate(float fraction, LatLng first, LatLng second) {
            result.setLatitude(first.getLatitude() + (fraction * (second.getLatitude() - first.getLatitude())));
            result.setLongitude(first.getLongitude() + (fraction * (second.getLongitude() - first.getLongitude())));
            return result;
        }
    }

}

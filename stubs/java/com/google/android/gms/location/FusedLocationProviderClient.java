// Stand-in for Play services' FusedLocationProviderClient (Play services cannot run under a
// desktop JVM): fuses the device's own providers through Android's LocationManager. A request
// first delivers the newest last known location of the enabled GPS and network providers (if
// any), then every fix those providers report, one LocationResult each, on the given looper.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    public FusedLocationProviderClient(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A callback already registered is registered again with the new request.
     */
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        if (looper == null) {
            looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException("Can't create handler inside thread that has not called Looper.prepare()");
            }
        }
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        synchronized (listeners) {
            listeners.put(callback, listener);
        }
        Location newest = null;
        List<String> enabled = new ArrayList<>();
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                enabled.add(provider);
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
        }
        if (newest != null) {
            final Location first = newest;
            new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    synchronized (listeners) {
                        if (listeners.get(callback) != listener) {
                            return;
                        }
                    }
                    callback.onLocationResult(new LocationResult(Collections.singletonList(first)));
                }
            });
        }
        for (String provider : enabled) {
            // Only the request's fastest interval is used, as the minimum time between provider
            // updates; the priority and interval are ignored here, unlike Play services, which use
            // them.
            locationManager.requestLocationUpdates(provider, request.fastestInterval, 0f, listener, looper);
        }
    }

    /**
     * Returns nothing in this stub, while Play services returns a Task for the removal.
     */
    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}

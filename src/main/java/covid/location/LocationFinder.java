/*
 * Obtains one device location by racing GPS and network provider listeners against a 20-second
 * timer, with fused updates running alongside. The first GPS or network fix cancels the timer,
 * reports through callback and unregisters all three update sources. The fused callback never
 * reports; it only stores lastLocation, which the timeout task falls back to. The listeners and
 * the task read the manager, client, timer, flags and callback that requestLocation sets, so it
 * must run first.
 */
package covid.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LocationFinder {

    public LocationManager locationManager;
    public LocationRequest locationRequest;
    public FusedLocationProviderClient fusedLocationClient;
    public Timer timeoutTimer;
    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;
    public LocationCallback callback;
    /**
     * The first GPS fix wins. The timer is cancelled before reporting so a pending timeout task
     * does not report a second time, and all three sources are removed so later fixes are not
     * reported again.
     */
    public LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            timeoutTimer.cancel();
            callback.onLocation(location);
            locationManager.removeUpdates(this);
            locationManager.removeUpdates(networkListener);
            fusedLocationClient.removeLocationUpdates(fusedCallback);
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
    /**
     * Mirrors gpsListener for the network provider, removing itself, the GPS listener and the
     * fused callback after its first fix.
     */
    public LocationListener networkListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            timeoutTimer.cancel();
            callback.onLocation(location);
            locationManager.removeUpdates(this);
            locationManager.removeUpdates(gpsListener);
            fusedLocationClient.removeLocationUpdates(fusedCallback);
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
    /**
     * Records the latest fused fix without notifying callback; an empty batch sets lastLocation to
     * null. Example: a batch of three locations stores the one at index 2.
     */
    public com.google.android.gms.location.LocationCallback fusedCallback = new com.google.android.gms.location.LocationCallback() {

        @Override
        public void onLocationResult(LocationResult result) {
            super.onLocationResult(result);
            // keep the newest location of the delivered batch
            int size = result.getLocations().size();
            Location location;
            if (size == 0) {
                location = null;
            } else {
                List<Location> locations = result.getLocations();
                location = locations.get(size - 1);
            }
            lastLocation = location;
        }
    };
    public static final double[] DEFAULT_LOCATION = new double[]{21.02828, 105.85388};
    public Location lastLocation;

    /**
     * Returns false after reporting null at once when neither provider is enabled; otherwise
     * returns true, and the location arrives later through callback. A provider check that throws
     * leaves its flag at the previous value, false on a first call.
     */
    public boolean requestLocation(Context context, LocationCallback callback) {
        this.callback = callback;
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        if (!gpsEnabled && !networkEnabled) {
            this.callback.onLocation(null);
            return false;
        }
        if (gpsEnabled)
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener);
        if (networkEnabled)
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);
        if (fusedLocationClient == null) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        }
        // Built once and reused on later calls: updates every 10 s, never faster than every 5 s.
        if (locationRequest == null) {
            // intervals in milliseconds
            locationRequest = new LocationRequest();
            locationRequest.setInterval(10 * 1000L);
            locationRequest.setFastestInterval(5 * 1000L);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }
        // Fused results are delivered on the calling thread's looper.
        fusedLocationClient.requestLocationUpdates(locationRequest, fusedCallback, Looper.myLooper());
        // The timer fires once after 20 000 ms; a new Timer is created on each call.
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new LocationTimeoutTask(), 20 * 1000);
        return true;
    }

    /**
     * Runs on the timer's thread when no provider fix arrived. It stops all updates, then reports
     * the newer of the GPS and network last known locations when both exist, else whichever
     * exists, else the last fused fix, which may be null.
     */
    public class LocationTimeoutTask extends TimerTask {

        @Override
        public void run() {
            locationManager.removeUpdates(gpsListener);
            locationManager.removeUpdates(networkListener);
            fusedLocationClient.removeLocationUpdates(fusedCallback);
            Location net_loc = null, gps_loc = null;
            if (gpsEnabled)
                gps_loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (networkEnabled)
                net_loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (gps_loc != null && net_loc != null) {
                // Ties go to the network fix, since only a strictly newer GPS time wins.
                if (gps_loc.getTime() > net_loc.getTime())
                    callback.onLocation(gps_loc);
                else
                    callback.onLocation(net_loc);
                return;
            }
            if (gps_loc != null) {
                callback.onLocation(gps_loc);
                return;
            }
            if (net_loc != null) {
                callback.onLocation(net_loc);
                return;
            }
            callback.onLocation(lastLocation);
        }
    }

    /**
     * Receives the single result; null means no provider was enabled or nothing was found by the
     * timeout.
     */
    public static abstract class LocationCallback {
        public abstract void onLocation(Location location);

    }
}

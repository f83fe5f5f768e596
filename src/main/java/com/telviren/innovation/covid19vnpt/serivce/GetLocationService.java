package com.telviren.innovation.covid19vnpt.serivce;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.telviren.innovation.covid19vnpt.model.dto.LocationAddress;
import com.telviren.innovation.covid19vnpt.model.param.HistoryLocation;

import app.model.gson.NCoviApiUtils;
import covid.location.LocationFinder;
import covid.tracking.TrackingCallbackImpl;

/**
 * Reports the device location in the background. On start and then every REPORT_INTERVAL ms it
 * asks LocationFinder for a fix; each fix is kept as the last known location and added to the
 * location history, then reverse-geocoded and posted with that history (TrackingCallbackImpl),
 * which is cleared once the server has it.
 */
public class GetLocationService extends Service {
    private static final String TAG = "GetLocationService";

    // 15 minutes between two reports
    public static final long REPORT_INTERVAL = 15 * 60 * 1000L;

    public Handler handler;
    public LocationFinder locationFinder;
    public boolean started = false;

    public Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            try {
                locationFinder = new LocationFinder();
                locationFinder.requestLocation(GetLocationService.this, new ServiceCallback(GetLocationService.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.postDelayed(this, REPORT_INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * A second start while the reports already run changes nothing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!started) {
            started = true;
            handler.post(reportTask);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(reportTask);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Receives the fix of one report. Without a fix nothing is stored or sent.
     */
    public static class ServiceCallback extends LocationFinder.LocationCallback {
        public final GetLocationService service;

        public ServiceCallback(GetLocationService service) {
            this.service = service;
        }

        @Override
        public void onLocation(Location location) {
            if (location == null) {
                Log.d(TAG, "no location");
                return;
            }
            final String lat = String.valueOf(location.getLatitude());
            final String lon = String.valueOf(location.getLongitude());
            // seconds since the epoch, as the tracking report sends it
            final double timestamp = System.currentTimeMillis() / 1000.0;
            NCoviApiUtils.saveLastestLocation(service.getApplicationContext(), new LocationAddress(location.getLatitude(), location.getLongitude()));
            HistoryLocation historyLocation = new HistoryLocation();
            historyLocation.lat = lat;
            historyLocation.lon = lon;
            historyLocation.timestamp = timestamp;
            NCoviApiUtils.addHistoryLocation(service.getApplicationContext(), historyLocation);
            // The reverse geocoding and the report are network calls, so they run on a worker
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    NCoviApiUtils.reverseGeocode(service.getApplicationContext(), lat, lon, new TrackingCallbackImpl(ServiceCallback.this, timestamp));
                }
            }).start();
        }
    }
}

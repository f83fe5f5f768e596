package com.telviren.innovation.covid19vnpt.serivce;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.telviren.innovation.covid19vnpt.model.param.TrackingQuarantineParam;

import app.model.gson.NCoviApiUtils;
import covid.location.LocationFinder;

/**
 * Sends the position of a user under home-quarantine supervision to the server while the
 * supervision mode is on: once when started, then every SEND_INTERVAL. Started after the
 * registration (DangKyKhuonMatFragment) and by MainActivityV2, which stops it in onDestroy. The
 * location-only report carries no schedule and no image hash, so it is no check-in.
 */
public class SendLocationGiamSatService extends Service {

    public static final long SEND_INTERVAL = 30 * 60 * 1000L;

    public Handler handler;
    public Runnable sendTask = new Runnable() {
        @Override
        public void run() {
            sendLocation();
            handler.postDelayed(this, SEND_INTERVAL);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start restarts the schedule rather than adding a second one.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacks(sendTask);
        handler.post(sendTask);
        return START_STICKY;
    }

    /**
     * Stops the service once the supervision mode is off; a missing fix sends nothing.
     */
    public void sendLocation() {
        if (!NCoviApiUtils.isModeGiamSat(this)) {
            stopSelf();
            return;
        }
        new LocationFinder().requestLocation(getApplicationContext(), new LocationFinder.LocationCallback() {
            @Override
            public void onLocation(final Location location) {
                if (location == null) {
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        TrackingQuarantineParam param = new TrackingQuarantineParam();
                        param.setLat(String.valueOf(location.getLatitude()));
                        param.setLon(String.valueOf(location.getLongitude()));
                        param.setTimestamp(System.currentTimeMillis() / 1000.0);
                        boolean result = NCoviApiUtils.sendTracking(getApplicationContext(), param);
                        Log.d("SendLocationGiamSat", "result send location: " + result);
                    }
                }).start();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(sendTask);
        }
    }
}

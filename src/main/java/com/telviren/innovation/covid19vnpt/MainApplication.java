/*
 * Sets up process-wide services when the app starts: crash handling chained through
 * CrashHandlerHub, the Mapbox instance with its token resource, and a Firebase messaging topic
 * subscription.
 */
package com.telviren.innovation.covid19vnpt;

import android.content.Context;

import com.mapbox.mapboxsdk.Mapbox;
import com.telviren.innovation.ncovi.R;

import com.google.firebase.messaging.FirebaseMessaging;
import app.crash.CrashHandlerHub;
import android.app.Application;

public class MainApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Keep the previous default handler so the crash hub can forward to it
        CrashHandlerHub.INSTANCE.handlers.add(Thread.getDefaultUncaughtExceptionHandler());
        // This must run after the previous handler is saved; swapping the two lines would store
        // the hub itself as the handler to forward to.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandlerHub.INSTANCE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        Mapbox.getInstance(getApplicationContext(), getString(R.string.mapbox_access_token));
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        messaging.subscribeToTopic("ALL-DEVICE");
    }
}

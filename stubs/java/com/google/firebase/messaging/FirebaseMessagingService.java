// Stand-in for Firebase's FirebaseMessagingService (Firebase messaging is not served for the
// support library, and push needs Google's servers): a service that turns each push intent it is
// started with (action com.google.android.c2dm.intent.RECEIVE or com.google.firebase.MESSAGING_EVENT,
// the message in the extras) into a RemoteMessage for onMessageReceived. The real one does this on
// a worker thread; here it runs in onStartCommand, and the service then stops itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && (ACTION_RECEIVE.equals(intent.getAction()) || ACTION_MESSAGING_EVENT.equals(intent.getAction()))) {
            String messageType = intent.getStringExtra("message_type");
            if (messageType == null || "gcm".equals(messageType)) {
                onMessageReceived(new RemoteMessage(intent.getExtras() != null ? intent.getExtras() : new Bundle()));
            }
        }
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Turns each incoming Firebase Cloud Messaging message into one system notification. A link in the
 * data payload makes a tap open that URL; otherwise a tap opens SplashActivity. The choice is kept
 * in two public fields that are reset on every call. Only messages with a notification part are
 * shown, and on Android O and later they are posted through a channel whose id is the app name.
 */
package com.telviren.innovation.covid19vnpt.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.telviren.innovation.covid19vnpt.activity.SplashActivity;
import com.telviren.innovation.ncovi.R;

import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import covid.enums.Platform;
import app.util.StringUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * This is a field, not a local. It is reset to APP at the start of each message, so only a
     * message carrying a link opens the browser.
     */
    public Platform openTarget = Platform.APP;
    /**
     * Holds the link read from the data payload; within a call it is non-empty only when
     * openTarget is WEB.
     */
    public String webUrl = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        openTarget = Platform.APP;
        // Clearing webUrl as well keeps an earlier message's link from being reused by this one.
        this.webUrl = "";

        // The target switches to WEB only when the value under Platform.WEB.key is non-empty, so
        // an empty URL leaves the target as APP.
        if (remoteMessage.getData() != null) {
            if (!StringUtils.isEmpty(remoteMessage.getData().get(Platform.WEB.key))) {
                this.webUrl = remoteMessage.getData().get(Platform.WEB.key);
                openTarget = Platform.WEB;
            }
        }

        // Data-only messages stop here with no notification. FCM calls this method for
        // notification messages only while the app is in the foreground; otherwise the system
        // shows them itself.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseService", "Message Notification Body: " + remoteMessage.getNotification().getBody());

            String body = remoteMessage.getNotification().getBody();

            PendingIntent pendingIntent = null;

            if (openTarget == Platform.WEB) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.webUrl));
                // With request code 0 and FLAG_CANCEL_CURRENT, a matching earlier PendingIntent
                // for the same link is cancelled and replaced.
                pendingIntent = PendingIntent.getActivity(this, 0, browserIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            } else if (openTarget == Platform.APP) {
                Intent intent = new Intent(this, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // FLAG_ACTIVITY_CLEAR_TOP reuses a running SplashActivity by closing the
                // activities above it, and FLAG_ONE_SHOT lets this PendingIntent fire once.
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            } else {
                pendingIntent = null;
            }


            // The app name is both the channel id and the title. The builder and the
            // NotificationChannel below must share this id, or on O and later the notification is
            // not shown.
            String channelId = getString(R.string.app_name);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setSmallIcon(R.drawable.ic_logo_svg);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_logo));
            notificationBuilder.setContentTitle(getString(R.string.app_name));
            notificationBuilder.setContentText(body);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(defaultSoundUri);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
            // On O and later the channel's IMPORTANCE_DEFAULT decides how intrusive the
            // notification is, not this priority.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // priority of the builder
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            }

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_DEFAULT);
                // This runs for every message; creating a channel with an existing id does not add
                // a second channel.
                notificationManager.createNotificationChannel(channel);
            }
            // The id is fixed at 0, so each new message replaces the notification still showing
            // instead of adding another.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }
}

// Stand-in for Firebase's RemoteMessage (Firebase messaging is not served for the support
// library, and push needs Google's servers): a push message read from the extras of the intent
// that delivers it. Keys under "google." and "gcm." and the transport keys are the message's
// envelope; its other string entries are its data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public final Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    /**
     * The notification part, or null for a data-only message. A message carries one when it is
     * flagged as a notification ("gcm.n.e" = "1") or has a notification body.
     */
    public final Notification getNotification() {
        if (notification == null && ("1".equals(notificationValue("e")) || notificationValue("body") != null)) {
            notification = new Notification(notificationValue("body"));
        }
        return notification;
    }

    /**
     * A notification key is sent as "gcm.n.KEY", or as "gcm.notification.KEY" by older servers.
     */
    private String notificationValue(String key) {
        String value = bundle.getString("gcm.n." + key);
        return value != null ? value : bundle.getString("gcm.notification." + key);
    }

    public static class Notification {

        private final String body;

        private Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}

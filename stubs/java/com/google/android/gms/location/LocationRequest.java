// Stand-in for Play services' LocationRequest (Play services cannot run under a desktop JVM): how
// often and how precisely the app wants location updates, checked like the real one.
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    long interval = 3600000L;
    long fastestInterval = 600000L;
    private boolean fastestIntervalExplicitlySet = false;

    public LocationRequest() {
    }

    public final LocationRequest setPriority(int priority) {
        if (priority != PRIORITY_HIGH_ACCURACY && priority != PRIORITY_BALANCED_POWER_ACCURACY
                && priority != PRIORITY_LOW_POWER && priority != PRIORITY_NO_POWER) {
            throw new IllegalArgumentException("invalid quality: " + priority);
        }
        this.priority = priority;
        return this;
    }

    /**
     * Unless a fastest interval was set, it follows as a sixth of the interval.
     */
    public final LocationRequest setInterval(long millis) {
        checkInterval(millis);
        this.interval = millis;
        if (!fastestIntervalExplicitlySet) {
            this.fastestInterval = (long) (millis / 6.0);
        }
        return this;
    }

    public final LocationRequest setFastestInterval(long millis) {
        checkInterval(millis);
        this.fastestIntervalExplicitlySet = true;
        this.fastestInterval = millis;
        return this;
    }

    private static void checkInterval(long millis) {
        if (millis < 0L) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
    }
}

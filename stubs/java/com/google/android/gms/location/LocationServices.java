// Stand-in for Play services' LocationServices (Play services cannot run under a desktop JVM):
// hands out the fused location client.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}

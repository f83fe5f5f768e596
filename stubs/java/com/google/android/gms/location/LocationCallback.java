// Stand-in for Play services' LocationCallback (Play services cannot run under a desktop JVM):
// receives the batches of locations a FusedLocationProviderClient delivers.
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}

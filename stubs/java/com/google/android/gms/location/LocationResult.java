// Stand-in for Play services' LocationResult (Play services cannot run under a desktop JVM): one
// batch of locations, oldest first.
package com.google.android.gms.location;

import android.location.Location;

import java.util.Collections;
import java.util.List;

public final class LocationResult {

    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = Collections.unmodifiableList(locations);
    }

    public final List<Location> getLocations() {
        return locations;
    }
}

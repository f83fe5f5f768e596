/*
 * Receives the fix requested by HomeFragment.requestLocation. A non-null fix is stored as the
 * fragment's lastLocation. A LocationFetchTask thread then starts with the fix, which may be null,
 * so the camera step can choose a fallback.
 */
package com.telviren.innovation.covid19vnpt.ui.home;

import android.location.Location;

import com.telviren.innovation.covid19vnpt.model.dto.LocationAddress;

import covid.location.LocationFinder;

public class LocationListener2 extends LocationFinder.LocationCallback {
    public final HomeFragment fragment;

    public LocationListener2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocation(Location location) {
        if (location != null) {
            fragment.lastLocation = new LocationAddress(location.getLatitude(), location.getLongitude());
        }
        new Thread(new LocationFetchTask(this, location)).start();
    }
}

/*
 * Runs on the UI thread after LocationFetchTask and picks where to center the map. It uses the
 * fresh fix, else the latest location saved through NCoviApiUtils, else
 * LocationFinder.DEFAULT_LOCATION.
 */
package com.telviren.innovation.covid19vnpt.ui.home;

import android.location.Location;

import com.telviren.innovation.covid19vnpt.model.dto.LocationAddress;

import app.model.gson.NCoviApiUtils;
import covid.location.LocationFinder;

public class LocationUpdateTask implements Runnable {
    public final LocationFetchTask task;

    public LocationUpdateTask(LocationFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        double latitude;
        double longitude;
        boolean isResetZoom = true;
        Location location = task.location;
        HomeFragment fragment = task.listener.fragment;
        if (location != null) {
            // lastLocation was set from this same non-null fix in LocationListener2.onLocation.
            latitude = fragment.lastLocation.getLatitude();
            longitude = task.listener.fragment.lastLocation.getLongitude();
        } else {
            LocationAddress address = NCoviApiUtils.getLastestLocation(fragment.getActivity().getApplicationContext());
            if (address == null) {
                latitude = LocationFinder.DEFAULT_LOCATION[0];
                longitude = LocationFinder.DEFAULT_LOCATION[1];
                // The default position passes false for isResetZoom, unlike the two real-location
                // cases, which pass true.
                isResetZoom = false;
            } else {
                HomeFragment.moveCamera(task.listener.fragment, address.getLatitude(), address.getLongitude(), true);
                return;
            }
        }
        HomeFragment.moveCamera(task.listener.fragment, latitude, longitude, isResetZoom);
    }
}

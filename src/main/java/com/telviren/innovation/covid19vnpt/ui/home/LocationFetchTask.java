/*
 * Runs on the worker thread started by LocationListener2. It fetches the infection-area list into
 * the fragment, then posts LocationUpdateTask to the UI thread to move the map. A failed fetch is
 * printed and no camera move follows.
 */
package com.telviren.innovation.covid19vnpt.ui.home;

import android.location.Location;

import app.model.gson.NCoviApiUtils;

public class LocationFetchTask implements Runnable {

    public final LocationListener2 listener;
    public final Location location;

    public LocationFetchTask(LocationListener2 listener, Location location) {
        this.listener = listener;
        this.location = location;
    }

    @Override
    public void run() {
        try {
            listener.fragment.infectionLocations = NCoviApiUtils.getCanhBaoVungDich2(listener.fragment.getActivity());
            if (listener.fragment.getActivity() != null) {
                listener.fragment.getActivity().runOnUiThread(new LocationUpdateTask(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

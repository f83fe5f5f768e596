package app.follow.handlers;

import android.Manifest;
import android.content.Context;

import com.telviren.innovation.covid19vnpt.ui.follow.MainFollowFragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionUtils;

/**
 * Location permission flow for the follow fragment: fetch when granted, offer settings, or
 * request.
 */
public final class LocationPermissionHelper {
    public static final String[] locationPermissions = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Requests location permission on behalf of the given {@link MainFollowFragment follow fragment}.
     */
    public static void requestLocationPermission(MainFollowFragment fragment) {
        // Granted means fetch at once. The last branch requests with code 7, which the fragment's
        // permission result handler must match.
        if (PermissionUtils.hasSelfPermissions((Context) fragment.getActivity(), locationPermissions)) {// Has permissions, do the thing!
            fragment.fetchData();
        } else {
            // location permission is not granted yet
            if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, locationPermissions)) {
                WeakReference<MainFollowFragment> weakReference = new WeakReference<MainFollowFragment>(fragment);
                fragment.showSettingsDialog();
            } else {
                // Do not have permissions, request them now
                fragment.requestPermissions(
                        locationPermissions,
                        7);
            }
        }
    }
}

/*
 * Lists the runtime permissions for a location request; it holds fine location only.
 */
package app.ui.callback;

import android.Manifest;

public final class LocationPermissions {

    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};
}

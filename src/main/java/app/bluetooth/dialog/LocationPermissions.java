/*
 * Lists the runtime permissions to request, here only fine location.
 */
package app.bluetooth.dialog;

import android.Manifest;

public final class LocationPermissions {
  public static final String[] permissions = { Manifest.permission.ACCESS_FINE_LOCATION };
}

/*
 * Holds permission-name arrays for location requests, and both arrays name only fine location.
 */
package app.home.map;

public final class LocationPermissions {
  public static final String[] LOCATION_PERMISSIONS =
    new String[]{"android.permission.ACCESS_FINE_LOCATION"};
  public static final String[] LOCATION_PERMISSIONS_BACKUP =
    new String[]{"android.permission.ACCESS_FINE_LOCATION"};
}

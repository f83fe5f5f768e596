/*
 * Holds the runtime permission list for location, which is fine location alone.
 */
package app.ui.callback;

public final class PermissionConstants {

    public static final String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION"};

}

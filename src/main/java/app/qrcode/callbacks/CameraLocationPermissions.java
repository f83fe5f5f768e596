/*
 * Groups the camera and fine-location permission names into one shared array.
 */
package app.qrcode.callbacks;

import android.Manifest;

public final class CameraLocationPermissions {
    public static final String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
}

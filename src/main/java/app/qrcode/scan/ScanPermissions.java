/*
 * Lists three runtime permissions to request together: camera, fine location and external storage
 * writing.
 */
package app.qrcode.scan;

import android.Manifest;

public final class ScanPermissions {
    public static final String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}

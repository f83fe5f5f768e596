package app.main.core.common.qrcode.callbacks;

import android.Manifest;

import app.qrcode.callbacks.CameraLocationPermissions;

/**
 * Permission sets of the checkpoint QR page: saving its code as a picture, and scanning.
 */
public final class PermissionGroups {
    public static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] cameraLocationPermissions = CameraLocationPermissions.permissions;
}

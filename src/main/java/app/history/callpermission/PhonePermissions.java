/*
 * Shared array holding only the CALL_PHONE permission, used for both checks and requests.
 */
package app.history.callpermission;

import android.Manifest;

public final class PhonePermissions {
    public static final String[] callPhonePermissions =
            new String[] { Manifest.permission.CALL_PHONE };
}

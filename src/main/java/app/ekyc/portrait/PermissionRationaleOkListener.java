/*
 * Click handler that makes the host fragment request the CAMERA permission again with code 1, so
 * the answer reaches that fragment's onRequestPermissionsResult.
 */
package app.ekyc.portrait;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;

// A mere implementation of OK button's click callback.
public class PermissionRationaleOkListener implements DialogInterface.OnClickListener {


    public final Fragment host;

    public PermissionRationaleOkListener(Fragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
    }
}

/*
 * Dialog button handler that calls a stored number, asking for CALL_PHONE first when it has not
 * been granted.
 */
package app.history.callpermission;

import android.content.Context;
import android.content.DialogInterface;

import com.telviren.innovation.covid19vnpt.ui.category.history.HistoryScanQRCodeActivity;

import java.lang.ref.WeakReference;
import android.support.v4.app.ActivityCompat;
import permissions.dispatcher.PermissionUtils;

public class CallPhonePermissionListener implements DialogInterface.OnClickListener {
    public final HistoryScanQRCodeActivity activity;
    public final String phoneNumber;

    public CallPhonePermissionListener(HistoryScanQRCodeActivity activity, String phoneNumber){
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stored on the activity first, because makeCall takes no number argument.
        activity.phoneNumber = phoneNumber;

        if (PermissionUtils.hasSelfPermissions((Context) activity, PhonePermissions.callPhonePermissions)) {// Has permissions, do the thing!
            activity.makeCall();
        } else {

            // With the permission missing, a rationale case shows the activity's settings dialog;
            // otherwise the permission is requested directly with request code 3, which is the
            // code the activity's permission result arrives with.
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PhonePermissions.callPhonePermissions)) {
                WeakReference<HistoryScanQRCodeActivity> weakReference = new WeakReference<>(activity);
                activity.showPermissionSettingDialog();
            } else {
                // Do not have permissions, request them now
                ActivityCompat.requestPermissions(activity, PhonePermissions.callPhonePermissions, 3);
            }
        }
    }
}

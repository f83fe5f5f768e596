/*
 * Click handler that finishes the host fragment's activity, and does nothing when getActivity
 * returns null because the fragment is detached.
 */
package app.ekyc.portrait;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;

// A mere implementation of Cancel button's click callback.
public class PermissionRationaleCancelListener implements DialogInterface.OnClickListener {

    public final Fragment host;

    public PermissionRationaleCancelListener(Fragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity = host.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}

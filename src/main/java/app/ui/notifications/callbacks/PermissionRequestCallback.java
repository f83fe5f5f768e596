/*
 * An AuthCallback that, on confirm, asks the system for the permissions listed in
 * fragment.permissions; cancelling does nothing.
 */
package app.ui.notifications.callbacks;

import android.support.v4.app.ActivityCompat;

import com.telviren.innovation.covid19vnpt.ui.notifications.NotificationsFragment;

import app.util.AuthCallback;

public class PermissionRequestCallback implements AuthCallback {

    public final NotificationsFragment fragment;

    public PermissionRequestCallback(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {}

    @Override
    public void onConfirm() {
        // The result returns to the activity's permission-result callback with request code 101,
        // so a handler there has to match that code.
        ActivityCompat.requestPermissions(fragment.getActivity(), fragment.permissions, 101);
    }

}

/*
 * Turns a dialog click into the fragment's call flow, choosing the branch from the current
 * call-permission state each time the button is clicked.
 */
package app.ui.qrcode.history;

import android.content.Context;
import android.content.DialogInterface;

import com.telviren.innovation.covid19vnpt.ui.qrcode.history.MyHistoryScanQRCodeFragment;

import app.history.callpermission.PhonePermissions;
import permissions.dispatcher.PermissionUtils;

/**
 * Dialog button handler that stores the number on the fragment, then calls, offers permission
 * settings, or requests the call permission with code 8.
 */
public class CallConfirmListener implements DialogInterface.OnClickListener {
    public final MyHistoryScanQRCodeFragment fragment;
    public final String phoneNumber;

    public CallConfirmListener(MyHistoryScanQRCodeFragment fragment, String phoneNumber) {
        this.fragment = fragment;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set first so the fragment holds the number whichever branch runs, including the
        // permission request, whose answer arrives outside this method.
        fragment.phoneNumber = phoneNumber;

        if (PermissionUtils.hasSelfPermissions((Context) fragment.getActivity(), PhonePermissions.callPhonePermissions)) {
            fragment.callPhoneNumber();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, PhonePermissions.callPhonePermissions)) {
            fragment.showCallPermissionSettings();
        } else {
            // The answer reaches the fragment's permission-result callback with request code 8,
            // which is how that callback tells this request apart.
            fragment.requestPermissions(PhonePermissions.callPhonePermissions, 8);
        }
    }
}

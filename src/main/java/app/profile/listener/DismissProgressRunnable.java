/*
 * Closes the profile fragment's loading dialog when run; UpdateProfileTask posts it to the UI
 * thread, and it does nothing while fragment.loadingDialog is null.
 */
package app.profile.listener;

import android.app.ProgressDialog;

import com.telviren.innovation.covid19vnpt.ui.profile.ProfileFragment;

public class DismissProgressRunnable implements Runnable {
    public final ProfileFragment fragment;

    public DismissProgressRunnable(ProfileFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        ProgressDialog loadingDialog = fragment.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}

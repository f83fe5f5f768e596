/*
 * When run, dismisses the NotificationsFragment's progress dialog; it skips only when that dialog
 * is null.
 */
package app.ui.notifications.callbacks;

import com.telviren.innovation.covid19vnpt.ui.notifications.NotificationsFragment;

public class ProgressDismissRunnable implements Runnable {

    public final NotificationsFragment fragment;

    public ProgressDismissRunnable(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }

    }

}

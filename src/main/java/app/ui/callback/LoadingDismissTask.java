/*
 * Closes the owner-information screen's progress dialog if it exists and is showing;
 * InformationUpdateFailTask posts it to the UI thread.
 */
package app.ui.callback;

import com.telviren.innovation.covid19vnpt.activity.InformationOwnerActivity;

public class LoadingDismissTask implements Runnable {
    public final InformationOwnerActivity activity;

    @Override
    public void run() {
        // Exceptions from the dialog are printed and swallowed.
        try {
            if (null != activity.progressDialog && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LoadingDismissTask(InformationOwnerActivity activity) {
        this.activity = activity;
    }
}

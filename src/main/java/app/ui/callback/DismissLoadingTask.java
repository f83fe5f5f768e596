/*
 * Closes the login screen's progress dialog when it exists and is showing; LoginResultTask posts
 * it to the UI thread.
 */
package app.ui.callback;

import com.telviren.innovation.covid19vnpt.activity.LoginActivity;

public class DismissLoadingTask implements Runnable {
    public final LoginActivity activity;

    @Override
    public void run() {
        // Any exception from the dialog is printed rather than thrown.
        try {
            if (null != activity.progressDialog && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DismissLoadingTask(LoginActivity activity) {
        this.activity = activity;
    }
}

/*
 * Closes the RegisterActivity's loading dialog only if it exists and is showing; any exception
 * raised while dismissing is printed and ignored.
 */
package app.ui.callback;

import com.telviren.innovation.covid19vnpt.activity.RegisterActivity;

public class DismissDialogTask implements Runnable {

    public final RegisterActivity activity;

    public DismissDialogTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.loadingDialog != null) {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

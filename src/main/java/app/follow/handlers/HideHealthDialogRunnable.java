/*
 * Dismisses the activity's progress dialog when it exists and is showing; any exception from the
 * check or the dismiss is printed and swallowed, so it does not escape the UI-thread callback.
 */
package app.follow.handlers;

import com.telviren.innovation.covid19vnpt.ui.follow.SucKhoeNguoiThanActivity;

public class HideHealthDialogRunnable implements Runnable {
    public final SucKhoeNguoiThanActivity activity;

    public HideHealthDialogRunnable(SucKhoeNguoiThanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // hide progress dialog if needed
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

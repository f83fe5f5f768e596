/*
 * Closes ThongTinCaNhanFragment's progress dialog if it is present and visible, printing any
 * exception instead of letting it escape; SubmitPersonalInfoRunnable posts it to the UI thread.
 */
package app.follow.handlers;

import com.telviren.innovation.covid19vnpt.ui.follow.ThongTinCaNhanFragment;

public class HidePersonalInfoDialogRunnable implements Runnable {
    public final ThongTinCaNhanFragment fragment;

    public HidePersonalInfoDialogRunnable(ThongTinCaNhanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // hide progress dialog if needed
            if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

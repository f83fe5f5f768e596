/*
 * Dismisses MainFollowFragment's progress dialog when it is non-null; unlike the other hide
 * runnables, it skips the isShowing check and lets exceptions from dismiss propagate.
 */
package app.follow.handlers;

import android.app.ProgressDialog;

import com.telviren.innovation.covid19vnpt.ui.follow.MainFollowFragment;

public class HideProgressRunnable implements Runnable {
    public final MainFollowFragment fragment;

    public HideProgressRunnable(MainFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ProgressDialog progressDialog = fragment.progressDialog;
        if (progressDialog != null)
            progressDialog.dismiss();
    }
}

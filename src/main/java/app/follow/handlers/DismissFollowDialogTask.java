/*
 * Closes the FollowFragment's progress dialog when it exists and is showing, and prints any
 * exception instead of throwing it. SaveFollowTimelineTask posts it through runOnUiThread.
 */
package app.follow.handlers;

import com.telviren.innovation.covid19vnpt.ui.follow.FollowFragment;

public class DismissFollowDialogTask implements Runnable {
    public final FollowFragment fragment;

    public DismissFollowDialogTask(FollowFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        try {
            if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

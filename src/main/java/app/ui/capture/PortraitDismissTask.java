/*
 * Runnable that hides the portrait activity's loading dialog when run, then passes that same
 * activity to the static returnResult method.
 */
package app.ui.capture;

import com.telviren.idg.sdk.activity.VnptPortraitActivity;

public class PortraitDismissTask implements Runnable {

    public final VnptPortraitActivity activity;

    public PortraitDismissTask(VnptPortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.dismissLoading();
        VnptPortraitActivity.returnResult(this.activity);
    }
}

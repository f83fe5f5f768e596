/*
 * Dialog callback tied to one portrait activity. The positive choice finishes that activity, and
 * the negative choice requests the permissions in its permissions array again with request code
 * 20190.
 */
package app.ui.capture;

import android.support.v4.app.ActivityCompat;
import com.telviren.idg.sdk.activity.VnptPortraitActivity;

import app.config.DialogCallback;

public class PortraitActivityCallback implements DialogCallback {

    public final VnptPortraitActivity activity;

    public PortraitActivityCallback(VnptPortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        this.activity.finish();
    }

    @Override
    public void onNegative() {
        ActivityCompat.requestPermissions(this.activity, this.activity.permissions, 20190);
    }
}

/*
 * Dialog callback tied to one identity activity. The positive choice finishes that activity, and
 * the negative choice requests the permissions in its permissions array again with request code
 * 20190.
 */
package app.ui.capture;

import android.support.v4.app.ActivityCompat;
import com.telviren.idg.sdk.activity.VnptIdentityActivity;

import app.config.DialogCallback;

public class IdentityActivityCallback implements DialogCallback {

    public final VnptIdentityActivity activity;

    public IdentityActivityCallback(VnptIdentityActivity activity) {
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

/*
 * Dialog callback tied to one front-capture activity. The positive choice finishes that activity,
 * and the negative choice requests the activity's permissions array again with request code 20190.
 */
package app.ui.capture;

import android.support.v4.app.ActivityCompat;
import com.telviren.idg.sdk.activity.VnptFrontActivity;

import app.config.DialogCallback;

public class FrontActivityCallback implements DialogCallback {

    public final VnptFrontActivity activity;

    public FrontActivityCallback(VnptFrontActivity activity) {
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

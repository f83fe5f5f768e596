package app.ui.capture;

import com.telviren.idg.sdk.activity.VnptFrontActivity;

import app.config.DialogCallback;

/**
 * Dialog callback for VnptFrontActivity. It finishes the activity or passes its permissions list
 * along.
 */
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
        d.b.g.a.a.a(this.activity, this.activity.permissions, 20190);
    }
}

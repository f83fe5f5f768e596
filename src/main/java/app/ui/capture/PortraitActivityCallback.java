package app.ui.capture;

import com.telviren.idg.sdk.activity.VnptPortraitActivity;

import app.config.DialogCallback;

/**
 * Dialog callback for VnptPortraitActivity. It finishes the activity or passes its permissions
 * list along.
 */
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
        d.b.g.a.a.a(this.activity, this.activity.permissions, 20190);
    }
}

package app.ui.capture;

import com.telviren.idg.sdk.activity.VnptIdentityActivity;

import app.config.DialogCallback;

/**
 * Dialog callback for VnptIdentityActivity. It finishes the activity or passes along its
 * requiredPermissions.
 */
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
        d.b.g.a.a.a(this.activity, this.activity.requiredPermissions, 20190);
    }
}

/*
 * Dialog callback tied to one OCR activity. The positive choice finishes that activity, and the
 * negative choice requests the activity's requiredPermissions array again with request code 20190.
 */
package app.ui.capture;

import android.support.v4.app.ActivityCompat;
import com.telviren.idg.sdk.activity.VnptOcrActivity;

import app.config.DialogCallback;

public class OcrActivityCallback implements DialogCallback {

    public final VnptOcrActivity activity;

    public OcrActivityCallback(VnptOcrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        this.activity.finish();
    }

    @Override
    public void onNegative() {
        ActivityCompat.requestPermissions(this.activity, this.activity.requiredPermissions, 20190);
    }
}

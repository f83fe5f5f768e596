/*
 * Capture button for the rear capture screen. After the double-click guard, it asks the host to
 * take a photo with false, through frameProcessor when Camera2 is supported and through
 * portraitHelper otherwise. With no host activity, the click is ignored.
 */
package app.ekyc.portrait;

import android.view.View;
import app.util.CommonUtils;
import app.ui.capture.BaseCaptureActivity;

public class ToggleClickListener implements View.OnClickListener {

    public final RearCaptureFragment owner;

    public ToggleClickListener(RearCaptureFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.isDoubleClick()) {
            return;
        }

        if (this.owner.getCaptureActivity() != null) {
            boolean camera2 = CommonUtils.isCamera2Supported();
            BaseCaptureActivity host = this.owner.getCaptureActivity();
            if (camera2) {
                host.frameProcessor.capturePhoto(false);
            } else {
                host.portraitHelper.capturePhoto(false);
            }
        }
    }
}

/*
 * On click, ignores taps the host reports as double clicks, then asks the capture activity to
 * capture a photo with false, through frameProcessor when Camera2 is supported and portraitHelper
 * otherwise; with no capture activity it does nothing.
 */
package app.ekyc.portrait;

import android.view.View;

import app.util.CommonUtils;

public class CameraToggleClickListener implements View.OnClickListener {
    public final FrontCaptureFragment host;

    public CameraToggleClickListener(FrontCaptureFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (this.host.isDoubleClick()) return;
        if (this.host.getCaptureActivity() != null) {
            if (CommonUtils.isCamera2Supported()) {
                this.host.getCaptureActivity().frameProcessor.capturePhoto(false);
            } else {
                this.host.getCaptureActivity().portraitHelper.capturePhoto(false);
            }
        }
    }
}

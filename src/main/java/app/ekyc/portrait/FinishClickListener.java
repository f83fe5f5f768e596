/*
 * On click, drops the frame bitmap reference held by the capture path in use (frameProcessor under
 * Camera2, portraitHelper otherwise), then finishes the host's activity.
 */
package app.ekyc.portrait;

import android.view.View;

import app.util.CommonUtils;

public class FinishClickListener implements View.OnClickListener {
    public final PortraitAdvanFragment host;

    public FinishClickListener(PortraitAdvanFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.getCaptureActivity() != null) {
            if (CommonUtils.isCamera2Supported()) {
                host.getCaptureActivity().frameProcessor.frameBitmap = null;
            } else {
                host.getCaptureActivity().portraitHelper.fullBitmap = null;
            }
        }
        host.getActivity().finish();
    }
}

/*
 * Touch handler for the rear capture preview that consumes only ACTION_DOWN. On a down touch with
 * a host and Camera2 support, a missing frameProcessor raises an exception that is caught and
 * logged, so the touch is still consumed.
 */
package app.ekyc.portrait;

import android.view.MotionEvent;
import android.view.View;
import app.util.CommonUtils;

public class PreviewTouchListener implements View.OnTouchListener {

    public final RearCaptureFragment owner;

    public PreviewTouchListener(RearCaptureFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Moves, ups and every other action return false, so they pass on to other handlers.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }

        try {
            if (this.owner.getCaptureActivity() != null && CommonUtils.isCamera2Supported()) {
                Camera2Fragment frameProcessor = this.owner.getCaptureActivity().frameProcessor;
                // the touch position is read but not used; only the processor's presence is checked
                event.getX();
                event.getY();
                if (frameProcessor == null) {
                    throw new NullPointerException();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}

/*
 * Touch listener for a FrontCaptureFragment that consumes each gesture's ACTION_DOWN. When Camera2
 * is supported, it logs an error if the capture activity has no frame processor yet.
 */
package app.ekyc.portrait;

import android.view.MotionEvent;
import android.view.View;

import app.util.CommonUtils;

public class ResultTouchListener implements View.OnTouchListener {

    public final FrontCaptureFragment owner;

    public ResultTouchListener(FrontCaptureFragment fragmentEkycFrontCapture) {
        owner = fragmentEkycFrontCapture;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();

        // Returning true for ACTION_DOWN makes the view keep sending this gesture's later events
        // here, and those events fall through to return false.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                try {
                    if (owner.getCaptureActivity() != null && CommonUtils.isCamera2Supported()) {
                        // The touch itself is not handled; only a missing frame processor is reported
                        if (owner.getCaptureActivity().frameProcessor == null) {
                            throw new NullPointerException();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
        }
        return false;
    }
}

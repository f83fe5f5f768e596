/*
 * Runnable that switches the portrait screen between two indicator states; like any view change,
 * it must run on the UI thread.
 */
package app.ekyc.portrait;

import android.view.View;

/**
 * Chuyển đổi hiển thị các view theo trạng thái.
 */
public class VisibilityUpdater implements Runnable {

    public final PortraitFragment screen;
    public final boolean visible;

    public VisibilityUpdater(PortraitFragment screen, boolean visible) {
        this.screen = screen;
        this.visible = visible;
    }

    @Override
    public void run() {
        // true shows the blue circle and capture button and hides the red circle. false does the
        // reverse, but uses INVISIBLE for the capture button so its layout space is kept.
        if (visible) {
            screen.redCircle.setVisibility(View.GONE);
            screen.blueCircle.setVisibility(View.VISIBLE);
            screen.captureButton.setVisibility(View.VISIBLE);
        } else {
            screen.redCircle.setVisibility(View.VISIBLE);
            screen.blueCircle.setVisibility(View.GONE);
            screen.captureButton.setVisibility(View.INVISIBLE);
        }
    }
}

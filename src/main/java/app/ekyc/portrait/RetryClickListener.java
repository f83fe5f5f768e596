/*
 * Click handler that marks a PortraitFragment inactive and reports a capture; two seconds later it
 * may restart live face detection.
 */
package app.ekyc.portrait;

import android.os.Handler;
import android.view.View;

import app.config.AppConfig;

public class RetryClickListener implements View.OnClickListener {

    public final PortraitFragment screen;

    public RetryClickListener(PortraitFragment photoFragment) {
        this.screen = photoFragment;
    }

    @Override
    public void onClick(View v) {
        screen.isActive = false;
        screen.captureListener.onCaptured();

        // The Handler posts on the clicking thread's looper, and the delayed check rereads the
        // fragment's state, so reactivation or a state change within 2000 ms cancels the restart.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!screen.isActive && screen.state == PortraitFragment.PortraitState.PORTRAIT && AppConfig.allowGallery) {
                    screen.liveTask = screen.new LiveFaceTask();
                    screen.liveTask.execute();
                }
            }
        }, 2000);
    }
}

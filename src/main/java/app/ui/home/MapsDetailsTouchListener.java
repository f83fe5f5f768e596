package app.ui.home;

import android.view.MotionEvent;
import android.view.View;

import com.telviren.innovation.covid19vnpt.ui.home.MapsDetailsActivity;

/**
 * The full-screen map's counterpart of ScrollLockTouchListener: while a finger is on the map the
 * info panel is disabled, so the map gets the gesture.
 */
public class MapsDetailsTouchListener implements View.OnTouchListener {

    public final MapsDetailsActivity activity;

    public MapsDetailsTouchListener(MapsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.scrollThongTinDich.setEnabled(false);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.scrollThongTinDich.setEnabled(true);
                break;
        }
        // Returning false leaves the event to the map's own handling.
        return false;
    }
}

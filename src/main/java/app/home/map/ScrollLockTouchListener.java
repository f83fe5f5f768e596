package app.home.map;

import android.view.MotionEvent;
import android.view.View;

import com.telviren.innovation.covid19vnpt.ui.home.HomeFragment;

public class ScrollLockTouchListener implements View.OnTouchListener
{
    public final HomeFragment fragment;

    public ScrollLockTouchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // While a finger is down, pull-to-refresh and both scroll views are disabled so this view
        // gets the gesture. ACTION_UP or ACTION_CANCEL re-enables them; other actions change nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.swipeRefreshHome.setEnabled(false);
                fragment.homeScrollView.setEnableScrolling(false);
                fragment.scrollThongTinDich.setEnabled(false);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fragment.swipeRefreshHome.setEnabled(true);
                fragment.homeScrollView.setEnableScrolling(true);
                fragment.scrollThongTinDich.setEnabled(true);
                break;
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}

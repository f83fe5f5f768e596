package app.follow.handlers;

import android.support.design.widget.TabLayout;

import com.telviren.innovation.covid19vnpt.ui.follow.ThongTinKhaiBaoActivity;

/**
 * Only onTabSelected acts, hiding the keyboard through the activity. The other two do nothing.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener
{
    public final ThongTinKhaiBaoActivity activity;

    public TabSelectedListener(ThongTinKhaiBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.hideKeyboard();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // do nothing
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // do nothing
    }
}

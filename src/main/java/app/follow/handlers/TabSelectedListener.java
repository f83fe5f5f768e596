package app.follow.handlers;

import android.support.design.widget.TabLayout;

import com.telviren.innovation.covid19vnpt.ui.follow.ThongTinKhaiBaoActivity;

/**
 * Only callback a acts, hiding the keyboard through the activity. b and c do nothing.
 */
public class TabSelectedListener implements TabLayout.c_2
{
    public final ThongTinKhaiBaoActivity activity;

    public TabSelectedListener(ThongTinKhaiBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.g_2 tab) {
        activity.hideKeyboard();
    }

    @Override
    public void b(TabLayout.g_2 tab) {
        // do nothing
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        // do nothing
    }
}

/*
 * Shows a two-page tabbed screen: the first page holds a HealthDeclarationFragment and the second
 * a KhaiBaoYTeNguoiThanFragment, with the tab strip kept in step with the pager. Back on the
 * second page returns to the first; on the first page a PersonInfoMarker is posted on the default
 * EventBus instead of closing the activity. hideKeyboard takes the window token from lnlMain, so
 * it needs the views bound.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.innovation.ncovi.R;

import covid.param.PersonInfoMarker;

import app.follow.handlers.HealthDeclarationFragment;
import app.follow.handlers.TabSelectedListener;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;

public class ThongTinKhaiBaoActivity extends AppCompatActivity {

    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.lnlMain)
    public LinearLayout lnlMain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thong_tin_khai_bao);
        // Must follow setContentView, since it looks the views up in that layout; viewPager and
        // tabLayout are used right after.
        ButterKnife.bind(this);

        ThongTinKhaiBaoPagerAdapter adapter = new ThongTinKhaiBaoPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);

        // Tabs are created from the adapter, with their labels taken from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // Register the tab listener only if it is not already present
        TabSelectedListener listener = new TabSelectedListener(ThongTinKhaiBaoActivity.this);
        tabLayout.addOnTabSelectedListener(listener);
    }

    public void hideKeyboard() {
        // HIDE_NOT_ALWAYS closes the keyboard unless it was shown with SHOW_FORCED.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(lnlMain.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Called first by the survey page's send handler: closes the keyboard its text field opened.
     */
    public void onSendInfoClicked() {
        hideKeyboard();
    }

    @Override
    public void onBackPressed() {
        // On the second tab, back returns to the first tab. Otherwise a PersonInfoMarker is handed
        // to EventBus post. super.onBackPressed is never called, so this method never closes the
        // activity itself.
        if (viewPager != null && viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PersonInfoMarker());
        }
    }

    /**
     * FragmentPagerAdapter keeps each created page in the FragmentManager, so getItem runs only
     * when a position has no page there yet.
     */
    public static class ThongTinKhaiBaoPagerAdapter extends FragmentPagerAdapter {

        public Context context;

        public ThongTinKhaiBaoPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0: {
                    return new HealthDeclarationFragment();
                }
                case 1: {
                    return new KhaiBaoYTeNguoiThanFragment();
                }
            }
            // getCount is 2, so the pager never asks for another position and does not reach this
            // null.
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets R.string.ca_nhan; every other position, here only 1, gets
            // R.string.nguoi_than.
            return (position == 0) ? context.getString(R.string.ca_nhan) : context.getString(R.string.nguoi_than);
        }
    }
}

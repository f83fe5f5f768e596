/*
 * Runs a two-step medical declaration for a relative inside a pager with swiping turned off. Page
 * 0 is ThongTinCaNhanNguoiThanFragment and page 1 is KhaoSatBenhNguoiThanFragment. The move to
 * page 1 happens only when a sticky PersonInfoBody event arrives on the main thread, and back
 * navigation returns to page 0 before it closes the activity. An "index" extra selects a saved
 * declaration loaded with NCoviApiUtils.getThongTinToKhai, and whether one was found is passed to
 * both pages through the "someTitle" argument. EventBus registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.innovation.covid19vnpt.model.param.ThongTinCaNhanParam;
import com.telviren.innovation.covid19vnpt.ui.customview.CustomViewPager;
import com.telviren.innovation.ncovi.R;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.model.gson.NCoviApiUtils;
import covid.param.PersonInfoBody;

public class KhaiBaoYTeNguoiThanActivity extends AppCompatActivity {
    @BindView(R.id.rtlStep2)
    public RelativeLayout rtlStep2;
    @BindView(R.id.txtStep2)
    public TextView txtStep2;
    @BindView(R.id.viewPager)
    public CustomViewPager viewPager;
    @BindView(R.id.lnlMain)
    public LinearLayout lnlMain;
    @BindView(R.id.rtlStep1)
    public RelativeLayout rtlStep1;

    /**
     * Stays 0 when the intent has no "index" extra; it is passed to both pages either way.
     */
    public int index = 0;
    /**
     * Null unless the index extra was given and the lookup returned a declaration; getItem reads
     * it to choose the "someTitle" value.
     */
    public ThongTinCaNhanParam personalInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_khai_bao_y_te);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        // Turns off swiping, so pages change only through setCurrentItem calls in this class and
        // its binder.
        viewPager.setPagingEnabled(false);
        StepPagerAdapter adapter = new StepPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("index")) {
            index = bundle.getInt("index");
            // getItem reads index and personalInfo when the pager asks for a page, so pages
            // created later receive the values set here.
            personalInfo = NCoviApiUtils.getThongTinToKhai(KhaiBaoYTeNguoiThanActivity.this, index);
        }
    }

    /**
     * Only the second indicator changes: 2 highlights it, and any other value greys it; the first
     * indicator is never touched.
     */
    public final void updateStepIndicator(int step) {
        if (step == 2) {
            txtStep2.setTextColor(ContextCompat.getColor(KhaiBaoYTeNguoiThanActivity.this, R.color.colorPrimary));
            rtlStep2.setBackgroundResource(R.drawable.circler_blue);
        } else {
            txtStep2.setTextColor(ContextCompat.getColor(KhaiBaoYTeNguoiThanActivity.this, R.color.text_disable));
            rtlStep2.setBackgroundResource(R.drawable.circler_gray);
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the bound back image: go from page 1 back to page 0 with a reset indicator,
        // otherwise close.
        if (viewPager.getCurrentItem() == 1) {
            updateStepIndicator(1);
            viewPager.setCurrentItem(0);
        } else {
            finish();
        }
    }

    public class StepPagerAdapter extends FragmentPagerAdapter {

        /**
         * Fixes the pager at two pages, so getItem is asked only for positions 0 and 1.
         */
        public int pageCount = 2;

        public StepPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // "title" is passed when a saved declaration was loaded for this index.
        @Override
        public Fragment getItem(int position) {

            // FragmentPagerAdapter calls getItem only when no fragment exists yet for the
            // position. The two branches of each case differ only in "someTitle": null when
            // nothing was loaded, otherwise "title".
            switch (position) {
                case 0:
                    if (KhaiBaoYTeNguoiThanActivity.this.personalInfo == null) {
                        Fragment fragment = new ThongTinCaNhanNguoiThanFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", KhaiBaoYTeNguoiThanActivity.this.index);
                        bundle.putString("someTitle", null);
                        fragment.setArguments(bundle);
                        return fragment;
                    } else {
                        Fragment fragment = new ThongTinCaNhanNguoiThanFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", KhaiBaoYTeNguoiThanActivity.this.index);
                        bundle.putString("someTitle", "title");
                        fragment.setArguments(bundle);
                        return fragment;
                    }
                case 1:
                    if (KhaiBaoYTeNguoiThanActivity.this.personalInfo == null) {
                        Fragment fragment = new KhaoSatBenhNguoiThanFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", KhaiBaoYTeNguoiThanActivity.this.index);
                        bundle.putString("someTitle", null);
                        fragment.setArguments(bundle);
                        return fragment;
                    } else {
                        Fragment fragment = new KhaoSatBenhNguoiThanFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", KhaiBaoYTeNguoiThanActivity.this.index);
                        bundle.putString("someTitle", "title");
                        fragment.setArguments(bundle);
                        return fragment;
                    }
            }
            // Reached only for positions other than 0 and 1, which pageCount keeps the pager from
            // requesting.
            return null;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Example: position 1 gives "Page 1".
            return "Page " + position;
        }
    }

    /**
     * Because the subscription is sticky, the last posted PersonInfoBody is also delivered at
     * registration; the event's contents are ignored and only its arrival moves the step forward.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onClick(PersonInfoBody body) {
        viewPager.setCurrentItem(1);
        updateStepIndicator(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to an activity that is being destroyed.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows a two-tab report screen. onCreateView inflates the layout, binds the tab bar and pager,
 * and links them through ReportPagerAdapter. The adapter supplies a notifications page at position
 * 0 and a contact declaration page at position 1. onDestroyView releases the bindings created in
 * onCreateView.
 */
package com.telviren.innovation.covid19vnpt.ui.notifications;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ReportFragment extends Fragment {
    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_report, container, false);
        // The unbinder is kept because onDestroyView needs it to release these bindings.
        unbinder = ButterKnife.bind(this, v);

        try {
            // The child fragment manager is used because the pages are nested inside this
            // fragment.
            ReportPagerAdapter pagerAdapter = new ReportPagerAdapter(getChildFragmentManager(), getActivity());
            viewPagerReport.setAdapter(pagerAdapter);
            // Tab labels come from the adapter's getPageTitle.
            tabLayoutReport.setupWithViewPager(viewPagerReport);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    @BindView(R.id.tabLayoutReport)
    public TabLayout tabLayoutReport;
    @BindView(R.id.view_pager_report)
    public ViewPager viewPagerReport;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder runs here because bind was called in onCreateView, which can run again when
        // the view is recreated.
        unbinder.unbind();
    }

    public static class ReportPagerAdapter extends FragmentPagerAdapter {
        public Context context;

        public ReportPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets the first title. Every other position, including 1, gets the second.
            if (position == 0) {
                return context.getString(R.string.phan_anh);
            }
            return context.getString(R.string.khai_bao_tiep_xuc);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new NotificationsFragment();
                case 1:
                    return new KhaiBaoTiepXucFragment();
            }
            // Positions other than 0 and 1 return null. getCount keeps the pager from asking for
            // them.
            return null;
        }

        @Override
        public int getCount() {
            // The count must match the cases handled in getItem and getPageTitle.
            return 2;
        }
    }
}

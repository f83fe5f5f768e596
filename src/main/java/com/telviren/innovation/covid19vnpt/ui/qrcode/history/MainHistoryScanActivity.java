/*
 * Hosts the scan history screen with two tabs: a personal history page and the DiemKiemDich
 * history page. initView calls setUpTabs, which attaches the pager adapter, links the tabs to it,
 * registers two broadcast receivers and selects the starting tab from
 * NCoviApiUtils.isModeDiemKiemDich. Each receiver repeats that selection when a register or cancel
 * success broadcast arrives, and onDestroy unregisters both.
 */
package com.telviren.innovation.covid19vnpt.ui.qrcode.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;

import com.telviren.innovation.ncovi.R;

import android.support.v4.app.FragmentPagerAdapter;

import app.base.BaseActivity;
import app.model.gson.NCoviApiUtils;

public class MainHistoryScanActivity extends BaseActivity {

    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.tabLayoutHistoryScan)
    public TabLayout tabLayoutHistoryScan;
    @BindView(R.id.viewPagerHistoryScan)
    public ViewPager viewPagerHistoryScan;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_history_scan;
    }

    @Override
    public void initView() {
        // A failure in setUpTabs is printed, and any steps after the failing one do not run.
        try {
            setUpTabs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(registerSuccessReceiver);
        unregisterReceiver(cancelSuccessReceiver);
    }

    public final void setUpTabs() {
        // getSupportFragmentManager makes the two history pages fragments of this activity.
        MainHistoryPagerAdapter mainHistoryPagerAdapter = new MainHistoryPagerAdapter(getSupportFragmentManager(), this);
        viewPagerHistoryScan.setAdapter(mainHistoryPagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(0) and getTabAt(1)
        // exist for the selection below.
        tabLayoutHistoryScan.setupWithViewPager(viewPagerHistoryScan);

        // These action strings are the same ones QRCodeMainFragment listens for, so one broadcast
        // updates both screens while both are registered.
        registerReceiver(registerSuccessReceiver, new IntentFilter("com.ncovi.REGISTER_SUCCESS_DIEM_KIEM_DICH"));
        registerReceiver(cancelSuccessReceiver, new IntentFilter("com.ncovi.CANCEL_SUCCESS_DIEM_KIEM_DICH"));
        // Example: a false mode flag selects tab 0, the personal history, and a true flag selects
        // tab 1.
        if (!NCoviApiUtils.isModeDiemKiemDich(this)) {
            tabLayoutHistoryScan.getTabAt(0).select();
        } else {
            tabLayoutHistoryScan.getTabAt(1).select();
        }
    }

    /**
     * Uses the same two-page titles as QRCodeMainFragment's adapter but supplies history
     * fragments. getItem returns null for positions other than 0 and 1, and getCount never asks
     * for those.
     */
    public static class MainHistoryPagerAdapter extends FragmentPagerAdapter {
        public Context context;

        public MainHistoryPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return context.getString(R.string.ca_nhan);
            } else {
                return context.getString(R.string.diem_kiem_dich);
            }
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return MyHistoryScanQRCodeFragment.newInstance();
                case 1:
                    return HistoryKiemDichScanQRFragment.newInstance();
                default:
                    return null;
            }
        }
    }

    /**
     * Any exception in the tab choice, such as a null tab, is printed and ignored, and the current
     * tab stays selected.
     */
    public BroadcastReceiver registerSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (!NCoviApiUtils.isModeDiemKiemDich(MainHistoryScanActivity.this)) {
                    tabLayoutHistoryScan.getTabAt(0).select();
                } else {
                    tabLayoutHistoryScan.getTabAt(1).select();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Reacts to the cancel broadcast with the same tab choice as registerSuccessReceiver.
     */
    public BroadcastReceiver cancelSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (!NCoviApiUtils.isModeDiemKiemDich(MainHistoryScanActivity.this)) {
                    tabLayoutHistoryScan.getTabAt(0).select();
                } else {
                    tabLayoutHistoryScan.getTabAt(1).select();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}

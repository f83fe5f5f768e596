/*
 * Hosts a two-tab QR code screen, with a personal page and a DiemKiemDich page. initView registers
 * two broadcast receivers on the host activity, attaches the pager adapter and picks the starting
 * tab from NCoviApiUtils.isModeDiemKiemDich. It then shows loading and runs a QRCodeLoadTask on a
 * new thread with the stored phone number. Each receiver re-runs the same tab choice when a
 * register or cancel success broadcast arrives, so the selected tab follows the mode flag.
 * onDestroy unregisters both receivers from the same activity they were registered on.
 */
package com.telviren.innovation.covid19vnpt.ui.qrcode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.telviren.innovation.covid19vnpt.model.param.GetQRCodeParam;
import com.telviren.innovation.ncovi.R;

import android.support.v4.app.FragmentPagerAdapter;

import app.base.BaseFragment;
import app.model.gson.NCoviApiUtils;
import app.qrcode.callbacks.QRCodeLoadTask;
import app.util.AppConstants;

public class QRCodeMainFragment extends BaseFragment {

    @BindView(R.id.tabLayoutQRCode)
    public TabLayout tabLayoutQRCode;
    @BindView(R.id.view_pager_qrcode)
    public ViewPager viewPagerQRCode;
    @BindView(R.id.tvHistoryQR)
    public TextView tvHistoryQR;

    public QRCodeMainFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_qrcode;
    }

    @Override
    public void initView() {
        // All setup is skipped while the fragment has no activity, and onDestroy checks the same
        // condition before it unregisters the receivers.
        if (getActivity() != null) {
            getActivity().registerReceiver(registerSuccessReceiver, new IntentFilter("com.ncovi.REGISTER_SUCCESS_DIEM_KIEM_DICH"));
            getActivity().registerReceiver(cancelSuccessReceiver, new IntentFilter("com.ncovi.CANCEL_SUCCESS_DIEM_KIEM_DICH"));
            // getChildFragmentManager makes the two page fragments children of this fragment
            // rather than of the activity.
            QRCodePagerAdapter qrCodePagerAdapter = new QRCodePagerAdapter(getChildFragmentManager(), getActivity());
            viewPagerQRCode.setAdapter(qrCodePagerAdapter);
            // setupWithViewPager creates one tab per adapter page, titled by getPageTitle. That is
            // why getTabAt(0) and getTabAt(1) exist below.
            tabLayoutQRCode.setupWithViewPager(viewPagerQRCode);
            // Example: a false mode flag selects tab 0, the personal page, and a true flag selects
            // tab 1.
            if (!NCoviApiUtils.isModeDiemKiemDich(getActivity())) {
                tabLayoutQRCode.getTabAt(0).select();
            } else {
                tabLayoutQRCode.getTabAt(1).select();
            }
            showLoading();
            GetQRCodeParam getQRCodeParam = new GetQRCodeParam();
            getQRCodeParam.setPhoneNumber(AppConstants.phoneNumber);
            // The task receives this fragment and the phone number parameter, and it runs on a
            // plain Thread instead of the main thread.
            QRCodeLoadTask qrCodeLoadTask = new QRCodeLoadTask(this, getQRCodeParam);
            new Thread(qrCodeLoadTask).start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(registerSuccessReceiver);
            getActivity().unregisterReceiver(cancelSuccessReceiver);
        }
    }

    /**
     * getCount is fixed at 2 to match the two cases in getItem. getPageTitle returns the second
     * title for any position other than 0.
     */
    public static class QRCodePagerAdapter extends FragmentPagerAdapter {
        public Context context;

        public QRCodePagerAdapter(FragmentManager fm, Context context) {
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
                    return MyQRCodeFragment.newInstance();
                case 1:
                    return DiemKiemDichQRCodeFragment.newInstance();
                default:
                    return null;
            }
        }
    }

    /**
     * Any exception in the tab choice, such as a null view or tab, is printed and ignored, and the
     * current tab stays selected.
     */
    public BroadcastReceiver registerSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (!NCoviApiUtils.isModeDiemKiemDich(getActivity())) {
                    tabLayoutQRCode.getTabAt(0).select();
                } else {
                    tabLayoutQRCode.getTabAt(1).select();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Reacts to the cancel broadcast with the same tab choice as registerSuccessReceiver, so
     * either event leaves the tab matching the current mode.
     */
    public BroadcastReceiver cancelSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (!NCoviApiUtils.isModeDiemKiemDich(getActivity())) {
                    tabLayoutQRCode.getTabAt(0).select();
                } else {
                    tabLayoutQRCode.getTabAt(1).select();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}

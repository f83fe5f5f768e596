/*
 * A screen where the user accepts a commitment and then starts quarantine registration. initView
 * renders the three step texts and the guide title from HTML string resources. Tapping the
 * checkbox or the row around it updates the checkbox and calls updateRegisterButton, which turns
 * the register button on or off and swaps its background. The register click shows the loading
 * state and asks LocationFinder for a location, with a QuarantineLocationCallback built on this
 * fragment, but only while the host is GiamSatCachLyActivity. Back finishes the host activity.
 */
package com.telviren.innovation.covid19vnpt.ui.category.giamsat;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseFragment;
import covid.location.LocationFinder;
import app.scan.supervision.QuarantineLocationCallback;
import butterknife.BindView;
import butterknife.OnClick;

import com.telviren.innovation.ncovi.R;

import android.support.v7.app.AlertDialog;

public class DangKyCachLyFragment extends BaseFragment {

    /**
     * These fields are public because the generated binder assigns them directly, and unbind sets
     * them back to null.
     */
    @BindView(R.id.btnBack) public ImageView btnBack;
    @BindView(R.id.cbCamKet) public CheckBox cbCamKet;
    @BindView(R.id.btnRegisterCachLy) public TextView btnRegisterCachLy;
    public AlertDialog dialog;

    @BindView(R.id.tv_guide_gs) public TextView tvGuideGs;
    @BindView(R.id.tv_step_1) public TextView tvStep1;
    @BindView(R.id.tv_step_2) public TextView tvStep2;
    @BindView(R.id.tv_step_3) public TextView tvStep3;

    /**
     * The fragment is created with an empty argument Bundle, so no state is passed in through
     * arguments.
     */
    public static DangKyCachLyFragment newInstance() {
        Bundle args = new Bundle();
        DangKyCachLyFragment fragment = new DangKyCachLyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dang_ky_cach_ly;
    }

    @Override
    public void initView() {
        // All four texts share one try block, so an exception on one string skips the texts set
        // after it.
        try {
            // On API 24 and above, the two-argument fromHtml with FROM_HTML_MODE_COMPACT is used.
            // Older devices fall back to the one-argument form, which is the only one available
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvStep1.setText(Html.fromHtml(getString(R.string.tv_buoc_1), Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvStep1.setText(Html.fromHtml(getString(R.string.tv_buoc_1)));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvStep2.setText(Html.fromHtml(getString(R.string.tv_buoc_2), Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvStep2.setText(Html.fromHtml(getString(R.string.tv_buoc_2)));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvStep3.setText(Html.fromHtml(getString(R.string.buoc_3), Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvStep3.setText(Html.fromHtml(getString(R.string.buoc_3)));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvGuideGs.setText(Html.fromHtml(getString(R.string.tv_title_cach_ly), Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvGuideGs.setText(Html.fromHtml(getString(R.string.tv_title_cach_ly)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The button state follows the checkbox. Checked gives an enabled button with
     * selector_btn_login, and unchecked gives a disabled button with selector_btn_login_gray.
     */
    public final void updateRegisterButton(CheckBox cb) {
        if (cb.isChecked()) {
            btnRegisterCachLy.setEnabled(true);
            btnRegisterCachLy.setBackground(getResources().getDrawable(R.drawable.selector_btn_login));
        } else {
            btnRegisterCachLy.setEnabled(false);
            btnRegisterCachLy.setBackground(getResources().getDrawable(R.drawable.selector_btn_login_gray));
        }

    }

    @OnClick(R.id.btnRegisterCachLy)
    public void onBtnRegisterCachLyClicked() {
        try {
            showLoading();
            // The callback is built on this fragment, so it can act on the fragment when the
            // location result arrives.
            QuarantineLocationCallback locationCallback = new QuarantineLocationCallback(this);
            LocationFinder finder = new LocationFinder();
            // The location request runs only inside GiamSatCachLyActivity. The instanceof check
            // also rules out a null activity.
            if (getActivity() != null && getActivity() instanceof GiamSatCachLyActivity) {
                finder.requestLocation(getActivity(), locationCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tap on the checkbox has already toggled it by the time this runs, so only the button has
     * to follow.
     */
    @OnClick(R.id.cbCamKet)
    public void onCbCamKetClicked() {
        updateRegisterButton(cbCamKet);
    }

    @OnClick(R.id.llCamKet)
    public void onLlCamKetClicked() {
        // A tap on the surrounding row does not toggle the checkbox, so the state is flipped here
        // before the button is updated.
        cbCamKet.setChecked(!cbCamKet.isChecked());
        updateRegisterButton(cbCamKet);
    }

    @OnClick(R.id.btnBack)
    public void onBtnBackClicked() {
        // Back closes the whole host activity, not just this fragment.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}

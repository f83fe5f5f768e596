/*
 * Shows the category menu: a switch between Vietnamese and English, an app version label, and rows
 * that open the information, policy, question, fanpage, supervision and Bluetooth screens. Views
 * and click handlers are attached in onCreateView and released in onDestroyView through the stored
 * Unbinder, so anything that touches views works only between those two calls. The chosen language
 * is kept in AppConstants.language and in the CacheUser preferences: onCreateView reads it, the
 * language buttons write it, and changeLanguage restarts the main activity so the new locale takes
 * effect. The supervision row passes a permission check (request code 0) and a GPS check before
 * choosing where to go.
 */
package com.telviren.innovation.covid19vnpt.ui.category;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telviren.innovation.covid19vnpt.activity.InformationActivity;
import com.telviren.innovation.covid19vnpt.activity.MainActivityV2;
import com.telviren.innovation.covid19vnpt.activity.WebViewActivity;
import com.telviren.innovation.covid19vnpt.ui.bluetooth.MainBluetoothActivity;
import com.telviren.innovation.covid19vnpt.ui.bluetooth.RegisterBluetoothActivity;
import com.telviren.innovation.covid19vnpt.ui.category.giamsat.DiemDanhActivty;
import com.telviren.innovation.covid19vnpt.ui.category.giamsat.GiamSatCachLyActivity;
import com.telviren.innovation.ncovi.R;

import android.support.v4.app.Fragment;

import app.qrcode.scan.CategoryFragmentCancelListener;
import app.qrcode.scan.CategoryFragmentSettingsListener;
import app.qrcode.scan.ScanPermissions;
import app.util.AppConstants;
import app.util.StringUtils;
import covid.enums.Language;
import app.model.gson.NCoviApiUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;
import android.support.v7.app.AlertDialog;
import permissions.dispatcher.PermissionUtils;

public class CategoryFragment extends Fragment {


    /**
     * Language code read from preferences in onCreateView; a button is highlighted only when it
     * equals one of the two Language codes.
     */
    public String language = "";

    /**
     * Set in onCreateView and used in onDestroyView to detach views and listeners.
     */
    public Unbinder unbinder;
    @BindView(R.id.tvVietNam)
    public TextView tvVietNam;
    @BindView(R.id.btnVietNam)
    public LinearLayout btnVietNam;
    @BindView(R.id.tvEnglish)
    public TextView tvEnglish;
    @BindView(R.id.btnEnglish)
    public LinearLayout btnEnglish;
    @BindView(R.id.llInformation)
    public LinearLayout llInformation;
    @BindView(R.id.tvVersion)
    public TextView tvVersion;

    /**
     * Applies lang as the resources' locale and stores it globally. It then starts MainActivityV2
     * and finishes the host activity so screens are rebuilt with the new strings. When the
     * fragment is detached, the resources and AppConstants are still updated but nothing restarts.
     */
    public final void changeLanguage(String lang) {
        Locale locale = new Locale(lang);
        Configuration conf = new Configuration();
        // Newer platform levels use setLocale and older ones the locale field; both hold the same
        // Locale.
        if (StringUtils.isAtLeastNougat()) {
            conf.setLocale(locale);
        } else {
            //noinspection deprecation
            conf.locale = locale;
        }
        // Updates the resources this fragment reads strings from, so later getString calls return
        // the new language.
        getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
        AppConstants.language = lang;
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), MainActivityV2.class);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The stored code falls back to "vi" when no LANGUAGE preference exists, and is copied
        // into AppConstants.language only when it is non-empty.
        language = getActivity().getSharedPreferences("CacheUser", Context.MODE_PRIVATE).getString("LANGUAGE", "vi");
        if (!StringUtils.isEmpty(language)) {
            AppConstants.language = language;
        }

        try {
            if (getActivity() != null) {
                // Reads the installed versionName for this package; a NameNotFoundException is
                // only logged and leaves the version label unset.
                PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                String version = pInfo.versionName;

                tvVersion.setText(String.format(getString(R.string.version_app_title), version));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A stored code that matches neither Language code leaves both buttons in their layout
        // state.
        if (!StringUtils.isEmpty(language) && language.equals(Language.ENGLISH.code)) {
            highlightEnglish();
        }
        if (!StringUtils.isEmpty(language) && language.equals(Language.VIETNAM.code)) {
            highlightVietnam();
        }

        return view;
    }

    @OnClick(R.id.llInformation)
    public void onLlInformationClicked() {
        try {
            // isFastClick makes the handlers that call it ignore a tap that follows another too
            // closely.
            if (StringUtils.isFastClick()) {
                return;
            }
            Intent intent = new Intent(getActivity(), InformationActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.llRule)
    public void onLlRuleClicked() {
        try {
            if (StringUtils.isFastClick()) {
                return;
            }
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("KEY_TITLE", getString(R.string.rule));
            // AppConstants.language picks the policy page: each Language code has its own address,
            // and any other or empty value starts WebViewActivity with a title but no KEY_URL
            // extra.
            if (!StringUtils.isEmpty(AppConstants.language)) {
                if (AppConstants.language.equals(Language.VIETNAM.code)) {
                    intent.putExtra("KEY_URL", "https://app.example/views/policy.html");
                } else if (AppConstants.language.equals(Language.ENGLISH.code)) {
                    intent.putExtra("KEY_URL", "https://app.example/policy_en.html");
                }
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.llAsk)
    public void onLlAskClicked() {
        try {
            if (StringUtils.isFastClick()) {
                return;
            }
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("KEY_TITLE", getString(R.string.send_ask));
            intent.putExtra("KEY_URL", "https://egov.mic.gov.vn/");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * highlightVietnam and highlightEnglish mirror each other. The chosen button gets the selected
     * background and primary text colour, and the other gets the unselected background and gray
     * text. Both need bound views.
     */
    public final void highlightVietnam() {
        btnVietNam.setBackground(getResources().getDrawable(R.drawable.bg_btn_choose));
        tvVietNam.setTextColor(getResources().getColor(R.color.colorPrimary));

        btnEnglish.setBackground(getResources().getDrawable(R.drawable.bg_btn_unchoose));
        tvEnglish.setTextColor(getResources().getColor(R.color.text_gray));
    }

    public final void highlightEnglish() {
        btnVietNam.setBackground(getResources().getDrawable(R.drawable.bg_btn_unchoose));
        tvVietNam.setTextColor(getResources().getColor(R.color.text_gray));

        btnEnglish.setBackground(getResources().getDrawable(R.drawable.bg_btn_choose));
        tvEnglish.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    @OnClick(R.id.btnVietNam)
    public void onBtnVietNamClicked() {
        // The code is set globally and saved through NCoviApiUtils before changeLanguage starts
        // the main activity, so the choice is already stored when that activity starts.
        // highlightVietnam then updates this fragment's views, which stay bound until
        // onDestroyView.
        AppConstants.language = Language.VIETNAM.code;
        NCoviApiUtils.saveLanguage(getActivity(), Language.VIETNAM.code);
        changeLanguage(Language.VIETNAM.code);
        highlightVietnam();
    }

    @OnClick(R.id.btnEnglish)
    public void onBtnEnglishClicked() {
        AppConstants.language = Language.ENGLISH.code;
        NCoviApiUtils.saveLanguage(getActivity(), Language.ENGLISH.code);
        changeLanguage(Language.ENGLISH.code);
        highlightEnglish();
    }

    @OnClick(R.id.llFanpage)
    public void onClickFanpage() {
        try {
            if (StringUtils.isFastClick()) {
                return;
            }
            openFanpage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.llGiamSatCachLy)
    public void onClickGiamSat() {
        try {
            if (StringUtils.isFastClick()) {
                return;
            }

            // If the permissions are already granted, the supervision screen opens at once. If the
            // platform says a rationale should be shown, the settings dialog appears instead.
            // Otherwise the permissions are requested with code 0, which
            // onRequestPermissionsResult checks.
            if (PermissionUtils.hasSelfPermissions(getActivity(), ScanPermissions.permissions)) {
                openSupervisionScreen();
            } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(this, ScanPermissions.permissions)) {
                    WeakReference<CategoryFragment> weakReference = new WeakReference<>(this);
                    showSettingsPermissionDialog();
                } else {
                    requestPermissions(ScanPermissions.permissions, 0);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When location is off, this shows a non-cancelable GPS prompt and returns; that prompt's
     * buttons are handled by the settings and cancel listener objects given this fragment. When
     * GPS is on, the supervision mode flag from NCoviApiUtils picks the screen: DiemDanhActivty
     * when the flag is set, GiamSatCachLyActivity otherwise.
     */
    public void openSupervisionScreen() {
        if (getActivity() == null) {
            return;
        }

        if (!StringUtils.isGpsEnabled(getActivity())) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.gps_enable_warning);
                // dialog is not cancelable
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.yes_btn, new CategoryFragmentSettingsListener(this));
                builder.setNegativeButton(R.string.cancel_btn, new CategoryFragmentCancelListener(this));
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }

        boolean supervisionEnable = NCoviApiUtils.isModeGiamSat(getActivity());
        Intent intent;
        if (supervisionEnable) {
            intent = new Intent(getContext(), DiemDanhActivty.class);
        } else {
            intent = new Intent(getContext(), GiamSatCachLyActivity.class);
        }
        startActivity(intent);
    }

    public void openFanpage() {
        if (getActivity() != null) {
            String facebookUrl = "https://www.facebook.com/examplepage/";
            PackageManager packageManager = getActivity().getPackageManager();
            Uri uri = Uri.parse(facebookUrl);
            try {
                if (packageManager.getApplicationInfo("com.facebook.katana", 0).enabled) {
                    uri = Uri.parse("fb://facewebmodal/f?href=" + facebookUrl);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Facebook app is missing, the web page is opened instead
            }
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 0, sent by onClickGiamSat, is handled. If every result is granted, the
        // supervision screen opens. If a permission is denied and no rationale should be shown,
        // which after a denial means the user asked not to be prompted again, the settings dialog
        // is offered.
        if (requestCode == 0) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                openSupervisionScreen();
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, ScanPermissions.permissions)) {
                    showSettingsPermissionDialog();
                }
            }
        }
    }

    /**
     * Non-cancelable dialog whose positive button opens this app's details page in system
     * settings, where permissions can be granted by hand; the negative button only cancels.
     */
    public final void showSettingsPermissionDialog() {
        try {
            if (getActivity() == null) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.open_setting_giam_sat_permission);
            // dialog is not cancelable
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.goto_settings_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog can be tapped after the fragment has detached, so the activity is
                    // checked again at click time.
                    if (getActivity() == null) {
                        return;
                    }

                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    final Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    getActivity().startActivity(intent);
                }
            });
            builder.setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.llTiepXucBluetooth)
    public void onTiepXucBluetoothClicked() {
        // Devices without Bluetooth support get only a toast. Otherwise the register screen opens
        // only when the KEY_MODE_BLUETOOTH flag is unset and Bluetooth mode is not paused; if
        // either flag is true, the main Bluetooth screen opens.
        if (!StringUtils.isBluetoothSupported()) {
            Toast.makeText(getActivity(), R.string.toast_feature_not_support_version, Toast.LENGTH_SHORT).show();

        } else {
            boolean hasBluetoothMode = getActivity().getSharedPreferences("CacheUser", Context.MODE_PRIVATE)
                    .getBoolean("KEY_MODE_BLUETOOTH", false);
            Intent intent;

            if (!hasBluetoothMode && !NCoviApiUtils.isModePauseBluetooth(getActivity())) {
                intent = new Intent(getActivity(), RegisterBluetoothActivity.class);
            } else {
                intent = new Intent(getActivity(), MainBluetoothActivity.class);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView, because a fragment instance can outlive its
        // view; calling unbind a second time would throw.
        unbinder.unbind();
    }
}

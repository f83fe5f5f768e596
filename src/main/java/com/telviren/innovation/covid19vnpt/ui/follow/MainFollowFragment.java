/*
 * Hosts a two-page pager with tabs and drives a location-based help request from it. The binder's
 * help dialog calls toggleCommitment and onCommitmentClick to enable its send button, then stores
 * itself in supportDialog; fetchData dismisses that dialog, shows a progress dialog on the UI
 * thread and passes the fragment with its three state flags to HelpRequestLocationCallback via
 * LocationFinder. Location permission results for request code 7 either retry fetchData, point the
 * user to app settings, or show a retry/deny prompt. onCreateView binds views and keeps the
 * Unbinder, which onDestroyView releases.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import android.support.v7.app.AlertDialog;

import app.util.StringUtils;

import app.follow.handlers.PermissionDeniedListener;
import app.follow.handlers.PermissionRetryListener;
import app.follow.handlers.LocationPermissionHelper;
import app.follow.handlers.HelpRequestLocationCallback;

import covid.location.LocationFinder;

import permissions.dispatcher.PermissionUtils;

public class MainFollowFragment extends Fragment {
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    /**
     * isLoading, isFirstLoad and isRefreshing are read only by fetchData, which hands copies to
     * HelpRequestLocationCallback.
     */
    public boolean isLoading = false;
    public ProgressDialog progressDialog;
    public Unbinder unbinder;
    public boolean isFirstLoad = false;
    public boolean isRefreshing = false;
    /**
     * Assigned by the help-button handler in the ViewBinder; fetchData calls dismiss on it first,
     * so it must have been assigned before fetchData runs.
     */
    public AlertDialog supportDialog;

    /**
     * Fills the title_contact format with str2 first and str second, so the order of the two
     * arguments matches the placeholders, not the parameter order.
     */
    public static void showContactDialog(MainFollowFragment mainFollowFragmentImpl, String str, String str2) {
        if (mainFollowFragmentImpl.getActivity() != null) {
            View dialogView = LayoutInflater.from(mainFollowFragmentImpl.getActivity()).inflate(R.layout.dialog_bi_benh, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(mainFollowFragmentImpl.getActivity());
            builder.setView(dialogView);
            TextView textView = dialogView.findViewById(R.id.titleBiBenh);
            textView.setText(String.format(mainFollowFragmentImpl.getResources().getString(R.string.title_contact), str2, str));
            builder.create().show();
        }
    }

    /**
     * The three flags are copied before any async work, so HelpRequestLocationCallback gets their
     * values as they were at this call. With location services off, only the GPS warning is shown
     * and no location request starts.
     */
    public void fetchData() {
        // Sits outside the try block, so a null supportDialog throws to the caller instead of
        // being printed.
        supportDialog.dismiss();
        boolean loading = isLoading;
        boolean firstLoad = isFirstLoad;
        boolean refreshing = isRefreshing;

        try {
            if (getActivity() != null) {
                if (!StringUtils.isLocationEnabled(getActivity())) {
                    showGpsWarning();
                } else {
                    // The progress dialog is created once and reused; later calls only show it
                    // again.
                    if (getActivity() != null)
                        getActivity().runOnUiThread(() -> {
                            if (progressDialog == null) {
                                MainFollowFragment.this.progressDialog = new ProgressDialog(getContext(), 2);
                                MainFollowFragment.this.progressDialog.setProgressStyle(0);
                                MainFollowFragment.this.progressDialog.setTitle("");
                                MainFollowFragment.this.progressDialog.setMessage(MainFollowFragment.this.getString(R.string.text_loading));
                                MainFollowFragment.this.progressDialog.setIndeterminate(true);
                                MainFollowFragment.this.progressDialog.setCanceledOnTouchOutside(false);
                            }
                            MainFollowFragment.this.progressDialog.show();
                        });

                    HelpRequestLocationCallback submitLocationCallback = new HelpRequestLocationCallback(this, refreshing, firstLoad, loading);

                    LocationFinder locationFinder = new LocationFinder();
                    // The location result arrives through the callback, so this method returns
                    // before any request completes.
                    locationFinder.requestLocation(getContext(), submitLocationCallback);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Used when location permission can no longer be requested in-app; the positive button opens
     * this app's details screen in system settings.
     */
    public final void showSettingsDialog() {
        try {
            // open settings screen
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.open_setting_warning);
            builder.setCancelable(false);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (getActivity() == null) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The "package" scheme with the app's own package name is what
                    // ACTION_APPLICATION_DETAILS_SETTINGS expects to pick the app.
                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    getActivity().startActivity(intent);
                }
            };
            builder.setPositiveButton("Cài đặt", listener);
            builder.setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.create().show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_follow_main, viewGroup, false);
        // Kept so onDestroyView can clear the bound views; losing it would leave them referencing
        // a destroyed view tree.
        unbinder = ButterKnife.bind(this, view);
        try {
            if (getActivity() != null) {
                // The child fragment manager ties the page fragments to this fragment's lifecycle
                // rather than the activity's.
                FollowPagerAdapter adapter = new FollowPagerAdapter(getChildFragmentManager(), getActivity());
                viewPager.setAdapter(adapter);
                // Give the TabLayout the ViewPager
                tabLayout.setupWithViewPager(viewPager);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 7 is handled; any other code is passed to super and otherwise ignored.
        if (requestCode == 7) {
            // PermissionUtils.verifyPermissions reports whether the requested permissions were all
            // granted; if so the help request is retried directly.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                fetchData();
            } else {
                // With no rationale to show after a denial, asking again in-app would not bring up
                // the system prompt, so the user is sent to app settings instead.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(MainFollowFragment.this, LocationPermissionHelper.locationPermissions)) {
                    showSettingsDialog();
                } else {
                    if (getActivity() == null) {
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.location_permission_warning);
                    builder.setCancelable(false);
                    // PermissionRetryListener and PermissionDeniedListener receive this fragment
                    // so they can act on it when the prompt is answered.
                    builder.setPositiveButton(R.string.yes_btn, new PermissionRetryListener(MainFollowFragment.this));
                    builder.setNegativeButton(R.string.cancel_btn, new PermissionDeniedListener(MainFollowFragment.this));
                    builder.create().show();
                }
            }
        }
    }

    /**
     * Non-cancelable, so the user must choose between opening location settings and dismissing.
     */
    public final void showGpsWarning() {
        if (getActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.gps_enable_warning);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.yes_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });

        builder.setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * Flips the checkbox in code for clicks on its surrounding row, then applies the same enable
     * rule as a direct checkbox click.
     */
    public void toggleCommitment(CheckBox checkBox, TextView btnSend, View view) {
        checkBox.setChecked(!checkBox.isChecked());
        updateSubmitState(btnSend, checkBox);

    }

    /**
     * Checked gives an enabled send button with the normal background; unchecked disables it and
     * swaps in the gray background.
     */
    public final void updateSubmitState(TextView btnSend, CheckBox checkBox) {
        if (checkBox.isChecked()) {
            btnSend.setEnabled(true);
            btnSend.setBackground(getResources().getDrawable(R.drawable.selector_btn_login));
        } else {
            btnSend.setEnabled(false);
            btnSend.setBackground(getResources().getDrawable(R.drawable.selector_btn_login_gray));
        }
    }

    /**
     * The checkbox has already changed state when its click listener runs, so only the send button
     * needs updating.
     */
    public void onCommitmentClick(TextView btnSend, CheckBox checkBox, View view) {
        updateSubmitState(btnSend, checkBox);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calling onDestroyView twice for one binding would make the Unbinder throw
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * The page count in getCount() is 2, matching the two cases in getItem(), which returns null for any other
     * position, so both must change together.
     */
    public static class FollowPagerAdapter extends FragmentPagerAdapter {
        public Context context;

        public FollowPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new FollowFragment();
                case 1:
                    return new DanhSachTheoDoiSucKhoeFragment();
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only position 0 gets the ca_nhan title; every other position, including out-of-range
            // ones, gets nguoi_than.
            return position == 0 ? context.getString(R.string.ca_nhan) : context.getString(R.string.nguoi_than);
        }
    }
}

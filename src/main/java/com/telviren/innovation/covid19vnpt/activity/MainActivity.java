/*
 * Switches four tab fragments through a bottom navigation bar and starts background work when
 * created. onCreate adds all four fragments once and hides all but home. The navigation listener
 * then hides currentFragment and shows the chosen one, so currentFragment must always name the
 * visible fragment. onCreate also loads the saved user into AppConstants, requests or explains
 * location permission, warns when GPS is off, uploads stored location history, starts the location
 * and Bluetooth services when allowed, and launches an update check. Permission results come back
 * under request code 6 and lead to checkBluetooth.
 */
package com.telviren.innovation.covid19vnpt.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.covid19vnpt.model.param.HistoryLocation;
import com.telviren.innovation.covid19vnpt.serivce.GetLocationService;
import com.telviren.innovation.covid19vnpt.serivce.TraceTogertherService;
import com.telviren.innovation.covid19vnpt.ui.category.CategoryFragment;
import com.telviren.innovation.covid19vnpt.ui.follow.MainFollowFragment;
import com.telviren.innovation.covid19vnpt.ui.home.HomeFragment;
import com.telviren.innovation.covid19vnpt.ui.notifications.ReportFragment;
import com.telviren.innovation.ncovi.R;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import app.model.gson.NCoviApiUtils;
import app.ui.callback.CancelDialogListener;
import app.ui.callback.ForceUpdateAcceptListener;
import app.ui.callback.ForceUpdateCheckTask;
import app.ui.callback.LocationSettingsListener;
import app.ui.callback.OptionalUpdateListener;
import app.ui.callback.PermissionConstants;
import app.ui.callback.SendHistoryTask;
import app.util.AppConstants;
import app.util.StringUtils;

import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Replaced in onCreate by the stored user, which may be null.
     */
    public UserDTO user = new UserDTO();

    public final Fragment homeFragment = new HomeFragment();
    public final Fragment followFragment = new MainFollowFragment();
    public final Fragment reportFragment = new ReportFragment();
    public final Fragment categoryFragment = new CategoryFragment();
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Starts as home because onCreate leaves only home visible; the listener and
     * onConfigurationChanged both read it.
     */
    public Fragment currentFragment = homeFragment;

    /**
     * Set only when StringUtils.isBluetoothSupported is true. Otherwise both stay null, and
     * bluetoothAdapter is null-checked where it is used.
     */
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;

    public BottomNavigationView.OnNavigationItemSelectedListener
            navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Returning false for the tab already shown skips a redundant transaction, and
            // BottomNavigationView then leaves its selection unchanged. For a new tab, the current
            // fragment is hidden and the chosen one is shown in one transaction, and
            // currentFragment is updated to match. For example, going from home to category hides
            // home and shows category.
            switch (item.getItemId()) {
                case R.id.navigation_category:
                    if (currentFragment == categoryFragment) {
                        return false;
                    }
                    fragmentManager.beginTransaction().hide(currentFragment).show(categoryFragment).commit();
                    currentFragment = categoryFragment;
                    return true;
                case R.id.navigation_notifications:
                    if (currentFragment == reportFragment) {
                        return false;
                    }
                    fragmentManager.beginTransaction().hide(currentFragment).show(reportFragment).commit();
                    currentFragment = reportFragment;
                    return true;
                case R.id.navigation_dashboard:
                    if (currentFragment == followFragment) {
                        return false;
                    }
                    fragmentManager.beginTransaction().hide(currentFragment).show(followFragment).commit();
                    currentFragment = followFragment;
                    return true;
                case R.id.navigation_home:
                    if (currentFragment == homeFragment) {
                        return false;
                    }
                    fragmentManager.beginTransaction().hide(currentFragment).show(homeFragment).commit();
                    currentFragment = homeFragment;
                    return true;
            }
            // Menu ids not listed above are not handled and leave the selection as it is.
            return false;
        }
    };

    /**
     * The dialog is not cancelable, so the user can leave it only through the accept button and
     * its ForceUpdateAcceptListener.
     */
    public static void showForceUpdateDialog(MainActivity activity) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update_notify, null);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
            ((TextView) view.findViewById(R.id.btnAccept)).setOnClickListener(new ForceUpdateAcceptListener(activity, dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same layout as the forced dialog but stays cancelable, with OptionalUpdateListener
     * on the accept button.
     */
    public static void showUpdateDialog(MainActivity activity) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update_notify, null);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            dialog.show();
            ((TextView) view.findViewById(R.id.btnAccept)).setOnClickListener(new OptionalUpdateListener(activity, dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(navigationListener);

        // On recreation the fragment manager restores the old fragments under tags 1 to 4.
        // Removing them first stops the fresh instances added below from stacking on top of them.
        if (savedInstanceState != null) {
            StringUtils.removeRestoredFragments(fragmentManager, "1", "2", "3", "4");
        }
        // Each tab is added in its own transaction. Category, report and follow are hidden
        // immediately, so only home (tag 1) shows.
        FragmentTransaction categoryTransaction = fragmentManager.beginTransaction();
        categoryTransaction.add(R.id.main_container, categoryFragment, "4");
        categoryTransaction.hide(categoryFragment);
        categoryTransaction.commit();
        FragmentTransaction reportTransaction = fragmentManager.beginTransaction();
        reportTransaction.add(R.id.main_container, reportFragment, "3");
        reportTransaction.hide(reportFragment);
        reportTransaction.commit();
        FragmentTransaction followTransaction = fragmentManager.beginTransaction();
        followTransaction.add(R.id.main_container, followFragment, "2");
        followTransaction.hide(followFragment);
        followTransaction.commit();
        FragmentTransaction homeTransaction = fragmentManager.beginTransaction();
        homeTransaction.add(R.id.main_container, homeFragment, "1");
        homeTransaction.commit();

        if (StringUtils.isBluetoothSupported()) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
        }

        // deviceId uses the same "Android" + ANDROID_ID form as LoginActivity's deviceId.
        AppConstants.deviceId = new StringBuilder("Android")
                .append(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID))
                .toString();
        // Copies the saved session into AppConstants for use elsewhere. With no saved user, the
        // AppConstants values are left untouched.
        user = NCoviApiUtils.getUser(MainActivity.this);
        if (null != user) {
            AppConstants.accessToken = user.getAccess_token();
            AppConstants.phoneNumber = user.getPhone_number();
            AppConstants.fullName = user.getFull_name();
        }

        // With permission granted, Bluetooth is checked now. Otherwise a needed rationale leads to
        // the settings dialog, and a first request uses code 6, which onRequestPermissionsResult
        // matches.
        if (PermissionUtils.hasSelfPermissions((Context) MainActivity.this, PermissionConstants.locationPermissions)) {
            checkBluetooth();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(MainActivity.this, PermissionConstants.locationPermissions)) {
                new WeakReference<>(MainActivity.this);
                showPermissionSettingsDialog();
            } else {
                android.support.v4.app.ActivityCompat.requestPermissions(MainActivity.this, PermissionConstants.locationPermissions, 6);
            }
        }

        // The GPS warning is shown whatever the permission outcome, and it cannot be dismissed by
        // tapping outside it.
        if (!StringUtils.isGpsEnabled(MainActivity.this)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setMessage(R.string.gps_enable_warning);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.yes_btn, new LocationSettingsListener(MainActivity.this));
            builder.setNegativeButton(R.string.cancel_btn, new CancelDialogListener(MainActivity.this));
            builder.create().show();
        }

        // Stored location history is uploaded on a separate thread, but only when the device is
        // online and the list is not empty.
        if (StringUtils.isNetworkConnected(MainActivity.this)) {
            List<HistoryLocation> history = NCoviApiUtils.getHistoryLocation(MainActivity.this);
            if (history != null && !history.isEmpty()) {
                Thread thread = new Thread(new SendHistoryTask(MainActivity.this, history));
                thread.start();
            }
        }
        // The services start according to the state at this moment, so a permission granted or
        // Bluetooth enabled later does not start them from this method.
        if(StringUtils.isLocationPermitted(MainActivity.this)) {
            this.startService(new Intent(this, GetLocationService.class));
        }
        if (null != bluetoothAdapter && bluetoothAdapter.isEnabled()) {
            this.startService(new Intent(this, TraceTogertherService.class));
        }
        // ForceUpdateCheckTask receives this activity and runs on its own thread.
        try {
            Thread thread = new Thread(new ForceUpdateCheckTask(this));
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only code 6, the location request from onCreate; other codes are ignored.
        switch (requestCode) {
            case 6:
                // When all requested permissions are granted, Bluetooth is checked.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    checkBluetooth();
                } else {
                    // The user has chosen to ignore the permission request
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(MainActivity.this, PermissionConstants.locationPermissions)) {
                        showPermissionSettingsDialog();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Opens the system screen for enabling Bluetooth when the adapter is missing or off. When it
     * is on, the method only logs missing LE or advertising support and starts nothing. Devices
     * without Bluetooth support skip all of this.
     */
    public void checkBluetooth() {
        if (StringUtils.isBluetoothSupported()) {
            if (null == bluetoothAdapter || !bluetoothAdapter.isEnabled()) {
                // The screen is started without requesting a result, so onActivityResult receives
                // nothing for it.
                startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            } else {
                if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    Log.d("NCOVI_MainActivity", "No LE Support.");
                } else {
                    if (bluetoothAdapter.isMultipleAdvertisementSupported()) {
                        // Everything is supported and enabled.
                    } else {
                        Log.d("NCOVI_MainActivity", "No Advertising Support.");
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Applies the new configuration to the base resources, then inflates the layout again so texts
     * reload. The new navigation view needs the listener again, and its checked item is set from
     * currentFragment; for example, a visible report fragment checks navigation_notifications.
     * reattachFragments then handles the four existing fragments.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_main);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(navigationListener);
        int selectedId = currentFragment == categoryFragment ? R.id.navigation_category
                : currentFragment == reportFragment ? R.id.navigation_notifications
                : currentFragment == followFragment ? R.id.navigation_dashboard : R.id.navigation_home;
        navView.getMenu().findItem(selectedId).setChecked(true);
        StringUtils.reattachFragments(fragmentManager, categoryFragment, reportFragment, followFragment, homeFragment);
    }

    /**
     * Explains that location access is needed. The positive button opens this app's details page
     * in system settings, and cancel just closes the dialog.
     */
    public final void showPermissionSettingsDialog() {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.open_setting_warning);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.goto_settings_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", MainActivity.this.getPackageName(), null));
                    MainActivity.this.startActivity(intent);
                }
            });
            builder.setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Inflates bottom_nav_menu into the options menu as well.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bottom_nav_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}

/*
 * Runs the Bluetooth tracing sign-up screen: it explains the feature, caches a shortened Bluetooth
 * device name, and on the register tap walks through location permission, GPS, network and
 * Bluetooth checks before posting the registration. Permission results come back through
 * onRequestPermissionsResult under code 10, and the system Bluetooth enable screen returns through
 * onActivityResult under 10000. The first leads back into checkAndEnableBluetooth, the second
 * straight to registerBluetoothDevice. A successful post marks the device registered and hands
 * over to MainBluetoothActivity, closing this screen.
 */
package com.telviren.innovation.covid19vnpt.ui.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telviren.innovation.covid19vnpt.model.param.RegisterBluetoothParam;
import com.telviren.innovation.ncovi.R;

import app.base.BaseActivity;
import app.model.gson.NCoviApiUtils;
import app.bluetooth.dialog.LocationPermissions;
import app.bluetooth.dialog.RegisterBluetoothCancelListener;
import app.bluetooth.dialog.RegisterBluetoothCancelDialogListener;
import app.bluetooth.dialog.RegisterBluetoothSettingsListener;
import app.bluetooth.dialog.RegisterPermissionSettingsListener;
import app.util.AppConstants;
import app.util.StringUtils;

import permissions.dispatcher.PermissionUtils;

public class RegisterBluetoothActivity extends BaseActivity {

    @BindView(R.id.tvContent)
    public TextView tvContent;

    /**
     * Set in initView only when StringUtils.isVersionSupported() is true; checkAndEnableBluetooth
     * stops on the same check before it reads bluetoothAdapter.
     */
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 10 is the one passed to requestPermissions in onRegisterClicked; other codes are
        // left to the superclass.
        switch (requestCode) {
            case 10:
                // verifyPermissions is true only when every entry is granted, and then the
                // register flow continues without another tap. On a denial where a rationale is
                // still allowed, nothing happens here and the next register tap asks again.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    checkAndEnableBluetooth();
                } else {

                    // Permission denied without rationale: offer to open the settings
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(this, LocationPermissions.permissions)) {
                        // The dialog cannot be cancelled by back or an outside tap, so the user
                        // must choose between the settings listener and the cancel listener.
                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage(R.string.open_setting_warning);
                            builder.setCancelable(false);
                            builder.setPositiveButton(R.string.goto_settings_btn, new RegisterPermissionSettingsListener(this));
                            builder.setNegativeButton(R.string.cancel_btn, new RegisterBluetoothCancelDialogListener(this));
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvContent.setText(Html.fromHtml(getString(R.string.content_kich_hoat_tinh_nang), Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvContent.setText(Html.fromHtml(getString(R.string.content_kich_hoat_tinh_nang)));
        }

        // On unsupported versions the adapter stays null, and neither the device name nor the
        // notice dialog is handled.
        if (StringUtils.isVersionSupported()) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();

            //lưu lại thông tin - Tên máy
            if (BluetoothAdapter.getDefaultAdapter() != null && bluetoothAdapter != null) {
                // The name is cached only when StringUtils.isEmpty reports it non-empty.
                if (!StringUtils.isEmpty(bluetoothAdapter.getName())) {
                    String deviceName = bluetoothAdapter.getName();
                    // Names of 19 characters or more are cut to their first 18; for example, a
                    // 25-character name keeps characters 0 to 17, while an 18-character name is
                    // kept whole.
                    if (deviceName != null && deviceName.length() >= 19) {
                        deviceName = deviceName.substring(0, 18);
                    }

                    // The name is stored in the CacheUser preferences under KEY_DEVICE_NAME,
                    // overwriting any earlier value each time initView runs.
                    SharedPreferences myPreferences = getSharedPreferences("CacheUser", MODE_PRIVATE);
                    SharedPreferences.Editor myEditor = myPreferences.edit();
                    myEditor.putString("KEY_DEVICE_NAME", deviceName);
                    myEditor.apply();
                    myEditor.commit();
                }
            }

            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(RegisterBluetoothActivity.this);
                LayoutInflater inflater = LayoutInflater.from(RegisterBluetoothActivity.this);
                View layoutView = inflater.inflate(R.layout.dialog_chung_tay, null);

                ImageView btnExit = layoutView.findViewById(R.id.btnExit);
                TextView tvTitle = layoutView.findViewById(R.id.tv_content);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvTitle.setText(Html.fromHtml(getString(R.string.tv_notice_register), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvTitle.setText(Html.fromHtml(getString(R.string.tv_notice_register)));
                }

                builder.setView(layoutView);
                final AlertDialog dialog = builder.create();
                dialog.show();

                // The image button is the only close wired here; the dialog keeps the builder's
                // default cancelable setting.
                btnExit.setOnClickListener(view -> {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @OnClick(R.id.btnRegiterBluetooth)
    public void onRegisterClicked() {
        //check permssion
        if (PermissionUtils.hasSelfPermissions(this, LocationPermissions.permissions)) {
            checkAndEnableBluetooth();
        } else {
            ActivityCompat.requestPermissions(this, LocationPermissions.permissions, 10);
        }
    }

    public void checkAndEnableBluetooth() {
        // Checks run in a fixed order (repeat tap, version, GPS, network, Bluetooth state, BLE
        // support), and each failure stops the flow with a toast or dialog, so later checks can
        // assume the earlier ones passed.
        if (StringUtils.isFastClick())
            return;

        if (!StringUtils.isVersionSupported()) {
            Toast.makeText(this, R.string.toast_feature_not_support_version, Toast.LENGTH_SHORT).show();
            return;
        }

        // The GPS dialog is not cancellable and the method returns after showing it; what happens
        // next is up to the two listeners.
        if (!StringUtils.isGpsEnabled(this)) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.gps_enable_warning);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.yes_btn, new RegisterBluetoothSettingsListener(this));
                builder.setNegativeButton(R.string.cancel_btn, new RegisterBluetoothCancelListener(this));
                AlertDialog dialog = builder.create();
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if (!StringUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
            return;
        }

        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            Intent requestBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 10000 brings the result to onActivityResult, which registers on
            // RESULT_OK when the device reports Bluetooth LE.
            startActivityForResult(requestBluetooth, 10000);
        } else {
            // With Bluetooth already on, BLE support is checked here directly, the same test
            // onActivityResult applies after the enable screen.
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                registerBluetoothDevice();
            } else {
                Toast.makeText(this, R.string.toast_feature_not_support_version, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_bluetooth;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 10000 and 10001 are treated alike; any other code, or a cancelled enable request,
        // does nothing, so the user must tap register again.
        if (((requestCode == 10000) && (resultCode == Activity.RESULT_OK))
                || ((requestCode == 10001) && (resultCode == Activity.RESULT_OK))) {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                registerBluetoothDevice();
            } else {
                Toast.makeText(this, R.string.toast_feature_not_support_version, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void registerBluetoothDevice() {
        try {
            RegisterBluetoothParam param = new RegisterBluetoothParam();
            param.setPhone_number(AppConstants.phoneNumber);
            param.setDevice_id(AppConstants.deviceId);
            param.setFull_name(AppConstants.fullName);

            // The finally block always posts the UI callback, so the loading indicator opened here
            // is hidden on success, failure and exception alike.
            showLoading();
            new Thread(() -> {
                boolean kichHoatThanhCong = false;
                try {
                    kichHoatThanhCong = NCoviApiUtils.postRegisterBluetooth2(this, param);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Copied to a final local because the lambda can capture only effectively
                    // final variables.
                    final boolean isSuccess = kichHoatThanhCong;
                    runOnUiThread(() -> {
                        if (isSuccess) {
                            hideLoading();

                            //Đăng kí thành công
                            NCoviApiUtils.saveModeBluetooth(this, true);
                            // The extra makes MainBluetoothActivity.initView save the registered
                            // flag again, show the success dialog and start the tracing service;
                            // the pause flag is left as stored.
                            Intent intent = new Intent(RegisterBluetoothActivity.this, MainBluetoothActivity.class);
                            intent.putExtra("KEY_REGISTER_SUCCESS", true);
                            startActivity(intent);
                            // finish removes this screen, so back from the main screen does not
                            // return to sign-up.
                            finish();
                        } else {
                            hideLoading();
                            Toast.makeText(this, getResources().getString(R.string.tv_message_kich_hoat_fail), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnBack)
    public void onBackClicked() {
        finish();
    }
}

/*
 * Drives the Bluetooth tracing screen for a registered device: it shows the feature status, lets
 * the user upload stored Bluetooth history, pause or resume the feature, and open the scan history
 * screen. Pause and resume both post the phone number, device id and full name from AppConstants
 * on a worker thread. Back on the UI thread, they update the two flags stored through
 * NCoviApiUtils, swap the btnExit label, and stop or start TraceTogertherService. The stored pause
 * flag decides what btnExit does, so the label set in initView and after each request must stay in
 * step with it.
 */
package com.telviren.innovation.covid19vnpt.ui.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telviren.innovation.covid19vnpt.activity.HistoryBluetoothScanActivity;
import com.telviren.innovation.covid19vnpt.model.param.CancelBluetoothParam;
import com.telviren.innovation.covid19vnpt.model.param.RegisterBluetoothParam;
import com.telviren.innovation.covid19vnpt.serivce.TraceTogertherService;
import com.telviren.innovation.ncovi.R;

import app.base.BaseActivity;
import app.model.gson.NCoviApiUtils;
import app.bluetooth.dialog.MainBluetoothCancelListener;
import app.bluetooth.dialog.MainBluetoothSettingsListener;
import app.util.AppConstants;
import app.util.StringUtils;

import java.util.List;

public class MainBluetoothActivity extends BaseActivity {

    @BindView(R.id.btnBack)
    public ImageView btnBack;

    @BindView(R.id.btnExit)
    public TextView btnExit;

    @BindView(R.id.tvDesSupport)
    public TextView tvDesSupport;

    /**
     * Filled by initView; getAdapter returns null on hardware without Bluetooth, and
     * requestBluetoothEnable treats a null adapter like a disabled one.
     */
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activitiy_main_bluetooth;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers; initView and the pause and resume
        // callbacks write to btnExit, so it must be bound before they run.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // One try covers every step, so a failure early on, such as in the success dialog, skips
        // the label, the help text and the adapter lookup, leaving bluetoothAdapter null.
        try {
            // registerBluetoothDevice sets this extra to true after the server accepts the
            // registration; a launch without it skips saving the flag, the success dialog and the
            // service start.
            if (getIntent().getBooleanExtra("KEY_REGISTER_SUCCESS", false)) {
                //Lưu trạng thái đã đăng kí hay chưa.
                NCoviApiUtils.saveModeBluetooth(this, true);
                showSuccessDialog(getString(R.string.notice_success_register_bluetooth));
                startTraceService();
            }

            // When paused, btnExit offers to activate the feature; otherwise it offers to
            // deactivate, matching the branch taken in onBtnExitClicked.
            if (NCoviApiUtils.isModePauseBluetooth(this)) {
                btnExit.setText(getString(R.string.active_feature_bluetooth));
            } else {
                btnExit.setText(getString(R.string.deactive_feature_bluetooth));
            }

            // The two-argument fromHtml exists from API 24 (N); older versions use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvDesSupport.setText(Html.fromHtml(getString(R.string.details_construct_main_bluetooth), Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvDesSupport.setText(Html.fromHtml(getString(R.string.details_construct_main_bluetooth)));
            }

            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnBack)
    public void onBtnBackClicked() {
        finish();
    }

    @OnClick(R.id.btnHistory)
    public void onHistoryClicked()
    {
        // Opens HistoryBluetoothScanActivity on top of this one, so this screen stays in the back
        // stack.
        startActivity(new Intent(this, HistoryBluetoothScanActivity.class));
    }

    @OnClick(R.id.btnUpload)
    public void onBtnUploadClicked() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainBluetoothActivity.this);
            LayoutInflater inflater = LayoutInflater.from(MainBluetoothActivity.this);
            View layoutView = inflater.inflate(R.layout.dialog_confirm_normal, null);

            TextView tvContent = layoutView.findViewById(R.id.tvContent);
            TextView btnCancel = layoutView.findViewById(R.id.btnCancel);
            TextView btnAccept = layoutView.findViewById(R.id.btnAccept);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContent.setText(Html.fromHtml(getString(R.string.confirm_push_data_content), Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvContent.setText(Html.fromHtml(getString(R.string.confirm_push_data_content)));
            }

            builder.setView(layoutView);
            final AlertDialog dialog = builder.create();
            dialog.show();

            // Cancel only dismisses; accept starts the upload and then dismisses, see
            // onUploadConfirmed.
            btnCancel.setOnClickListener(view -> dismissUploadDialog(dialog, view));

            btnAccept.setOnClickListener(view -> onUploadConfirmed(dialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissUploadDialog(AlertDialog dialog, View view) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onUploadConfirmed(AlertDialog dialog, View view) {
        try {
            // uploadBluetoothData only checks its guards and starts a worker thread before
            // returning, so the dialog closes right away while the loading indicator shows the
            // post in progress.
            uploadBluetoothData();
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void uploadBluetoothData() {
        try {
            // Guards run in this order: repeat tap, network, then stored history; each failing
            // guard returns before showLoading, so no loading indicator is left open.
            if (StringUtils.isFastClick()) {
                return;
            }

            if (!StringUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show();
                return;
            }

            List historyList = NCoviApiUtils.getHistoryBluetooth(this);
            // A null or empty history means nothing to send; for example, right after a successful
            // upload, which clears the history, the next tap gets the no-data toast.
            if (historyList == null || historyList.isEmpty()) {
                Toast.makeText(this, R.string.no_data_warning, Toast.LENGTH_SHORT).show();
                return;
            }

            showLoading();
            // postBluetoothData runs off the UI thread, and its result comes back through
            // runOnUiThread because hideLoading, the dialog and the toast touch views.
            new Thread(() -> {
                try {
                    boolean isSuccess = NCoviApiUtils.postBluetoothData(this, historyList);
                    runOnUiThread(() -> {
                        hideLoading();
                        if (isSuccess) {
                            showSuccessDialog(getString(R.string.upload_bluetooth_data_succes));
                            // History is cleared only after a reported success, so a failed or
                            // thrown upload leaves the same records to be sent on the next try.
                            NCoviApiUtils.clearBluetoothHistory(this);
                        } else {
                            Toast.makeText(this, R.string.upload_bluetooth_data_fail, Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        hideLoading();
                        Toast.makeText(this, R.string.upload_bluetooth_data_fail, Toast.LENGTH_SHORT).show();
                    });
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnExit)
    public void onBtnExitClicked() {
        // Not paused: ask for confirmation before deactivating. Paused: resume straight away
        // through requestBluetoothEnable, with no confirmation.
        if (!NCoviApiUtils.isModePauseBluetooth(this)) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainBluetoothActivity.this);
                LayoutInflater inflater = LayoutInflater.from(MainBluetoothActivity.this);
                View layoutView = inflater.inflate(R.layout.dialog_confirm_normal, null);

                TextView tvContent = layoutView.findViewById(R.id.tvContent);
                TextView btnCancel = layoutView.findViewById(R.id.btnCancel);
                TextView btnAccept = layoutView.findViewById(R.id.btnAccept);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvContent.setText(Html.fromHtml(getString(R.string.confirm_exit_feature_bluetooth), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvContent.setText(Html.fromHtml(getString(R.string.confirm_exit_feature_bluetooth)));
                }

                builder.setView(layoutView);
                final AlertDialog dialog = builder.create();
                dialog.show();

                btnCancel.setOnClickListener(view -> dismissExitDialog(dialog, view));

                btnAccept.setOnClickListener(view -> onExitConfirmed(dialog, view));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            requestBluetoothEnable();
        }
    }

    public static void dismissExitDialog(AlertDialog dialog, View view) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onExitConfirmed(AlertDialog dialog, View view) {
        try {
            dialog.dismiss();
            // The pause flag is read again after dismissing. The dialog is only shown when not
            // paused, so this normally deactivates; the else branch covers a flag changed while
            // the dialog was open.
            if (!NCoviApiUtils.isModePauseBluetooth(this)) {
                deactivateBluetoothFeature();
            } else {
                requestBluetoothEnable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void requestBluetoothEnable() {
        try {
            //Check trạng thái GPS trước khi bật Bluetooth
            if (!StringUtils.isGpsEnabled(this)) {
                // The dialog cannot be dismissed by back or an outside tap, so the user must pick
                // one of the two listeners, and this method returns without touching Bluetooth
                // either way.
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.gps_enable_warning);
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.yes_btn, new MainBluetoothSettingsListener(this));
                    builder.setNegativeButton(R.string.cancel_btn, new MainBluetoothCancelListener(this));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // The enable screen is opened with startActivity, not startActivityForResult, so
            // nothing resumes the feature when the user turns Bluetooth on; pressing btnExit again
            // then reaches reactivateBluetoothFeature.
            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivity(intent);
            } else {
                reactivateBluetoothFeature();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void deactivateBluetoothFeature() {
        try {
            CancelBluetoothParam param = new CancelBluetoothParam();
            param.setPhone_number(AppConstants.phoneNumber);
            param.setDevice_id(AppConstants.deviceId);
            param.setFull_name(AppConstants.fullName);

            // showLoading is matched by hideLoading on both branches of the UI callback, which the
            // finally block always posts.
            showLoading();
            new Thread(() -> {
                boolean tamDungThanhCong = false;
                try {
                    // A thrown exception leaves the flag false, so it is handled like a refused
                    // request.
                    tamDungThanhCong = NCoviApiUtils.postCancelBluetooth2(this, param);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Copied into a final local because the lambda below can capture only
                    // effectively final variables, and the flag is reassigned above.
                    final boolean isSuccess = tamDungThanhCong;
                    runOnUiThread(() -> {
                        if (isSuccess) {
                            hideLoading();

                            //Mã đã xóa hay chưa.
                            NCoviApiUtils.saveModeBluetooth(this, false);
                            //Mã có đang tạm dựng hay không.
                            NCoviApiUtils.saveModePauseBluetooth(this, true);
                            // After the two flags change, the label switches to the activate text
                            // so the next btnExit tap takes the paused branch.
                            showSuccessDialog(getString(R.string.deactive_bluetooth_mode_sucess));
                            btnExit.setText(getString(R.string.active_feature_bluetooth));
                            try {
                                // The service is stopped after the flags are saved; a failure to
                                // stop is logged and does not undo the paused state.
                                Intent intent1 = new Intent(MainBluetoothActivity.this, TraceTogertherService.class);
                                stopService(intent1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            hideLoading();
                            Toast.makeText(this, getResources().getString(R.string.tv_message_tam_dung_that_bai), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void reactivateBluetoothFeature() {
        try {
            RegisterBluetoothParam param = new RegisterBluetoothParam();
            param.setPhone_number(AppConstants.phoneNumber);
            param.setDevice_id(AppConstants.deviceId);
            param.setFull_name(AppConstants.fullName);

            showLoading();
            new Thread(() -> {
                boolean kichHoatThanhCong = false;
                try {
                    // Same worker-thread and finally pattern as deactivateBluetoothFeature, but
                    // with the register request that the first registration also uses.
                    kichHoatThanhCong = NCoviApiUtils.postRegisterBluetooth2(this, param);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    final boolean isSuccess = kichHoatThanhCong;
                    runOnUiThread(() -> {
                        if (isSuccess) {
                            hideLoading();

                            //Mã chưa được xóa khỏi
                            NCoviApiUtils.saveModeBluetooth(this, true);
                            //Mã không tạm dựng chức năng.
                            NCoviApiUtils.saveModePauseBluetooth(this, false);
                            showSuccessDialog(getString(R.string.reactive_bluetooth_mode_sucess));
                            // The flags now read registered and not paused, so the label offers to
                            // deactivate and the next tap asks for confirmation again.
                            btnExit.setText(getString(R.string.deactive_feature_bluetooth));
                            startTraceService();
                        } else {
                            hideLoading();
                            Toast.makeText(this, getResources().getString(R.string.tv_message_kich_hoat_lai_fail), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showSuccessDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainBluetoothActivity.this);
            LayoutInflater inflater = LayoutInflater.from(MainBluetoothActivity.this);
            // The message goes into tvContent of the dialog_success layout; the builder keeps its
            // default cancelable setting, so back or an outside tap closes it.
            View layoutView = inflater.inflate(R.layout.dialog_success, null);

            TextView tvContent = layoutView.findViewById(R.id.tvContent);
            tvContent.setText(message);

            builder.setView(layoutView);
            final AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startTraceService() {
        //chức năng truy vết
        try {
            Intent intent1 = new Intent(MainBluetoothActivity.this, TraceTogertherService.class);
            // From Android 8.0 (O) the app must use startForegroundService here, and the platform
            // then expects the service to call startForeground shortly after it starts; earlier
            // versions use startService.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                startForegroundService(intent1);
            } else {
                startService(intent1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

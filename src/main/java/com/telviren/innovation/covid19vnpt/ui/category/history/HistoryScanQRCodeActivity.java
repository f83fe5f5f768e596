/*
 * Shows one day's list of scanned QR code entries and lets the user call a phone number from an
 * entry. initView sets calendar and selectedDate to today, loads all stored scan histories once
 * into scanHistories, and calls loadHistory. Picking a date through dateSetListener updates
 * calendar, selectedDate and tvDate and calls loadHistory again, which finds that day's history,
 * rebuilds the adapter and toggles between the data and empty layouts. Tapping an entry that has a
 * phone number opens a confirmation dialog; the permission result comes back to
 * onRequestPermissionsResult, which either dials phoneNumber or offers the app settings screen.
 */
package com.telviren.innovation.covid19vnpt.ui.category.history;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telviren.innovation.covid19vnpt.adapter.HistoryScanQRCodeAdapter;
import com.telviren.innovation.covid19vnpt.model.dto.HistoryQRCodeObject;
import com.telviren.innovation.covid19vnpt.model.dto.HistoryScanObject;
import com.telviren.innovation.ncovi.R;

import app.base.BaseActivity;
import app.model.gson.NCoviApiUtils;
import app.history.callpermission.CallPhonePermissionListener;
import app.history.callpermission.DialogCancelListener;
import app.history.callpermission.PhonePermissions;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import permissions.dispatcher.PermissionUtils;

public class HistoryScanQRCodeActivity extends BaseActivity {
    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.tvDate)
    public TextView tvDate;
    @BindView(R.id.llEmptyData)
    public LinearLayout llEmptyData;
    @BindView(R.id.rcvData)
    public RecyclerView rcvData;
    @BindView(R.id.llData)
    public LinearLayout llData;

    /**
     * Every stored history, loaded once in initView and searched again on each date change.
     */
    public List<HistoryScanObject> scanHistories;
    public HistoryScanObject selectedHistory;
    public List<HistoryQRCodeObject> qrCodeObjects;
    public HistoryScanQRCodeAdapter adapter;
    /**
     * Date string in StringUtils.formatDate's format; it is both the text tvDate shows and the key
     * loadHistory passes to findHistoryScanByDate.
     */
    public String selectedDate;
    /**
     * makeCall dials "tel:" followed by this value; it stays empty until something assigns it.
     */
    public String phoneNumber = "";
    public Calendar calendar;
    /**
     * Kept as a public field because the view binder's date row listener passes it to
     * DatePickerDialog.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // Covers a date that arrives before initView has created the calendar.
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DATE, dayOfMonth);
            selectedDate = StringUtils.formatDate(calendar.getTime());
            tvDate.setText(selectedDate);
            loadHistory();
        }
    };

    @Override
    public void initView() {
        try {
            calendar = Calendar.getInstance();
            selectedDate = StringUtils.formatDate(calendar.getTime());
            tvDate.setText(selectedDate);

            try {
                // A failed read is printed and leaves scanHistories null, which loadHistory still
                // passes to the lookup.
                scanHistories = NCoviApiUtils.getHistoryScan(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            rcvData.setHasFixedSize(true);
            rcvData.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            loadHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list for selectedDate from scratch, creating a new adapter on every call. All
     * steps share one catch, so a failure before setAdapter leaves the previous adapter and
     * visibility in place.
     */
    public final void loadHistory() {
        try {
            selectedHistory = NCoviApiUtils.findHistoryScanByDate(selectedDate, scanHistories);

            List<HistoryQRCodeObject> qrCodes = new ArrayList<>();
            // A day with no history yields an empty list; the history's own list may still be
            // null, which the checks below treat as empty.
            qrCodeObjects = selectedHistory != null ? selectedHistory.getQrCodeObjectList() : new ArrayList<>();
            if (qrCodeObjects != null && !qrCodeObjects.isEmpty()) {
                // Add the stored entries in reverse order
                for (int i = qrCodeObjects.size() - 1; i >= 0; i--) {
                    // With stored entries [A, B, C], qrCodes becomes [C, B, A], while
                    // qrCodeObjects keeps the stored order.
                    qrCodes.add(qrCodeObjects.get(i));
                }
            }

            adapter = new HistoryScanQRCodeAdapter(HistoryScanQRCodeActivity.this, qrCodes, new HistoryScanQRCodeAdapter.OnHistoryItemClickListener() {
                @Override
                public void onItemClick(HistoryQRCodeObject item) {
                    // Entries without a phone number do nothing when tapped.
                    String phone = item.getPhone_number();
                    if (!StringUtils.isEmpty(phone)) {
                        HistoryScanQRCodeActivity.showCallDialog(HistoryScanQRCodeActivity.this, phone);
                    }
                }
            });
            rcvData.setAdapter(adapter);

            // Visibility follows qrCodeObjects, which holds the same entries as qrCodes, so an
            // empty day shows llEmptyData and hides the list.
            if (qrCodeObjects != null && !qrCodeObjects.isEmpty()) {
                llEmptyData.setVisibility(View.GONE);
                llData.setVisibility(View.VISIBLE);
            } else {
                llEmptyData.setVisibility(View.VISIBLE);
                llData.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_scan_qr_code;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 3 is handled here; any other code goes only to the superclass.
        if (requestCode == 3) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                makeCall();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, PhonePermissions.callPhonePermissions)) {
                showPermissionSettingDialog();
            }
        }
    }

    public void makeCall() {
        String uri = "tel:" + phoneNumber;
        // ACTION_CALL places the call directly without a dialer step, so it needs the call
        // permission granted first.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(uri));
        startActivity(intent);
    }

    public final void showPermissionSettingDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.alert_setting_permission_call_phone);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.goto_settings_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Points the settings screen at this app's own package, where the user can
                    // grant the permission.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            });
            builder.setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and given the activity explicitly so the adapter's click callback can call it. The
     * ask_call_phone string is a format pattern whose placeholder receives the phone number.
     */
    public static void showCallDialog(final HistoryScanQRCodeActivity activity, final String phone) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String question = String.format(activity.getResources().getString(R.string.ask_call_phone), phone);
            builder.setMessage(question).setCancelable(false);
            builder.setPositiveButton(R.string.yes, new CallPhonePermissionListener(activity, phone));
            builder.setNegativeButton(R.string.cancel_btn, new DialogCancelListener(activity));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows the stored QR scan history for one chosen day and lets the user phone a number attached to
 * a scan. initView loads the whole history list once, selects today and calls loadHistoryScans.
 * loadHistoryScans filters that list by the formatted date string and rebuilds the adapter.
 * Picking a date updates calendar and dateText together, then reloads. Tapping an entry with a
 * valid number asks for confirmation before calling. A result for request code 8 either dials or
 * offers the app's settings page.
 */
package com.telviren.innovation.covid19vnpt.ui.qrcode.history;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment;
import app.model.gson.NCoviApiUtils;
import app.ui.qrcode.history.CallConfirmListener;
import app.history.callpermission.PhonePermissions;
import app.history.callpermission.DialogCancelListener;
import app.util.StringUtils;
import com.telviren.innovation.covid19vnpt.adapter.HistoryScanQRCodeAdapter;
import com.telviren.innovation.covid19vnpt.model.dto.HistoryQRCodeObject;
import com.telviren.innovation.covid19vnpt.model.dto.HistoryScanObject;
import com.telviren.innovation.ncovi.R;

import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import permissions.dispatcher.PermissionUtils;

public class MyHistoryScanQRCodeFragment extends BaseFragment {

    /**
     * Bound views are set by the ViewBinder and cleared to null when it unbinds.
     */
    @BindView(R.id.tvDate)
    public TextView tvDate;
    @BindView(R.id.llEmptyData)
    public LinearLayout llEmptyData;
    @BindView(R.id.rcvData)
    public RecyclerView rcvData;

    /**
     * The selected day; dateText is its formatted form and is the key used to find that day's
     * scans, so both must change together.
     */
    public Calendar calendar;
    public String dateText;
    /**
     * The number callPhoneNumber dials; it starts empty.
     */
    public String phoneNumber = "";
    public HistoryScanQRCodeAdapter adapter;
    /**
     * Loaded once in initView and then only filtered by date, never reloaded.
     */
    public List<HistoryScanObject> historyScanList;
    public HistoryScanObject historyScanObject;
    public List<HistoryQRCodeObject> qrCodeObjectList;
    @BindView(R.id.llData)
    public LinearLayout llData;

    public static MyHistoryScanQRCodeFragment newInstance() {
        Bundle bundle = new Bundle();
        MyHistoryScanQRCodeFragment fragment = new MyHistoryScanQRCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history_scan_qr_code;
    }

    @Override
    public void initView() {
        // The screen opens on today's date.
        calendar = Calendar.getInstance();
        dateText = StringUtils.formatDate(calendar.getTime());
        tvDate.setText(dateText);
        // A load failure is only logged and leaves historyScanList null, but loadHistoryScans
        // still runs.
        try {
            historyScanList = NCoviApiUtils.getHistoryScan(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        rcvData.setHasFixedSize(true);
        rcvData.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        loadHistoryScans();
    }

    @OnClick(R.id.llDatePicker)
    void onLlDatePickerClicked() {
        try {
            // Opens the dialog on the currently selected day. Calendar.MONTH is zero-based, which
            // matches the month argument the dialog expects.
            new DatePickerDialog(getActivity(), dateSetListener, calendar
                    .get(calendar.YEAR), calendar.get(calendar.MONTH),
                    calendar.get(calendar.DAY_OF_MONTH)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            // Guards against the callback arriving before initView has created the calendar.
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            // monthOfYear is zero-based, so March arrives as 2 and can go straight into
            // Calendar.MONTH.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // dateText must be recomputed before reloading, because loadHistoryScans looks up
            // scans by this string, not by calendar.
            dateText = StringUtils.formatDate(calendar.getTime());
            tvDate.setText(dateText);

            loadHistoryScans();
        }
    };

    public final void loadHistoryScans() {
        try {
            historyScanObject = NCoviApiUtils.findHistoryScanByDate(dateText, historyScanList);
            List<HistoryQRCodeObject> qrCodeObjectSortedList = new ArrayList<>();
            // If no record exists for the day, an empty list makes the empty-state view show.
            qrCodeObjectList = historyScanObject != null ? historyScanObject.getQrCodeObjectList() : new ArrayList<>();
            // the adapter shows the stored scans in reverse order
            if (qrCodeObjectList != null && !qrCodeObjectList.isEmpty()) {
                // Walks from the last index down, so stored scans A, B, C are passed to the
                // adapter as C, B, A.
                for (int i = qrCodeObjectList.size() - 1; i >= 0; i--) {
                    qrCodeObjectSortedList.add(qrCodeObjectList.get(i));
                }
            }

            // A new adapter is built on every reload and replaces the previous one.
            adapter = new HistoryScanQRCodeAdapter(getActivity(), qrCodeObjectSortedList, new HistoryScanQRCodeAdapter.OnHistoryItemClickListener() {
                @Override
                public void onItemClick(HistoryQRCodeObject qrCodeObject) {
                    // This local shadows the field and is the number handed to the confirmation
                    // listener.
                    final String phoneNumber = qrCodeObject.getPhone_number();
                    // Only non-empty numbers that pass isValidPhone produce a dialog; taps on
                    // other entries do nothing.
                    if (!StringUtils.isEmpty(phoneNumber) && StringUtils.isValidPhone(phoneNumber)) {
                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            String message = String.format(getResources().getString(R.string.ask_call_phone), phoneNumber);
                            builder.setMessage(message);
                            builder.setCancelable(false);
                            builder.setPositiveButton(R.string.yes, new CallConfirmListener(MyHistoryScanQRCodeFragment.this, phoneNumber));
                            builder.setNegativeButton(R.string.cancel_btn, new DialogCancelListener(MyHistoryScanQRCodeFragment.this));
                            builder.create().show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            rcvData.setAdapter(adapter);

            // Exactly one of the empty-state and data containers is visible after each reload.
            if (qrCodeObjectList == null || qrCodeObjectList.isEmpty()) {
                llEmptyData.setVisibility(View.VISIBLE);
                llData.setVisibility(View.GONE);
            } else {
                llEmptyData.setVisibility(View.GONE);
                llData.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * ACTION_CALL places the call directly and needs the CALL_PHONE permission. For example, a
     * phoneNumber of 12345 becomes the URI tel:12345.
     */
    public void callPhoneNumber() {
        String telUri = String.format("tel:%s", phoneNumber);
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(telUri));
        startActivity(intent);
    }

    /**
     * Offered when the call permission was denied and Android will no longer show the request
     * prompt, so only the settings page can grant it.
     */
    public final void showCallPermissionSettings() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.alert_setting_permission_call_phone);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.goto_settings_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package URI built from this app's name makes the settings screen open on
                    // this app's own details page.
                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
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
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 8 is handled here; other codes return after the superclass call.
        switch (requestCode) {
            case 8: {
                // On a grant, the call goes ahead using the number stored in phoneNumber.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    callPhoneNumber();
                } else {
                    // A false rationale after a denial usually means the user chose not to be
                    // asked again. If the rationale is still allowed, nothing more is shown.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(this, PhonePermissions.callPhonePermissions)) {
                        showCallPermissionSettings();
                    }
                }
                return;
            }
            default:
                break;
        }
    }
}

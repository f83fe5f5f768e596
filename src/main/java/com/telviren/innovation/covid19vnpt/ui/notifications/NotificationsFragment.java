/*
 * Hosts the report form and holds its state in public fields that
 * NotificationsFragment$$ViewBinder reads and writes directly, so the two classes share those
 * fields. onCreateView binds the views, fills the time field with now, loads the cached location
 * lists into the province spinner and attaches spinner and touch listeners. The binder's send
 * handler then calls showProgress and sendReport, which posts the report on a background thread
 * and resets the form on success. Call permission flows from requestCallPermission to
 * onRequestPermissionsResult under request code 101. The location picker's answer arrives in
 * onActivityResult under code 1000.
 */
package com.telviren.innovation.covid19vnpt.ui.notifications;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.model.param.ReportInfoParam;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.ncovi.R;

import app.ui.adapter.DataObjectSpinnerAdapter;
import app.model.gson.NCoviApiUtils;
import app.ui.notifications.callbacks.EmptyItemSelectedListener;
import app.ui.notifications.callbacks.NotificationDistrictSelectedListener;
import app.ui.notifications.callbacks.NotificationVillageSelectedListener;
import app.ui.notifications.callbacks.PermissionRequestCallback;
import app.ui.notifications.callbacks.ProgressDismissRunnable;
import app.util.AuthCallback;
import app.util.StringUtils;
import app.text.LogMessageBuilder;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NotificationsFragment extends Fragment {
    @BindView(R.id.btnCall)
    public ImageView btnCall;
    @BindView(R.id.cbNghiNgo)
    public CheckBox cbNghiNgo;
    @BindView(R.id.cbDiTuVungDich)
    public CheckBox cbDiTuVungDich;
    @BindView(R.id.cbTiepXuc)
    public CheckBox cbTiepXuc;
    @BindView(R.id.edtContent)
    public EditText edtContent;
    @BindView(R.id.timePhatHien)
    public TextView timePhatHien;
    @BindView(R.id.placeOccued)
    public TextView placeOccued;
    @BindView(R.id.tvPhoneNumber)
    public TextView tvPhoneNumber;
    @BindView(R.id.edtSoNha)
    public EditText edtSoNha;
    @BindView(R.id.provinceSpn)
    public Spinner provinceSpn;
    @BindView(R.id.districtSpn)
    public Spinner districtSpn;
    @BindView(R.id.villageSpn)
    public Spinner villageSpn;
    @BindView(R.id.cbCamKet)
    public CheckBox cbCamKet;
    @BindView(R.id.btnSend)
    public TextView btnSend;

    /**
     * Set in onCreateView and released in onDestroyView; releasing it twice throws.
     */
    public Unbinder unbinder;
    /**
     * Whole seconds of the detection time, written by the send handler just before it builds the
     * report.
     */
    public double detectTime;
    public String placeDescription = "";

    public String extraNote = "";
    /**
     * This class only initialises these location values to empty strings; each report copies them
     * as they stand.
     */
    public String locality = "";
    public String localityGid = "";
    public String county = "";
    public String countyGid = "";
    public String region = "";
    public String regionGid = "";

    /**
     * Created on the first showProgress call and reused afterwards.
     */
    public ProgressDialog progressDialog;

    public String provinceName = "";
    public String districtName = "";
    public String villageName = "";
    public String houseNumber = "";

    public ArrayList<DataObject> items = new ArrayList<>();
    /**
     * Replaced by loadLocationData with the cached list, sorted by name, with a hint item at index
     * 0.
     */
    public ArrayList<DataObject> provinces = new ArrayList<>();
    public ArrayList<DataObject> villageItems = new ArrayList<>();
    public ArrayList<DataObject> districts = new ArrayList<>();
    public ArrayList<DataObject> villages = new ArrayList<>();

    /**
     * Overwritten on every send attempt with the spinners' current items.
     */
    public DataObject selectedProvince = new DataObject();
    public DataObject selectedDistrict = new DataObject();
    public DataObject selectedVillage = new DataObject();

    public String provinceId = "";
    public String districtId = "";
    public String villageId = "";

    /**
     * Holds the date and time last chosen in the pickers and starts at construction time. The date
     * picker opens on it whenever the time field has text.
     */
    public Calendar calendar;
    /**
     * Index 0 is used for the permission checks and the whole array for requests; it holds one
     * entry.
     */
    public String[] permissions = {Manifest.permission.CALL_PHONE};

    public NotificationsFragment() {
        calendar = Calendar.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        // Binding must come first, because every view field used below is assigned by it.
        unbinder = ButterKnife.bind(this, view);
        Date mDate = new Date();
        String currentDate = StringUtils.formatDateTime(mDate);
        // The send handler parses this text with the pattern "HH:mm, dd/MM/yyyy" and rejects text
        // that does not fit it.
        timePhatHien.setText(currentDate);
        loadLocationData();
        provinceSpn.setOnItemSelectedListener(new NotificationDistrictSelectedListener(this));
        districtSpn.setOnItemSelectedListener(new NotificationVillageSelectedListener(this));
        villageSpn.setOnItemSelectedListener(new EmptyItemSelectedListener(this));
        // While the content field has focus, the parent is told not to intercept touches, so the
        // field can scroll its own text. A scroll action hands interception back and consumes the
        // event. Returning false otherwise lets the field handle the touch as usual.
        edtContent.setOnTouchListener((v, event) -> {
            if (edtContent.hasFocus()) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_SCROLL:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                }
            }
            return false;
        });
        return view;
    }

    /**
     * This is the second step of the picker chain: a chosen date opens a time picker. The text
     * changes only when a time is set, so cancelling the time picker leaves the calendar's date
     * changed but the shown text unchanged.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.YEAR, year);
            final Calendar mCale = Calendar.getInstance();
            int timePickerHour;
            int timePickerMinute;
            // The time picker starts at the current time when the field is empty, and otherwise at
            // the time already held in calendar.
            if (LogMessageBuilder.isTextEmpty(timePhatHien)) {
                timePickerHour = mCale.get(Calendar.HOUR_OF_DAY);
                timePickerMinute = mCale.get(Calendar.MINUTE);
            } else {
                timePickerHour = calendar.get(Calendar.HOUR_OF_DAY);
                timePickerMinute = calendar.get(Calendar.MINUTE);
            }
            TimePickerDialog mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hour, int minute) {
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    timePhatHien.setTextColor(ContextCompat.getColor(getActivity(), R.color.tv_black));
                    timePhatHien.setText(StringUtils.formatDateTime(calendar.getTime()));
                }
            }, timePickerHour, timePickerMinute, true);
            mTimePicker.show();
        }
    };

    /**
     * The send button is enabled only while the checkbox is ticked, and its background is switched
     * to match.
     */
    public final void updateButtonState(TextView button, CheckBox checkBox) {
        if (checkBox.isChecked()) {
            button.setEnabled(true);
            button.setBackground(getResources().getDrawable(R.drawable.selector_btn_login));
        } else {
            button.setEnabled(false);
            button.setBackground(getResources().getDrawable(R.drawable.selector_btn_login_gray));
        }
    }

    /**
     * Static entry point that forwards to sendReport with the given coordinates.
     */
    public static void dispatchReport(NotificationsFragment fragment, ReportInfoParam reportInfoParam, double lat, double lon) {
        fragment.sendReport(reportInfoParam, lat, lon);
    }

    /**
     * The coordinates are stored as strings, so 0.0 becomes "0.0". The network post runs on a new
     * thread, and all UI work is posted back to the UI thread.
     */
    public final void sendReport(final ReportInfoParam reportInfoParam, final double lat, final double lon) {
        reportInfoParam.setLat(String.valueOf(lat));
        reportInfoParam.setLon(String.valueOf(lon));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final boolean success = NCoviApiUtils.postPhanAnhThongTin2(getActivity(), reportInfoParam);
                    // If the fragment has been detached by the time the post returns, no UI work
                    // happens here.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new ProgressDismissRunnable(NotificationsFragment.this));
                                if (success) {
                                    Toast.makeText(getContext(), getResources().getString(R.string.phan_anh_thong_tin_success), Toast.LENGTH_SHORT).show();
                                    // The toast is still shown when the view is gone, but the form
                                    // reset is skipped, because unbind has nulled the view fields.
                                    if (getView() == null) {
                                        return;
                                    }
                                    // The reset clears the content and house number, sets the time
                                    // back to now, unticks the checkboxes, disables sending and
                                    // reloads the locations so the province spinner returns to its
                                    // hint.
                                    edtContent.setText("");
                                    Date mDate = new Date();
                                    String currentDate = StringUtils.formatDateTime(mDate);
                                    timePhatHien.setText(currentDate);
                                    edtSoNha.setText("");
                                    if (cbTiepXuc.isChecked())
                                        cbTiepXuc.setChecked(false);
                                    if (cbDiTuVungDich.isChecked())
                                        cbDiTuVungDich.setChecked(false);
                                    if (cbNghiNgo.isChecked())
                                        cbNghiNgo.setChecked(false);
                                    cbCamKet.setChecked(false);
                                    btnSend.setEnabled(false);
                                    btnSend.setBackground(getResources().getDrawable(R.drawable.selector_btn_login_gray));
                                    loadLocationData();
                                } else {
                                    Toast.makeText(getContext(), getResources().getString(R.string.phan_anh_thong_tin_fail), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any exception, including one from the post itself, dismisses the progress
                    // dialog and shows the failure toast, provided an activity is still attached.
                    final Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new ProgressDismissRunnable(NotificationsFragment.this));
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, activity.getResources().getString(R.string.phan_anh_thong_tin_fail), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        }).start();
    }

    public final void requestCallPermission() {
        // Nothing happens when permission is already granted. If a rationale should be shown, an
        // OK/Cancel dialog with PermissionRequestCallback appears. Otherwise the system request is
        // made directly with code 101, which onRequestPermissionsResult handles.
        if (ContextCompat.checkSelfPermission(getActivity(), permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0])) {
                RetrofitHelper.showOkCancelDialog(getActivity(), getActivity().getResources().getString(R.string.title_request_permission),
                        getActivity().getResources().getString(R.string.call_permission),
                        new PermissionRequestCallback(this));
            } else {
                ActivityCompat.requestPermissions(getActivity(), permissions, 101);
            }
        }
    }

    public final void callPhoneNumber() {
        // The trimmed number gets a "tel:" prefix, so " 123 " becomes "tel:123". ACTION_CALL dials
        // directly and needs the CALL_PHONE permission.
        String phoneNumber = LogMessageBuilder.newBuilder("tel:").append(tvPhoneNumber.getText().toString().trim()).toString();
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(phoneNumber));
        getActivity().startActivity(intent);
    }

    public final void loadLocationData() {
        // All three lists come from the cache under fixed keys. Only the provinces are sorted,
        // given a hint item and bound to a spinner here.
        provinces = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_PROVINCE");
        districts = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_DISTRICT");
        villages = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_VILLAGE");
        // Case-insensitive order by name, so "an", "Binh", "can" stay in that order.
        Collections.sort(provinces, new Comparator() {
            @Override
            public int compare(final Object o1, final Object o2)
            {
                final DataObject a1 = (DataObject)o1;
                final DataObject a2 = (DataObject)o2;
                return a1.getName().compareToIgnoreCase(a2.getName());
            }
        });
        DataObject dataObject = new DataObject();
        dataObject.setName(getResources().getString(R.string.hint_select_city));
        // The hint item has only a name, and at position 0 it is rejected by the send handler's
        // province check.
        provinces.add(0, dataObject);
        DataObjectSpinnerAdapter provinceAdapter = new DataObjectSpinnerAdapter(getActivity(), provinces);
        provinceSpn.setAdapter(provinceAdapter);
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext(), 2);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("");
            progressDialog.setMessage(getString(R.string.text_loading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Showing again reuses the same dialog, so repeated sends do not stack dialogs.
        progressDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for code 1000 that carries data updates placeOccued. A missing
        // extra gives null, and the field then shows empty text.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                if (data != null) {
                    String result = data.getStringExtra("KEY_LOCATION_NAME");
                    placeOccued.setText(result);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings and click listeners once the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101: {
                HashMap<String, Integer> perms = new HashMap<>();
                int denied = 0;
                // Only denied entries are recorded. An empty grantResults array means the request
                // was interrupted, so no call is placed.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        perms.put(permissions[i], grantResults[i]);
                        denied++;
                    }
                }
                // The call is placed only when there is at least one result and none was denied.
                // {GRANTED} places the call, {DENIED} leads to a dialog, and an empty array leaves
                // the map empty, so nothing happens.
                if (denied == 0 && grantResults.length > 0) {
                    callPhoneNumber();
                } else {
                    for (Map.Entry<String, Integer> entry : perms.entrySet()) {
                        String nameper = entry.getKey();
                        // When a rationale is due, the dialog offers to ask again. Otherwise the
                        // system will not show its prompt, typically after the user chose not to
                        // be asked again, so the dialog offers the app's settings screen instead.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), nameper)) {
                            RetrofitHelper.showOkCancelDialog(getActivity(), getActivity().getResources().getString(R.string.title_request_permission),
                                    getActivity().getResources().getString(R.string.call_permission),
                                    new AuthCallback() {
                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onConfirm() {
                                            ActivityCompat.requestPermissions(getActivity(), permissions, 101);
                                        }
                                    });
                        } else {
                            RetrofitHelper.showOkCancelDialog(getActivity(), getActivity().getResources().getString(R.string.title_request_permission),
                                    getActivity().getResources().getString(R.string.request_permission_denied),
                                    new AuthCallback() {
                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onConfirm() {
                                            Intent intent = new Intent();
                                            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                            // Opening the settings screen also finishes the host
                                            // activity.
                                            getActivity().finish();
                                        }
                                    });
                        }
                        // Only the first denied permission is handled.
                        break;
                    }
                }
            }
        }
    }
}

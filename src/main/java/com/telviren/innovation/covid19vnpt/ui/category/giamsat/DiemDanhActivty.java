/*
 * Runs a check-in screen that shows time-slot titles, a history list and one check-in button whose
 * state depends on the current time of day and on whether the current session is already recorded.
 * initView fills the titles, loads stored data with loadDiemDanhData and sets the button with
 * refreshStatus. checkIn repeats that pair, then requires network, GPS, an enabled button and a
 * location inside the configured area before opening a face-capture activity with request code
 * 1000. onActivityResult parses the three JSON results and, only when all checks pass, sends a
 * tracking record on a background thread, otherwise showing a fail dialog whose retry re-enters
 * checkIn.
 */
package com.telviren.innovation.covid19vnpt.ui.category.giamsat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telviren.innovation.covid19vnpt.adapter.HistoryDiemDanhAdapter;
import com.telviren.innovation.covid19vnpt.model.dto.DiemDanhNgayObject;
import com.telviren.innovation.covid19vnpt.model.dto.LocationAddress;
import com.telviren.innovation.covid19vnpt.model.param.TrackingQuarantineParam;
import com.telviren.innovation.ncovi.R;

import android.support.v7.app.AlertDialog;

import app.base.BaseActivity;
import app.model.gson.NCoviApiUtils;
import app.scan.supervision.AttendanceSaveTask;
import app.scan.supervision.CloseAttendanceConfirmListener;
import app.scan.supervision.CloseAttendanceDialogListener;
import app.scan.supervision.CancelLocationDialogListener;
import app.scan.supervision.OpenLocationSettingsListener;
import app.scan.types.LensFacing;
import app.scan.types.ScanMode;
import covid.enums.TaskState;
import covid.enums.TimeOfDay;
import covid.location.LocationFinder;
import app.api.model.ApiResponse;
import app.api.model.CompareResult;
import app.api.model.FaceData;
import app.api.model.ResponseStatus;
import app.util.AppConstants;
import app.util.StringUtils;

import java.util.Date;
import java.util.List;

/**
 * The public view fields are assigned directly by DiemDanhActivty$$ViewBinder, so they must stay
 * public and non-final.
 */
public class DiemDanhActivty extends BaseActivity {
    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.btnDiemDanh)
    public TextView btnDiemDanh;
    @BindView(R.id.tvDescriptionDiemDanh)
    public TextView tvDescriptionDiemDanh;
    @BindView(R.id.rcvData)
    public RecyclerView rcvData;
    @BindView(R.id.tvTitleTimeSang)
    public TextView tvTitleTimeSang;
    @BindView(R.id.tvTitleTimeChieu)
    public TextView tvTitleTimeChieu;
    @BindView(R.id.tvTitleTimeToi)
    public TextView tvTitleTimeToi;

    public HistoryDiemDanhAdapter adapter;
    public List<DiemDanhNgayObject> diemDanhList;
    /**
     * Today's record, which refreshStatus reads to decide whether the current session is already
     * taken.
     */
    public DiemDanhNgayObject diemDanhToday;
    /**
     * Session code from StringUtils.getSessionType, compared against TimeOfDay codes; it also
     * picks the schedule string sent with tracking.
     */
    public int sessionType;
    public Date currentDate;
    /**
     * Set in checkIn's location callback before the capture screen opens; onActivityResult later
     * reads its latitude and longitude.
     */
    public LocationAddress currentLocation;
    /**
     * Reset to false at the start of each refreshStatus and set true only when today's state for
     * the current session differs from TaskState.NONE.
     */
    public boolean checkedIn = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_diem_danh_giam_sat;
    }

    /**
     * The locale is applied before any string is read, so the titles come out in the chosen
     * language. refreshStatus runs after loadDiemDanhData because it searches diemDanhList. An
     * exception leaves the screen partly set up and is only printed.
     */
    @Override
    public void initView() {
        try {
            String language = AppConstants.language;
            StringUtils.setLocale(this, language);
            // Each of the three titles fills the same khung_gio_template with its own period
            // string.
            tvTitleTimeSang.setText(String.format(this.getString(R.string.khung_gio_template),
                    this.getString(R.string.khoang_thoi_gian_sang)));
            tvTitleTimeChieu.setText(String.format(this.getString(R.string.khung_gio_template),
                    this.getString(R.string.khoang_thoi_gian_chieu)));
            tvTitleTimeToi.setText(String.format(this.getString(R.string.khung_gio_template),
                    this.getString(R.string.khoang_thoi_gian_toi)));

            // Tells the RecyclerView that adapter changes do not alter its own size, so it can
            // skip relayout on updates.
            rcvData.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                    false);
            rcvData.setLayoutManager(layoutManager);

            loadDiemDanhData();
            refreshStatus();
            adapter = new HistoryDiemDanhAdapter(this, diemDanhList);
            rcvData.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recreates currentDate, fetches today's record by its formatted date, then builds the history
     * from that record and the session type. sessionType has to be computed before
     * getDiemDanhHistory because it is passed in. On failure, fields assigned before the failing
     * call keep their new values and the rest keep their old ones.
     */
    public final void loadDiemDanhData() {
        try {
            currentDate = new Date();
            String crrStringDate = StringUtils.formatDate(currentDate);
            diemDanhToday = NCoviApiUtils.getDiemDanhByDate(DiemDanhActivty.this, crrStringDate);
            sessionType = StringUtils.getSessionType(currentDate);
            diemDanhList = NCoviApiUtils.getDiemDanhHistory(DiemDanhActivty.this, diemDanhToday, sessionType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gates run in order: network, GPS, fresh button state, then location. Each failing gate shows
     * a message and returns, so the capture screen opens only when all pass. The retry button in
     * showFailDialog calls this again, which repeats every gate from the start.
     */
    public final void checkIn() {
        try {
            if (!StringUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, this.getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!StringUtils.isGpsEnabled(this)) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.gps_enable_warning);
                    // A non-cancelable dialog can only be closed through its two buttons, not by
                    // back or an outside tap.
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.yes_btn, new OpenLocationSettingsListener(this));
                    builder.setNegativeButton(R.string.cancel_btn, new CancelLocationDialogListener(this));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // Reloading and recomputing here judges the button against the current time, so a
            // session that has started or been recorded since the screen opened is handled
            // correctly.
            loadDiemDanhData();
            refreshStatus();
            // The button's enabled state is the result refreshStatus just produced, so it doubles
            // as the check-in permission.
            if (!btnDiemDanh.isEnabled()) {
                Toast.makeText(this, R.string.no_allow_checkin_giamsat, Toast.LENGTH_SHORT).show();
                return;
            }

            // The loading indicator is hidden again in each branch of the location callback.
            showLoading();
            // All UI work in this callback is posted with runOnUiThread, so it runs on the main
            // thread whichever thread delivers the location.
            final LocationFinder.LocationCallback callback = new LocationFinder.LocationCallback() {
                @Override
                public void onLocation(final Location location) {
                    String lan = AppConstants.language;
                    // The locale is reapplied before the dialog and toast strings below are read.
                    StringUtils.setLocale(DiemDanhActivty.this, lan);
                    if (location != null) {
                        // Check strict người dùng có ở trong tọa độ setting của tổ chức ko ?
                        LocationAddress locationSettingSys = NCoviApiUtils.getLocationSetting(DiemDanhActivty.this);
                        // With no organisation setting, isOutOfRange stays false and any location
                        // is accepted.
                        boolean isOutOfRange = false;
                        // Stored in a field because onActivityResult needs the coordinates after
                        // the capture screen returns.
                        currentLocation = new LocationAddress(location.getLatitude(), location.getLongitude());
                        if (locationSettingSys != null) isOutOfRange = StringUtils.isOutsideArea(currentLocation, locationSettingSys);
                        if (isOutOfRange) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        hideLoading();
                                        showOutOfRangeDialog(DiemDanhActivty.this);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    try {
                                        // When StringUtils.isDoubleClick reports true, the launch
                                        // is skipped so the capture screen is not opened twice.
                                        if (StringUtils.isDoubleClick()) {
                                            return;
                                        }

                                        // Get hash image from cache
                                        SharedPreferences cache = getSharedPreferences("CacheUser",
                                                Context.MODE_PRIVATE);
                                        // A missing key yields the default value, which is still
                                        // passed on as HASH_IMAGE_COMPARE.
                                        String hashPortrait = cache.getString("KEY_HASH_PORTRAIT", "");

                                        // The target activity is loaded by class name, so if it is
                                        // absent, ClassNotFoundException is thrown, caught below
                                        // and only printed.
                                        Intent in = new Intent(DiemDanhActivty.this,
                                                Class.forName("com.telviren.idg.sdk.activity.VnptPortraitActivity")
                                        );
                                        // These extras set the tokens, front camera, liveness and
                                        // mask checks, and a compare flow against the cached
                                        // portrait hash.
                                        in.putExtra("ACCESS_TOKEN", AppConstants.accessTokenEkyc);
                                        in.putExtra("TOKEN_ID", AppConstants.tokenId);
                                        in.putExtra("TOKEN_KEY", AppConstants.tokenKey);
                                        in.putExtra("CAMERA_FOR_PORTRAIT", LensFacing.FRONT.value);
                                        in.putExtra("VERSION_SDK", ScanMode.STANDARD.value);
                                        in.putExtra("LIVENESS_STANDARD", true);
                                        in.putExtra("CHECK_MASKED_FACE", true);
                                        in.putExtra("HIDE_TRADE_MARK", true);
                                        in.putExtra("SHOW_DIALOG_SUPPORT", false);
                                        in.putExtra("COMPARE_FLOW", true);
                                        in.putExtra("HASH_IMAGE_COMPARE", hashPortrait);
                                        in.putExtra("LANGUAGE", AppConstants.language);
                                        // Request code 1000 must match the check in
                                        // onActivityResult, or the result is ignored.
                                        startActivityForResult(in, 1000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } else {
                        hideLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(DiemDanhActivty.this, R.string.cannot_get_my_location, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            };
            new LocationFinder().requestLocation(this.getApplicationContext(), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the main thread so callers on any thread can use it. Exit closes through
     * CloseAttendanceDialogListener, while retry dismisses the dialog and runs the whole checkIn
     * sequence again.
     */
    public final void showFailDialog() {
        runOnUiThread(() -> {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View v = LayoutInflater.from(this).inflate(R.layout.dialog_register_fail,
                        null, false);
                builder.setView(v);
                TextView exitButton = v.findViewById(R.id.btnExit);
                TextView retryButton = v.findViewById(R.id.btnRetry);
                TextView title = v.findViewById(R.id.tvTitle);
                TextView content = v.findViewById(R.id.tvContent);
                title.setText(R.string.title_diem_danh_that_bai);
                content.setText(R.string.content_xac_minh_fail);
                // The dialog is created before the listeners are attached so that both can capture
                // it.
                AlertDialog failDialog = builder.create();
                exitButton.setOnClickListener(new CloseAttendanceDialogListener(this, failDialog));
                retryButton.setOnClickListener(v1 -> {
                    failDialog.dismiss();
                    checkIn();
                });
                failDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Callers must be on the main thread, as checkIn is when it calls this through runOnUiThread.
     * The dialog is non-cancelable, so only the accept button, through
     * CloseAttendanceConfirmListener, closes it.
     */
    public static void showOutOfRangeDialog(DiemDanhActivty activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_canh_bao_pham_vi, null,
                false);
        builder.setView(v);
        builder.setCancelable(false);
        TextView acceptTv = v.findViewById(R.id.btnAccept);
        AlertDialog dialog = builder.create();
        dialog.show();
        acceptTv.setOnClickListener(new CloseAttendanceConfirmListener(activity, dialog));
    }

    /**
     * Only a RESULT_OK result for request 1000 with data is handled, so a cancelled capture shows
     * nothing at all.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1000) {
            if (data != null) {
                // success stays false unless every check passes, and the finally block then shows
                // the fail dialog; this also covers a parse that threw partway.
                boolean success = false;
                ApiResponse<CompareResult> faceMatch = null;
                ApiResponse<ResponseStatus> faceRealistic = null;
                String hashPortraitFromSDK = null;
                boolean isNotMasked = false;
                boolean isFaceMatched = false;
                boolean isFaceSuccess = false;
                try {
                    String faceMatchData = data.getStringExtra("COMPARE_RESULT");
                    String faceRealisticData = data.getStringExtra("LIVENESS_RESULT");
                    String maskedFaceResult = data.getStringExtra("MASKED_FACE_RESULT");
                    hashPortraitFromSDK = data.getStringExtra("HASH_PORTRAIT");

                    // Gson returns null for a null JSON string, so a missing extra leaves
                    // faceMatch or faceRealistic null and ends in the fail dialog.
                    faceMatch = new Gson().fromJson(faceMatchData, new TypeToken<ApiResponse<CompareResult>>() {}.getType());
                    faceRealistic = new Gson().fromJson(faceRealisticData, new TypeToken<ApiResponse<ResponseStatus>>() {}.getType());
                    // Each helper parses its string again on its own and returns false on any
                    // parse failure.
                    isNotMasked = this.isNotMaskedFace(maskedFaceResult);
                    isFaceMatched = this.isFaceMatch(faceMatchData);
                    isFaceSuccess = this.isLivenessSuccess(faceRealisticData);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Tracking is only sent when face match, liveness and mask checks all pass
                    if ((faceMatch != null) && (faceRealistic != null)) {
                        // Both raw responses must also carry a non-empty status code, on top of
                        // the three helper checks.
                        if ((!StringUtils.isEmpty(faceMatch.statusCode)) && (!StringUtils.isEmpty(faceRealistic.statusCode))) {
                            if (isFaceMatched && isFaceSuccess && isNotMasked) {
                                success = true;
                                showLoading();

                                // currentLocation was set by checkIn's location callback before
                                // the capture screen opened.
                                final String latitude = String.valueOf(currentLocation.getLatitude());
                                final String longitude = String.valueOf(currentLocation.getLongitude());
                                // Seconds since the epoch. For example, 1,700,000,000,000 ms
                                // gives 1.7E9.
                                final double timestamp = System.currentTimeMillis() / 1000.0;
                                // Copied into an effectively final local so the lambda can capture
                                // it.
                                final String imageHash = hashPortraitFromSDK;
                                // The network call runs off the main thread, and its result is
                                // posted back with runOnUiThread. Inside this lambda, this is the
                                // activity itself, so AttendanceSaveTask receives the activity.
                                Thread trackingThread = new Thread(() -> {
                                    try {
                                        Context ctx = DiemDanhActivty.this.getApplicationContext();
                                        TrackingQuarantineParam param = new TrackingQuarantineParam();
                                        param.setLat(latitude);
                                        param.setLon(longitude);
                                        param.setTimestamp(timestamp);
                                        // Maps the session to a schedule string, so a sessionType
                                        // equal to TimeOfDay.CHIEU.code sends "1200". Any other
                                        // code, such as DEM, leaves schedule empty.
                                        String schedule = "";
                                        if (sessionType == TimeOfDay.SANG.code)
                                            schedule = "0600";
                                        else if (sessionType == TimeOfDay.CHIEU.code)
                                            schedule = "1200";
                                        else if (sessionType == TimeOfDay.TOI.code)
                                            schedule = "1800";
                                        param.setSchedule(schedule);
                                        param.setImage_hash(imageHash);
                                        // The boolean result is logged and handed to
                                        // AttendanceSaveTask on the main thread.
                                        boolean result = NCoviApiUtils.sendTracking(ctx, param);
                                        Log.d("DiemDanhActivty", "result Tracking: " + result);
                                        runOnUiThread(new AttendanceSaveTask(this, result));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                                trackingThread.start();
                            }
                        }
                    }

                    if (!success) {
                        showFailDialog();
                    }
                }
            }
        }
    }

    /**
     * True only when the JSON parses to a response whose status code equals "IDG-00000000" and
     * whose data.result is exactly "MATCH". Null input, malformed JSON or any missing part gives
     * false.
     */
    public final boolean isFaceMatch(String textResult) {
        boolean result = false;
        try {
            ApiResponse<CompareResult> response = new Gson().fromJson(textResult, new TypeToken<ApiResponse<CompareResult>>() {}.getType());
            if ((response != null)
                    && (response.statusCode != null) && (response.statusCode.equals("IDG-00000000"))
                    && (response.data != null)
                    && (!StringUtils.isEmpty(response.data.result))
                    && (response.data.result.equals("MATCH"))) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Same pattern as isFaceMatch, but it requires data.status to be exactly "success".
     */
    public final boolean isLivenessSuccess(String textResult) {
        boolean result = false;
        try {
            ApiResponse<ResponseStatus> responseData = new Gson().fromJson(textResult, new TypeToken<ApiResponse<ResponseStatus>>() {}.getType());
            if ((responseData != null)
                    && (responseData.statusCode != null) && (responseData.statusCode.equals("IDG-00000000"))
                    && (responseData.data != null)
                    && (!StringUtils.isEmpty(responseData.data.status))
                    && (responseData.data.status.equals("success"))) {
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Same pattern again, requiring data.masked to be exactly "no". A response without the masked
     * field therefore counts as masked.
     */
    public final boolean isNotMaskedFace(String textResult) {
        boolean result = false;
        try {
            ApiResponse<FaceData> responseData = new Gson().fromJson(textResult, new TypeToken<ApiResponse<FaceData>>() {
            }.getType());
            if ((responseData != null)
                    && (responseData.statusCode != null) && (responseData.statusCode.equals("IDG-00000000"))
                    && (responseData.data != null)
                    && (!StringUtils.isEmpty(responseData.data.masked))
                    && (responseData.data.masked.equals("no"))
            ) {
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Runs three independent try blocks, so a failure in one still lets the later ones run with
     * whatever values were set. For example, in the CHIEU session with ttChieu not NONE, checkedIn
     * becomes true, the button is disabled and the description points to the khoang_thoi_gian_toi
     * window.
     */
    public final void refreshStatus() {
        // Check today: time và status điểm danh
        try {
            checkedIn = false;
            currentDate = new Date();
            sessionType = StringUtils.getSessionType(currentDate);

            // An empty history gives a fresh record carrying today's date.
            if (diemDanhList == null || diemDanhList.isEmpty()) {
                diemDanhToday = new DiemDanhNgayObject();
                diemDanhToday.setDate(StringUtils.formatDate(currentDate));
            } else {
                String crrStringDate = StringUtils.formatDate(currentDate);
                // If several entries share today's date, the last one wins. If none matches,
                // diemDanhToday keeps the value loaded earlier.
                for (DiemDanhNgayObject item : diemDanhList) {
                    // Entries with a null date are skipped, so they cannot throw on equals.
                    if (item.getDate() == null || crrStringDate == null) continue;
                    if (item.getDate().equals(crrStringDate)) diemDanhToday = item;
                }
            }

            if (sessionType == TimeOfDay.SANG.code) {
                if (diemDanhToday.getTtSang() != TaskState.NONE.code)
                    checkedIn = true;
            } else if (sessionType == TimeOfDay.CHIEU.code) {
                if (diemDanhToday.getTtChieu() != TaskState.NONE.code)
                    checkedIn = true;
            } else if (sessionType == TimeOfDay.TOI.code) {
                if (diemDanhToday.getTtToi() != TaskState.NONE.code)
                    checkedIn = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Check status điểm danh --> enable button
        try {
            // The button is enabled exactly when the current session is not yet recorded, and the
            // DEM check below overrides that to disabled.
            if (checkedIn) {
                this.setCheckInEnabled(false);
            } else {
                this.setCheckInEnabled(true);
            }

            // Disable outside of session time
            if (sessionType == TimeOfDay.DEM.code) {
                this.setCheckInEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // DEM, or a checked-in session, shows the next window: DEM and TOI point to sang, SANG to
        // chieu, CHIEU to toi. An unchecked session clears the text.
        try {
            if (sessionType == TimeOfDay.DEM.code) {
                tvDescriptionDiemDanh.setText(String.format(this.getString(R.string.description_next_time_diem_danh),
                        this.getString(R.string.khoang_thoi_gian_sang)));
            }
            if (sessionType == TimeOfDay.SANG.code) {
                if (checkedIn)
                    tvDescriptionDiemDanh.setText(String.format(this.getString(R.string.description_next_time_diem_danh),
                            this.getString(R.string.khoang_thoi_gian_chieu)));
                else
                    tvDescriptionDiemDanh.setText("");
            }
            if (sessionType == TimeOfDay.CHIEU.code) {
                if (checkedIn)
                    tvDescriptionDiemDanh.setText(String.format(this.getString(R.string.description_next_time_diem_danh),
                            this.getString(R.string.khoang_thoi_gian_toi)));
                else
                    tvDescriptionDiemDanh.setText("");
            }
            if (sessionType == TimeOfDay.TOI.code) {
                if (checkedIn)
                    tvDescriptionDiemDanh.setText(String.format(this.getString(R.string.description_next_time_diem_danh),
                            this.getString(R.string.khoang_thoi_gian_sang)));
                else
                    tvDescriptionDiemDanh.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * checkIn reads isEnabled as its gate, so the enabled flag and the matching background
     * drawable are always set together.
     */
    public final void setCheckInEnabled(boolean isEnabled) {
        try {
            btnDiemDanh.setEnabled(isEnabled);
            btnDiemDanh.setBackground(isEnabled ? getResources().getDrawable(R.drawable.selector_btn_login)
                    : getResources().getDrawable(R.drawable.selector_btn_login_gray));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Form screen whose fields are bound by KhaiBaoKiemDichActivity$$ViewBinder, which also reads the
 * public state held here. initView stamps the current time, lets the multi-line content field
 * scroll inside its parent, and pre-fills fields from intent extras in one of two modes.
 * dateSetListener chains a date choice into a 24-hour time picker, writing both into calendar and
 * showing the result in timePhatHien.
 */
package com.telviren.innovation.covid19vnpt.ui.qrcode;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telviren.innovation.ncovi.R;

import app.text.LogMessageBuilder;
import app.base.BaseActivity;
import covid.enums.HealthStatus;
import app.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class KhaiBaoKiemDichActivity extends BaseActivity {
    /**
     * Set once in initView; it is the time later sent with the form, independent of any date the
     * user picks.
     */
    public Date thoiGianKhaiBao;

    /**
     * These defaults are replaced in initView by getStringExtra, which yields null when the extra
     * is absent.
     */
    public String diemKiemDich = "";
    public String phoneDiemKiemDich = "";

    /**
     * Health status code from the intent (0 when missing); it picks the text colour in initView
     * and is sent as khaibaoyte_id.
     */
    public int tinhTrangStatus = 0;
    /**
     * Declarant kinds with numeric codes 1 and 2, matching the int read from KEY_NGUOI_KHAI.
     */
    public enum DeclarantType {
        DIEMKIEMDICH(1),
        CANHAN(2);

        public int value;
        DeclarantType(int value) {
            this.value = value;
        }
    }

    /**
     * Created with the activity, so its seconds and milliseconds stay those of screen creation;
     * the pickers only overwrite year, month, day, hour and minute.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Starts as 1 (DIEMKIEMDICH) and is overwritten from the intent, defaulting to the same value.
     */
    public int nguoiKhai = DeclarantType.DIEMKIEMDICH.value;
    /**
     * Second step of the date field: it stores the chosen day into calendar, then opens a time
     * picker instead of updating the text directly.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = ((datePicker, year, month, dayOfMonth) -> {
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        Calendar calendarLocal = Calendar.getInstance();
        // Seeds the time picker with the current clock time when timePhatHien is reported empty,
        // else with the hour and minute already in calendar.
        int hour = LogMessageBuilder.isEmpty(KhaiBaoKiemDichActivity.this.timePhatHien) ? calendarLocal.get(Calendar.HOUR_OF_DAY) : calendar.get(Calendar.HOUR_OF_DAY);
        int minute = LogMessageBuilder.isEmpty(KhaiBaoKiemDichActivity.this.timePhatHien) ? calendarLocal.get(Calendar.MINUTE) : calendar.get(Calendar.MINUTE);
        // Only after a time is chosen does the field change; cancelling the time picker leaves
        // calendar holding the new date while the text shows the old value.
        final TimePickerDialog mTimePicker = new TimePickerDialog(KhaiBaoKiemDichActivity.this, (view, hourOfDay, minute1) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute1);
            KhaiBaoKiemDichActivity.this.timePhatHien.setTextColor(ContextCompat.getColor(KhaiBaoKiemDichActivity.this, R.color.tv_black));
            // Shows the full timestamp including seconds, which come from when calendar was
            // created.
            KhaiBaoKiemDichActivity.this.timePhatHien.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(calendar.getTime().getTime()));
        }, hour, minute, true);//Yes 24 hour time
        mTimePicker.show();
    });

    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.edtDiemKiemDich)
    public EditText edtDiemKiemDich;
    @BindView(R.id.timePhatHien)
    public TextView timePhatHien;
    @BindView(R.id.edtFullName)
    public EditText edtFullName;
    @BindView(R.id.edtPhone)
    public EditText edtPhone;
    @BindView(R.id.edtKhaiBaoYTe)
    public EditText edtKhaiBaoYTe;
    @BindView(R.id.cbSot)
    public CheckBox cbSot;
    @BindView(R.id.cbHo)
    public CheckBox cbHo;
    @BindView(R.id.cbKhoTho)
    public CheckBox cbKhoTho;
    @BindView(R.id.cbKhac)
    public CheckBox cbKhac;
    @BindView(R.id.edtNhietDoCoThe)
    public EditText edtNhietDoCoThe;
    @BindView(R.id.edtContent)
    public EditText edtContent;

    @Override
    public void initView() {
        // Same instant is both shown in timePhatHien and sent on submit.
        thoiGianKhaiBao = new Date();
        String currentDate = StringUtils.formatDate(thoiGianKhaiBao);
        timePhatHien.setText(currentDate);

        // While the content field has focus, the parent is told not to steal touches so the field
        // scrolls its own text; an ACTION_SCROLL event hands control back to the parent and is
        // consumed.
        edtContent.setOnTouchListener((view, event) -> {
            if (edtContent.hasFocus()) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
            }
            return false;
        });

        Intent intent = getIntent();
        // Missing int extras fall back to their defaults, missing strings to null.
        nguoiKhai = intent.getIntExtra("KEY_NGUOI_KHAI", DeclarantType.DIEMKIEMDICH.value);
        diemKiemDich = intent.getStringExtra("KEY_NAME_DIEM_KIEM_DICH");
        phoneDiemKiemDich = intent.getStringExtra("KEY_PHONE_DIEM_KIEM_DICH");
        tinhTrangStatus = intent.getIntExtra("KEY_TINH_TRANG_STATUS", 0);
        boolean isKhaiHo = intent.getBooleanExtra("KEY_MODE_KHAI_HO", false);
        // With KEY_MODE_KHAI_HO set, only the checkpoint name and R.string.tv_chua_khai_bao are
        // filled; name and phone stay empty for the user.
        if (isKhaiHo) {
            edtDiemKiemDich.setText(diemKiemDich);

            edtKhaiBaoYTe.setText(getResources().getString(R.string.tv_chua_khai_bao));
            edtKhaiBaoYTe.setTextColor(getResources().getColor(R.color.color_text_main));
        } else {
            String fullName = intent.getStringExtra("KEY_NAME_CA_NHAN");
            if (!StringUtils.isEmpty(fullName)) {
                edtFullName.setText(fullName);
            }
            String tinhTrangContent = intent.getStringExtra("KEY_TINH_TRANG_CONTENT");
            edtKhaiBaoYTe.setText(tinhTrangContent);
            // Colour is chosen by the first HealthStatus code equal to tinhTrangStatus; a status
            // matching none of them and not 7 keeps the layout's default colour with the intent's
            // text.
            if (tinhTrangStatus == HealthStatus.KHOE.code) edtKhaiBaoYTe.setTextColor(getResources().getColor(R.color.color_status_khoe));
            else if (tinhTrangStatus == HealthStatus.KHONGKHOE.code) edtKhaiBaoYTe.setTextColor(getResources().getColor(R.color.color_status_kokhoe));
            else if (tinhTrangStatus == HealthStatus.YEUTONGUYCO.code) edtKhaiBaoYTe.setTextColor(getResources().getColor(R.color.color_status_yeutonguyco));
            else if (tinhTrangStatus == HealthStatus.F1.code) edtKhaiBaoYTe.setTextColor(getResources().getColor(R.color.color_status_f1));
            else if (tinhTrangStatus == HealthStatus.F0.code) edtKhaiBaoYTe.setTextColor(getResources().getColor(R.color.color_status_f0));
            else if (tinhTrangStatus == HealthStatus.OTHER.code) edtKhaiBaoYTe.setTextColor(getResources().getColor(R.color.color_status_other));
            else if (tinhTrangStatus == HealthStatus.NONE.code) edtKhaiBaoYTe.setTextColor(getResources().getColor(R.color.color_text_main));
            else if (tinhTrangStatus == 7) {
                // For status 7 the intent's status text is replaced by R.string.tv_chua_khai_bao.
                edtKhaiBaoYTe.setText(getResources().getString(R.string.tv_chua_khai_bao));
                edtKhaiBaoYTe.setTextColor(getResources().getColor(R.color.color_text_main));
            }

            edtDiemKiemDich.setText(diemKiemDich);

            // Unlike the name, the phone is set even when the extra is null or empty.
            String phone = intent.getStringExtra("KEY_PHONE_NUMBER_CA_NHAN");
            edtPhone.setText(phone);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_khai_bao_kiem_dich;
    }
}

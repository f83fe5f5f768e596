/*
 * Binds the declaration form's views into a KhaiBaoKiemDichActivity and attaches its click
 * handlers, so the activity itself holds no click logic. bind creates a KhaiBaoKiemDichBinding
 * whose constructor looks up each view, stores it on the activity's public fields and installs
 * listeners. The listeners share state with the activity: the date row reads and fills
 * target.calendar through target.dateSetListener, and the send button checks the fields in a fixed
 * order, then builds a ThongTinKhaiBaoKiemDichParam and posts it from a background thread. unbind
 * reverses the binding and may run only once.
 */
package com.telviren.innovation.covid19vnpt.ui.qrcode;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telviren.innovation.covid19vnpt.model.param.ThongTinKhaiBaoKiemDichParam;
import com.telviren.innovation.ncovi.R;

import app.text.LogMessageBuilder;
import app.qrcode.callbacks.PostDeclarationTask;
import app.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * ButterKnife entry point for the activity; T lets subclasses of KhaiBaoKiemDichActivity reuse the
 * same bindings.
 */
public class KhaiBaoKiemDichActivity$$ViewBinder<T extends KhaiBaoKiemDichActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups and listener setup happen in the binding's constructor, so the returned Unbinder
    // is fully wired when bind returns.
    return new KhaiBaoKiemDichBinding<>(target, finder, source);
  }

  /**
   * Keeps the target and every view that received a listener, because unbind needs those views to
   * remove the listeners again.
   */
  public static class KhaiBaoKiemDichBinding<T extends KhaiBaoKiemDichActivity> implements Unbinder {
    public T target;

    public View viewBtnBack;

    public View viewTimePhatHien;

    public View viewLlSot;

    public View viewLlHo;

    public View viewLlKhoTho;

    public View viewLlDauHieuKhac;

    public View viewBtnSend;

    public KhaiBaoKiemDichBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails at bind time if the layout lacks the id, so a renamed or removed
      // view is caught when the screen opens, not when it is clicked.
      view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBtnBackClicked'");
      target.btnBack = (ImageView) view;
      viewBtnBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // The back button just closes the screen; nothing entered in the form is kept.
          target.finish();
        }
      });
      target.edtDiemKiemDich = finder.findRequiredViewAsType(source, R.id.edtDiemKiemDich, "field 'edtDiemKiemDich'", EditText.class);
      view = finder.findRequiredView(source, R.id.timePhatHien, "field 'timePhatHien' and method 'onClickTimePhatHien'");
      target.timePhatHien = (TextView) view;
      viewTimePhatHien = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          Calendar now = Calendar.getInstance();
          int year;
          int month;
          int day;
          // Opens the picker on the date already stored in target.calendar when the field shows
          // text, otherwise on today's date.
          if (!LogMessageBuilder.isEmpty(target.timePhatHien)) {
            year = target.calendar.get(Calendar.YEAR);
            month = target.calendar.get(Calendar.MONTH);
            day = target.calendar.get(Calendar.DAY_OF_MONTH);
          } else {
            year = now.get(Calendar.YEAR);
            month = now.get(Calendar.MONTH);
            day = now.get(Calendar.DAY_OF_MONTH);
          }
          // 3 is the dialog theme id
          DatePickerDialog dialog = new DatePickerDialog(target, 3, target.dateSetListener, year, month, day);
          // Caps selectable dates at one second before now, so today stays pickable and no later
          // day can be chosen.
          dialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000L);
          dialog.setTitle(target.getResources().getString(R.string.date_year_title));
          dialog.show();
        }
      });
      target.edtFullName = finder.findRequiredViewAsType(source, R.id.edtFullName, "field 'edtFullName'", EditText.class);
      target.edtPhone = finder.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
      target.edtKhaiBaoYTe = finder.findRequiredViewAsType(source, R.id.edtKhaiBaoYTe, "field 'edtKhaiBaoYTe'", EditText.class);
      target.cbSot = finder.findRequiredViewAsType(source, R.id.cbSot, "field 'cbSot'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.llSot, "field 'llSot' and method 'onLlSotClicked'");
      LinearLayout llSot = (LinearLayout) view;
      viewLlSot = view;
      // Tapping the whole row flips its checkbox, so the row acts as a larger touch target; the
      // llHo, llKhoTho and llDauHieuKhac rows below follow the same pattern for their own
      // checkboxes.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          CheckBox cbSot = target.cbSot;
          cbSot.setChecked(!cbSot.isChecked());
        }
      });
      target.cbHo = finder.findRequiredViewAsType(source, R.id.cbHo, "field 'cbHo'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.llHo, "field 'llHo' and method 'onLlHoClicked'");
      LinearLayout llHo = (LinearLayout) view;
      viewLlHo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          CheckBox cbHo = target.cbHo;
          cbHo.setChecked(!cbHo.isChecked());
        }
      });
      target.cbKhoTho = finder.findRequiredViewAsType(source, R.id.cbKhoTho, "field 'cbKhoTho'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.llKhoTho, "field 'llKhoTho' and method 'onLlKhoThoClicked'");
      LinearLayout llKhoTho = (LinearLayout) view;
      viewLlKhoTho = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          CheckBox cbKhoTho = target.cbKhoTho;
          cbKhoTho.setChecked(!cbKhoTho.isChecked());
        }
      });
      target.cbKhac = finder.findRequiredViewAsType(source, R.id.cbKhac, "field 'cbKhac'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.llDauHieuKhac, "field 'llDauHieuKhac' and method 'onLlDauHieuKhacClicked'");
      LinearLayout llDauHieuKhac = (LinearLayout) view;
      viewLlDauHieuKhac = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          CheckBox cbKhac = target.cbKhac;
          cbKhac.setChecked(!cbKhac.isChecked());
        }
      });
      target.edtNhietDoCoThe = finder.findRequiredViewAsType(source, R.id.edtNhietDoCoThe, "field 'edtNhietDoCoThe'", EditText.class);
      target.edtContent = finder.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText.class);
      view = finder.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onBtnSendClicked'");
      TextView btnSend = (TextView) view;
      viewBtnSend = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // Second guard on top of the debouncing listener; when StringUtils.isDoubleClick reports
          // a repeat, the click does nothing at all.
          if (!StringUtils.isDoubleClick()) {
            boolean isValid = false;
            // The assignment stores the untrimmed checkpoint text on target.diemKiemDich as a side
            // effect, even when a later check fails; unlike the name and phone checks, this one
            // does not trim.
            if (StringUtils.isEmpty(target.diemKiemDich = target.edtDiemKiemDich.getText().toString())) {
              target.edtDiemKiemDich.requestFocus();
              Toast.makeText(target, R.string.diem_kiem_dich_not_null, Toast.LENGTH_SHORT).show();
            } else if (StringUtils.isEmpty(target.edtFullName.getText().toString().trim())) {
              target.edtFullName.requestFocus();
              Toast.makeText(target, target.getResources().getString(R.string.full_name_notnull), Toast.LENGTH_SHORT).show();
            } else if (StringUtils.isEmpty(target.edtPhone.getText().toString().trim())) {
              target.edtPhone.requestFocus();
              Toast.makeText(target, target.getResources().getString(R.string.phone_notnull), Toast.LENGTH_SHORT).show();
            } else if (StringUtils.isEmpty(target.edtPhone.getText().toString().trim())
                    || StringUtils.isValidPhone(target.edtPhone.getText().toString().trim())) {
              // Reached only when the trimmed phone passes StringUtils.isValidPhone. Checks run in
              // order and stop at the first failure, e.g. a valid name and phone with an empty
              // temperature focuses the temperature field, shows one toast and leaves isValid
              // false.
              if (StringUtils.isEmpty(target.edtNhietDoCoThe.getText().toString().trim())) {
                target.edtNhietDoCoThe.requestFocus();
                Toast.makeText(target, R.string.nhiet_do_not_null, Toast.LENGTH_SHORT).show();
              } else {
                isValid = true;
              }
            } else {
              // Non-empty phone that fails isValidPhone: focus moves back to the phone field.
              target.edtPhone.requestFocus();
              Toast.makeText(target, target.getResources().getString(R.string.phone_notmatch), Toast.LENGTH_SHORT).show();
            }
            // No request is built unless every check above passed.
            if (isValid) {
              try {
                ThongTinKhaiBaoKiemDichParam param = new ThongTinKhaiBaoKiemDichParam();
                param.setChecker_full_name(target.edtDiemKiemDich.getText().toString());
                // The checker phone comes from the intent extra kept on the activity, not from any
                // field the user can edit.
                param.setChecker_phone_number(target.phoneDiemKiemDich);
                param.setFull_name(target.edtFullName.getText().toString());
                param.setPhone_number(target.edtPhone.getText().toString());
                // The time sent is thoiGianKhaiBao, taken when initView ran; the date and time
                // picked into target.calendar are not read here. Format.format accepts the boxed
                // Long as epoch milliseconds and uses the device's default time zone.
                param.setThoi_gian(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
                        .format(Long.valueOf(target.thoiGianKhaiBao.getTime())));
                param.setKhaibaoyte(target.edtKhaiBaoYTe.getText().toString());
                param.setKhaibaoyte_id(target.tinhTrangStatus);
                param.setSot(target.cbSot.isChecked());
                param.setHo(target.cbHo.isChecked());
                param.setKho_tho(target.cbKhoTho.isChecked());
                param.setDau_hieu_khac(target.cbKhac.isChecked());
                param.setNhiet_do(target.edtNhietDoCoThe.getText().toString());
                param.setThong_tin_khac(target.edtContent.getText().toString());
                // The request runs off the UI thread and the click returns at once; this handler
                // does not observe the outcome.
                new Thread(new PostDeclarationTask(target, param)).start();
              } catch (Exception e) {
                // Any failure while building the param or starting the thread is only printed, so
                // the user sees no message.
                e.printStackTrace();
              }
            }
          }
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind, or one after the binding is cleared, throws instead of touching released
      // views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      // Drops the activity's references to the bound views so they are not used after unbinding.
      target.edtDiemKiemDich = null;
      target.timePhatHien = null;
      target.edtFullName = null;
      target.edtPhone = null;
      target.edtKhaiBaoYTe = null;
      target.cbSot = null;
      target.cbHo = null;
      target.cbKhoTho = null;
      target.cbKhac = null;
      target.edtNhietDoCoThe = null;
      target.edtContent = null;

      // Listeners are removed before the view references are cleared, since the views are needed
      // to do so.
      viewBtnBack.setOnClickListener(null);
      viewBtnBack = null;
      viewTimePhatHien.setOnClickListener(null);
      viewTimePhatHien = null;
      viewLlSot.setOnClickListener(null);
      viewLlSot = null;
      viewLlHo.setOnClickListener(null);
      viewLlHo = null;
      viewLlKhoTho.setOnClickListener(null);
      viewLlKhoTho = null;
      viewLlDauHieuKhac.setOnClickListener(null);
      viewLlDauHieuKhac = null;
      viewBtnSend.setOnClickListener(null);
      viewBtnSend = null;

      // Clearing target is what makes the guard above trip on a repeated call.
      this.target = null;
    }
  }
}

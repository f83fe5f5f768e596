package com.telviren.innovation.covid19vnpt.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.model.param.LoginParam;
import com.telviren.innovation.ncovi.R;

import covid.enums.Language;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.text.LogMessageBuilder;
import app.util.AppConstants;
import app.util.StringUtils;

import java.util.Calendar;

/**
 * Connects RegisterActivity's fields to views in the layout and wires their click handlers; unbind
 * reverses both.
 */
public class RegisterActivity$$ViewBinder<T extends com.telviren.innovation.covid19vnpt.activity.RegisterActivity> implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, Object target, Object source) {
    RegisterActivity activity = (RegisterActivity) target;
    return new UnbinderImpl<>(activity, finder, source);
  }

  public static class UnbinderImpl<T extends com.telviren.innovation.covid19vnpt.activity.RegisterActivity> implements
      Unbinder {
    public T target;

    public View llFullNameView;

    public View tvBirthdayView;

    public View llPhoneView;

    public View btnSendOTPView;

    public View llCMNDView;

    public View cbCamKetView;

    public View btnVietNamView;

    public View btnEnglishView;

    /**
     * Click handlers read target fields at click time, not at registration, so edtFullName and the
     * others can be assigned after the listeners that use them.
     */
    public UnbinderImpl(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvFullName = finder.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
      View view;
      view = finder.findRequiredView(source, R.id.llFullName, "field 'llFullName' and method 'onLlFullNameClicked'");
      LinearLayout llFullName = (LinearLayout) view;
      llFullNameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.edtFullName.requestFocus();
        }
      });
      target.edtFullName = finder.findRequiredViewAsType(source, R.id.edtFullName, "field 'edtFullName'", EditText.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
      view = finder.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'onClickBirthday'");
      target.tvBirthday = (TextView) view;
      tvBirthdayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          Calendar today = Calendar.getInstance();
          int year;
          int month;
          int day;
          // Reopen the picker on the chosen date, or on today while nothing was picked yet
          if (!LogMessageBuilder.isTextEmpty(target.tvBirthday)) {
            year = target.calendar.get(Calendar.YEAR);
            month = target.calendar.get(Calendar.MONTH);
            day = target.calendar.get(Calendar.DAY_OF_MONTH);
          } else {
            year = today.get(Calendar.YEAR);
            month = today.get(Calendar.MONTH);
            day = today.get(Calendar.DAY_OF_MONTH);
          }
          DatePickerDialog dialog = new DatePickerDialog(target, AlertDialog.THEME_HOLO_LIGHT,
              target.birthdayPickerListener, year, month, day);
          // The max date is one second before now, so the picker offers no future date.
          dialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000L);
          dialog.setTitle(target.getResources().getString(R.string.date_year));
          dialog.show();
        }
      });
      target.tvGender = finder.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
      target.rbMale = finder.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", RadioButton.class);
      target.rbFemale = finder.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", RadioButton.class);
      RadioGroup rgGender = finder.findRequiredViewAsType(source, R.id.rgGender, "field 'rgGender'", RadioGroup.class);
      target.tvAddress = finder.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
      LinearLayout llAddress = finder.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
      target.tvPhone = finder.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
      view = finder.findRequiredView(source, R.id.llPhone, "field 'llPhone' and method 'onLlPhoneClicked'");
      LinearLayout llPhone = (LinearLayout) view;
      llPhoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.edtPhone.requestFocus();
        }
      });
      target.edtPhone = finder.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
      view = finder.findRequiredView(source, R.id.btnSendOTP, "field 'btnSendOTP' and method 'onBtnSendOTPClicked'");
      target.btnSendOTP = (TextView) view;
      btnSendOTPView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          final RegisterActivity activity = target;
          if (!StringUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
          }
          // The network and double-tap checks come before any field is read, so a rejected tap
          // changes no state.
          if (StringUtils.isDoubleClick()) {
            return;
          }
          // The birthday comes from edtBirthday's masked text, not from the date picker's
          // calendar.
          activity.fullName = LogMessageBuilder.textOf(activity.edtFullName);
          activity.birthday = LogMessageBuilder.textOf(activity.edtBirthday);
          // Each of the three spinners must have a selected DataObject here, because getName and
          // getID are called on it directly.
          activity.selectedProvince = (DataObject) activity.provinceSpn.getSelectedItem();
          activity.provinceName = activity.selectedProvince.getName();
          activity.provinceId = activity.selectedProvince.getID();
          activity.selectedDistrict = (DataObject) activity.districtSpn.getSelectedItem();
          activity.districtName = activity.selectedDistrict.getName();
          activity.districtId = activity.selectedDistrict.getID();
          activity.selectedVillage = (DataObject) activity.villageSpn.getSelectedItem();
          activity.villageName = activity.selectedVillage.getName();
          activity.villageId = activity.selectedVillage.getID();
          activity.houseNumber = LogMessageBuilder.textOf(activity.edtSoNha);
          activity.phone = LogMessageBuilder.textOf(activity.edtPhone);
          activity.cmnd = LogMessageBuilder.textOf(activity.edtCMND);
          activity.country = activity.countrySpn.getSelectedItem().toString();
          // Gender holds the radio button's label, which setLanguage rewrites, so the value sent
          // depends on the current language. Nothing here clears it, so a previous choice stays if
          // neither button is checked.
          if (activity.rbMale.isChecked()) {
            activity.gender = activity.rbMale.getText().toString();
          }
          if (activity.rbFemale.isChecked()) {
            activity.gender = activity.rbFemale.getText().toString();
          }

          // Checks run in this order and stop at the first failure, so each tap shows only one
          // toast. The 255-character limit counts the trimmed name.
          if (StringUtils.isEmpty(activity.fullName)) {
            activity.edtFullName.requestFocus();
            Toast.makeText(activity, activity.getResources().getString(R.string.full_name_notnull),
                Toast.LENGTH_SHORT).show();
          } else if (!StringUtils.isEmpty(activity.fullName) && activity.fullName.trim().length() > 255) {
            activity.edtFullName.requestFocus();
            Toast.makeText(activity, activity.getResources().getString(R.string.full_name_greater_255),
                Toast.LENGTH_SHORT).show();
          } else if (StringUtils.isEmpty(activity.birthday)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.birthday_notnull),
                Toast.LENGTH_SHORT).show();
            activity.edtBirthday.requestFocus();
          } else if (!StringUtils.isValidDate(activity.birthday)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.birthday_invalid_warning),
                Toast.LENGTH_SHORT).show();
            activity.edtBirthday.requestFocus();
          } else if (StringUtils.isAfterToday(activity.birthday)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.birthday_greater_today_warning),
                Toast.LENGTH_SHORT).show();
            activity.edtBirthday.requestFocus();
          } else if (StringUtils.isEmpty(activity.gender)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.unselect_gender),
                Toast.LENGTH_SHORT).show();
          } else if (StringUtils.isEmpty(activity.cmnd)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.idCard_passport_notnull),
                Toast.LENGTH_SHORT).show();
            activity.edtCMND.requestFocus();
          } else if (activity.provinceSpn.getSelectedItemPosition() == 0
              && activity.selectedProvince.getID().equals("0")) {
            // This branch needs both position 0 and ID "0"; the province placeholder added in
            // onCreate carries ID "0", and districts and villages follow the same test.
            Toast.makeText(activity, R.string.tinhthanh_notnull, Toast.LENGTH_SHORT).show();
          } else if (activity.districtSpn.getSelectedItemPosition() == 0
              && activity.selectedDistrict.getID().equals("0")) {
            Toast.makeText(activity, R.string.quanhuyen_notnull, Toast.LENGTH_SHORT).show();
          } else if (activity.villageSpn.getSelectedItemPosition() == 0
              && activity.selectedVillage.getID().equals("0")) {
            Toast.makeText(activity, R.string.xaphuong_notnull, Toast.LENGTH_SHORT).show();
          } else if (StringUtils.isEmpty(activity.phone)) {
            activity.edtPhone.requestFocus();
            Toast.makeText(activity, activity.getResources().getString(R.string.phone_notnull),
                Toast.LENGTH_SHORT).show();
          } else if (!StringUtils.isEmpty(activity.phone) && !StringUtils.isValidPhone(activity.phone)) {
            activity.edtPhone.requestFocus();
            Toast.makeText(activity, activity.getResources().getString(R.string.phone_notmatch),
                Toast.LENGTH_SHORT).show();
          } else if (!activity.cbCamKet.isChecked()) {
            Toast.makeText(activity, activity.getResources().getString(R.string.toast_cam_ket),
                Toast.LENGTH_SHORT).show();
          } else {
            try {
              final LoginParam param = new LoginParam();
              param.setPhone_number(activity.phone);
              param.setGender(activity.gender);
              param.setBirthday(activity.birthday);
              param.setTinh_tp(activity.provinceName);
              param.setTinh_tp_id(activity.provinceId);
              param.setQuan_huyen(activity.districtName);
              param.setQuan_huyen_id(activity.districtId);
              param.setXa_phuong(activity.villageName);
              param.setXa_phuong_id(activity.villageId);
              // The address joins house number, village, district and province with ", ", as in
              // "12, V, D, P". Without a house number it starts at the village.
              if (!StringUtils.isEmpty(activity.houseNumber)) {
                activity.address = activity.houseNumber + ", " + activity.villageName + ", "
                    + activity.districtName + ", " + activity.provinceName;
              } else {
                activity.address = activity.villageName + ", " + activity.districtName + ", "
                    + activity.provinceName;
              }
              param.setAddress(activity.address);
              param.setCountry(activity.country);
              param.setFull_name(activity.fullName);
              param.setDevice_id(AppConstants.deviceId);
              param.setCmt(activity.cmnd);
              // This handler already runs on the UI thread, so the dialog shows at once. login
              // then runs on a new thread because a network call is not allowed on the main
              // thread.
              activity.runOnUiThread(() -> activity.showLoadingDialog());
              new Thread(() -> activity.login(param)).start();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      });
      target.tvCMND = finder.findRequiredViewAsType(source, R.id.tvCMND, "field 'tvCMND'", TextView.class);
      view = finder.findRequiredView(source, R.id.llCMND, "field 'llCMND' and method 'onClickCMND'");
      LinearLayout llCMND = (LinearLayout) view;
      llCMNDView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.edtCMND.requestFocus();
        }
      });
      target.edtCMND = finder.findRequiredViewAsType(source, R.id.edtCMND, "field 'edtCMND'", EditText.class);
      view = finder.findRequiredView(source, R.id.cbCamKet, "field 'cbCamKet' and method 'onClickCamKet'");
      target.cbCamKet = (CheckBox) view;
      cbCamKetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // A CheckBox toggles before its click listener runs, so isChecked already gives the new
          // state. The send handler checks the box again before submitting.
          if (!target.cbCamKet.isChecked()) {
            target.btnSendOTP.setEnabled(false);
            target.btnSendOTP.setBackground(target.getResources().getDrawable(R.drawable.selector_btn_login_gray));
          } else {
            target.btnSendOTP.setEnabled(true);
            target.btnSendOTP.setBackground(target.getResources().getDrawable(R.drawable.selector_btn_login));
          }
        }
      });
      target.countrySpn = finder.findRequiredViewAsType(source, R.id.countrySpn, "field 'countrySpn'", Spinner.class);
      target.edtSoNha = finder.findRequiredViewAsType(source, R.id.edtSoNha, "field 'edtSoNha'", EditText.class);
      target.edtBirthday = finder.findRequiredViewAsType(source, R.id.edtBirthday, "field 'edtBirthday'", EditText.class);
      target.provinceSpn = finder.findRequiredViewAsType(source, R.id.provinceSpn, "field 'provinceSpn'", Spinner.class);
      target.districtSpn = finder.findRequiredViewAsType(source, R.id.districtSpn, "field 'districtSpn'", Spinner.class);
      target.villageSpn = finder.findRequiredViewAsType(source, R.id.villageSpn, "field 'villageSpn'", Spinner.class);
      target.tvRule = finder.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
      view = finder.findRequiredView(source, R.id.btnVietNam, "field 'btnVietNam' and method 'onBtnVietNamClicked'");
      target.btnVietNam = (LinearLayout) view;
      btnVietNamView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // setLanguage rewrites the texts first, then the chosen button is highlighted.
          target.setLanguage(Language.VIETNAM.code);
          target.highlightVietnam();
        }
      });
      view = finder.findRequiredView(source, R.id.btnEnglish, "field 'btnEnglish' and method 'onBtnEnglishClicked'");
      target.btnEnglish = (LinearLayout) view;
      btnEnglishView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.setLanguage(Language.ENGLISH.code);
          target.highlightEnglish();
        }
      });
      target.titleRegister = finder.findRequiredViewAsType(source, R.id.title_register, "field 'titleRegister'", TextView.class);
      target.tvCountry = finder.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
      target.tvVietNam = finder.findRequiredViewAsType(source, R.id.tvVietNam, "field 'tvVietNam'", TextView.class);
      target.tvEnglish = finder.findRequiredViewAsType(source, R.id.tvEnglish, "field 'tvEnglish'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of working on views that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvFullName = null;
      target.edtFullName = null;
      target.tvDate = null;
      target.tvBirthday = null;
      target.tvGender = null;
      target.rbMale = null;
      target.rbFemale = null;
      target.tvAddress = null;
      target.tvPhone = null;
      target.edtPhone = null;
      target.btnSendOTP = null;
      target.tvCMND = null;
      target.edtCMND = null;
      target.cbCamKet = null;
      target.countrySpn = null;
      target.edtSoNha = null;
      target.edtBirthday = null;
      target.provinceSpn = null;
      target.districtSpn = null;
      target.villageSpn = null;
      target.tvRule = null;
      target.btnVietNam = null;
      target.btnEnglish = null;
      target.titleRegister = null;
      target.tvCountry = null;
      target.tvVietNam = null;
      target.tvEnglish = null;

      // Listeners are removed through the views stored here, because the target's fields were
      // nulled above.
      llFullNameView.setOnClickListener(null);
      llFullNameView = null;
      tvBirthdayView.setOnClickListener(null);
      tvBirthdayView = null;
      llPhoneView.setOnClickListener(null);
      llPhoneView = null;
      btnSendOTPView.setOnClickListener(null);
      btnSendOTPView = null;
      llCMNDView.setOnClickListener(null);
      llCMNDView = null;
      cbCamKetView.setOnClickListener(null);
      cbCamKetView = null;
      btnVietNamView.setOnClickListener(null);
      btnVietNamView = null;
      btnEnglishView.setOnClickListener(null);
      btnEnglishView = null;

      this.target = null;
    }
  }
}

/*
 * Binds the views of the relative's personal-details form into the fragment's public fields,
 * attaches click handlers, and later clears both. bind returns an InnerUnbinder whose constructor
 * looks up each view through the Finder, stores most of them on the fragment, and keeps the four
 * clickable views in its own fields so unbind can detach their listeners. The continue handler
 * copies every input into the fragment's string fields and checks them in a fixed order, stopping
 * at the first failure. On success it builds a ThongTinCaNhanParam and either starts an insurance
 * check on a new thread or opens the fragment's insurance dialog. unbind may run only once per
 * bind, because a second call throws.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.telviren.innovation.covid19vnpt.activity.WebViewActivity;
import com.telviren.innovation.covid19vnpt.model.param.ThongTinCaNhanParam;
import com.telviren.innovation.ncovi.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.text.LogMessageBuilder;
import app.follow.handlers.CheckInsuranceRunnable;
import app.util.StringUtils;

import java.util.Calendar;

public class ThongTinCaNhanNguoiThanFragment$$ViewBinder<T extends ThongTinCaNhanNguoiThanFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call builds a fresh unbinder, and that unbinder owns the listeners it attaches, so
    // every bind needs its own matching unbind.
    return new ThongTinCaNhanNguoiThanFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound fragment and the four views that received listeners; a null target means the
   * bindings were already cleared.
   */
  public static class InnerUnbinder<T extends ThongTinCaNhanNguoiThanFragment> implements Unbinder {
    public T target;

    public View viewSoTheBHXH;

    public View viewTraCuuBHXH;

    public View viewBirthday;

    public View viewContinues;

    /**
     * The required lookups are done in layout order, and views are stored on the target as soon as
     * they are found, so handlers that read target fields only at click time can use fields
     * assigned further down.
     */
    public InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.edtSoNhaInVN = finder.findRequiredViewAsType(source, R.id.edtSoNhaInVN, "field 'edtSoNhaInVN'", EditText.class);
      TextView tvSoTheBHXH;
      tvSoTheBHXH = finder.findRequiredViewAsType(source, R.id.tvSoTheBHXH, "field 'tvSoTheBHXH'", TextView.class);
      viewSoTheBHXH = finder.findRequiredView(source, R.id.llSoTheBHXH, "field 'llSoTheBHXH' and method 'onClickSoTheBHXH'");
      LinearLayout llSoTheBHXH = (LinearLayout) viewSoTheBHXH;
      // Tapping the card-number row moves focus into the card-number field; that field is assigned
      // a few lines below, which works because it is read only when the click happens.
      viewSoTheBHXH.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.edtSoTheBHXH.requestFocus();
        }
      });
      target.edtSoTheBHXH = finder.findRequiredViewAsType(source, R.id.edtSoTheBHXH, "field 'edtSoTheBHXH'", EditText.class);
      RadioButton rbOwner;
      rbOwner = finder.findRequiredViewAsType(source, R.id.rbOwner, "field 'rbOwner'", RadioButton.class);
      RadioButton rbOther;
      rbOther = finder.findRequiredViewAsType(source, R.id.rbOther, "field 'rbOther'", RadioButton.class);
      RadioGroup rgKhaiBaoThongTin;
      rgKhaiBaoThongTin = finder.findRequiredViewAsType(source, R.id.rgKhaiBaoThongTin, "field 'rgKhaiBaoThongTin'", RadioGroup.class);
      target.rbMale = finder.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", RadioButton.class);
      target.rbFemale = finder.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", RadioButton.class);
      target.countrySpn = finder.findRequiredViewAsType(source, R.id.countrySpn, "field 'countrySpn'", Spinner.class);
      target.edtPhone = finder.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
      target.edtEmail = finder.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
      target.edtBirthday = finder.findRequiredViewAsType(source, R.id.edtBirthday, "field 'edtBirthday'", EditText.class);
      target.lnlKhaiBaoThongTin = finder.findRequiredViewAsType(source, R.id.lnlKhaiBaoThongTin, "field 'lnlKhaiBaoThongTin'", LinearLayout.class);
      target.edtMoiQuanHe = finder.findRequiredViewAsType(source, R.id.edtMoiQuanHe, "field 'edtMoiQuanHe'", EditText.class);
      target.provinceSpn = finder.findRequiredViewAsType(source, R.id.provinceSpn, "field 'provinceSpn'", Spinner.class);
      target.districtSpn = finder.findRequiredViewAsType(source, R.id.districtSpn, "field 'districtSpn'", Spinner.class);
      target.villageSpn = finder.findRequiredViewAsType(source, R.id.villageSpn, "field 'villageSpn'", Spinner.class);
      target.edtFullName = finder.findRequiredViewAsType(source, R.id.edtFullName, "field 'edtFullName'", EditText.class);
      TextView tvCMND;
      tvCMND = finder.findRequiredViewAsType(source, R.id.tvCMND, "field 'tvCMND'", TextView.class);
      TextView tvDate;
      tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
      viewBirthday = finder.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'onClickBirthday'");
      target.tvBirthday = (TextView) viewBirthday;
      viewBirthday.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The dialog opens at a date taken either from the fragment's calendar or from now; the
          // picker's month is zero-based in both cases.
          Calendar now = Calendar.getInstance();
          int year;
          int month;
          int day;
          // Reopen at the chosen date, or at today while nothing is chosen yet
          if (!LogMessageBuilder.isTextEmpty(target.tvBirthday)) {
            // target.calendar is updated by the fragment's dateSetListener, so after a pick it
            // holds the last chosen date.
            year = target.calendar.get(Calendar.YEAR);
            month = target.calendar.get(Calendar.MONTH);
            day = target.calendar.get(Calendar.DAY_OF_MONTH);
          } else {
            year = now.get(Calendar.YEAR);
            month = now.get(Calendar.MONTH);
            day = now.get(Calendar.DAY_OF_MONTH);
          }
          DatePickerDialog dialog = new DatePickerDialog(target.getActivity(), DatePickerDialog.THEME_HOLO_LIGHT,
                  target.dateSetListener, year, month, day);
          // Caps the picker one second before the current time, so no future day can be chosen.
          dialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000L);
          dialog.setTitle(target.getResources().getString(R.string.date_year));
          dialog.show();
        }
      });
      TextView tvGender;
      tvGender = finder.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
      target.edtCMND = finder.findRequiredViewAsType(source, R.id.edtCMND, "field 'edtCMND'", EditText.class);
      LinearLayout llCMND;
      llCMND = finder.findRequiredViewAsType(source, R.id.llCMND, "field 'llCMND'", LinearLayout.class);
      RadioGroup rgGender;
      rgGender = finder.findRequiredViewAsType(source, R.id.rgGender, "field 'rgGender'", RadioGroup.class);
      TextView tvAddressInVN;
      tvAddressInVN = finder.findRequiredViewAsType(source, R.id.tvAddressInVN, "field 'tvAddressInVN'", TextView.class);
      LinearLayout llAddressInVN;
      llAddressInVN = finder.findRequiredViewAsType(source, R.id.llAddressInVN, "field 'llAddressInVN'", LinearLayout.class);
      TextView tvPhone;
      tvPhone = finder.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
      LinearLayout llPhone;
      llPhone = finder.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
      TextView tvEmail;
      tvEmail = finder.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
      LinearLayout llEmail;
      llEmail = finder.findRequiredViewAsType(source, R.id.llEmail, "field 'llEmail'", LinearLayout.class);
      viewContinues = finder.findRequiredView(source, R.id.btnContinues, "field 'btnContinues' and method 'onBtnContinuesClicked'");
      TextView btnContinues = (TextView) viewContinues;
      viewContinues.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          ThongTinCaNhanNguoiThanFragment fragment = target;
          // All text fields are read fresh on every click, so edits made after a failed attempt
          // are picked up.
          fragment.fullName = LogMessageBuilder.textOf(fragment.edtFullName);
          fragment.birthday = LogMessageBuilder.textOf(fragment.edtBirthday);
          fragment.soTheBHXH = LogMessageBuilder.textOf(fragment.edtSoTheBHXH);
          fragment.cmnd = LogMessageBuilder.textOf(fragment.edtCMND);
          fragment.country = fragment.countrySpn.getSelectedItem().toString();
          fragment.phone = LogMessageBuilder.textOf(fragment.edtPhone);
          fragment.email = LogMessageBuilder.textOf(fragment.edtEmail);
          fragment.phone = LogMessageBuilder.textOf(fragment.edtPhone);
          fragment.moiQuanHe = LogMessageBuilder.textOf(fragment.edtMoiQuanHe);
          fragment.soNhaInVN = LogMessageBuilder.textOf(fragment.edtSoNhaInVN);
          // If neither button is checked, gender keeps its previous value, which starts as an
          // empty string and so fails the gender check below.
          if (fragment.rbMale.isChecked()) {
            fragment.gender = fragment.rbMale.getText().toString();
          }
          if (fragment.rbFemale.isChecked()) {
            fragment.gender = fragment.rbFemale.getText().toString();
          }

          // Only the first failing rule shows a toast, and most rules also focus the field at
          // fault; valid becomes true only when every branch is passed.
          boolean valid = false;
          if (StringUtils.isEmpty(fragment.fullName)) {
            fragment.edtFullName.requestFocus();
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.full_name_notnull), Toast.LENGTH_SHORT).show();
          } else if (StringUtils.isEmpty(fragment.birthday)) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.birthday_notnull), Toast.LENGTH_SHORT).show();
            fragment.edtBirthday.requestFocus();
          } else if (!StringUtils.isValidDate(fragment.birthday)) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.birthday_invalid_warning), Toast.LENGTH_SHORT).show();
            fragment.edtBirthday.requestFocus();
          } else if (StringUtils.isAfterToday(fragment.birthday)) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.birthday_greater_today_warning), Toast.LENGTH_SHORT).show();
            fragment.edtBirthday.requestFocus();
          } else if (StringUtils.isEmpty(fragment.gender)) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.unselect_gender), Toast.LENGTH_SHORT).show();
          } else if (fragment.provinceSpn.getSelectedItemPosition() == 0
                  && fragment.selectedProvince.getID().equals("0")) {
            Toast.makeText(fragment.getActivity(), R.string.tinhthanh_notnull, Toast.LENGTH_SHORT).show();
          } else if (fragment.districtSpn.getSelectedItemPosition() == 0
                  && fragment.selectedDistrict.getID().equals("0")) {
            Toast.makeText(fragment.getActivity(), R.string.quanhuyen_notnull, Toast.LENGTH_SHORT).show();
          } else if (fragment.villageSpn.getSelectedItemPosition() == 0
                  && fragment.selectedVillage.getID().equals("0")) {
            Toast.makeText(fragment.getActivity(), R.string.xaphuong_notnull, Toast.LENGTH_SHORT).show();
          } else if (StringUtils.isEmpty(fragment.phone)) {
            fragment.edtPhone.requestFocus();
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.phone_notnull), Toast.LENGTH_SHORT).show();
          } else if (!StringUtils.isEmpty(fragment.phone) && !StringUtils.isValidPhone(fragment.phone)) {
            fragment.edtPhone.requestFocus();
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.phone_notmatch), Toast.LENGTH_SHORT).show();
          } else if (!StringUtils.isEmpty(fragment.email) && !StringUtils.isValidEmail(fragment.email)) {
            fragment.edtEmail.requestFocus();
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.email_notvalid), Toast.LENGTH_SHORT).show();
          } else {
            valid = true;
          }

          if (valid) {
            // The host activity must be KhaiBaoYTeNguoiThanActivity, because its lnlMain window
            // token is used to hide the soft keyboard before moving on.
            KhaiBaoYTeNguoiThanActivity activity = (KhaiBaoYTeNguoiThanActivity) fragment.getActivity();
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.lnlMain.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            ThongTinCaNhanParam param = new ThongTinCaNhanParam();
            param.setFull_name(fragment.fullName);
            // The same values are written to paired keys (full_name and name, and later
            // moi_quan_he and relation), so readers of either key get the same data.
            param.setName(fragment.fullName);
            param.setCmt(fragment.cmnd);
            param.setSoTheBHYT(fragment.soTheBHXH);
            param.setBirthday(fragment.birthday);
            param.setGender(fragment.gender);
            param.setCountry(fragment.country);
            // Full address: house number (if any), village, district, province
            StringBuilder builder = new StringBuilder();
            // Example: house number "12", village A, district B and province C give "12, A, B, C";
            // with no house number the result is "A, B, C".
            if (!StringUtils.isEmpty(fragment.soNhaInVN)) {
              builder.append(fragment.soNhaInVN);
              builder.append(", ");
            }
            fragment.address = builder.append(fragment.selectedVillage.getName()).append(", ")
                    .append(fragment.selectedDistrict.getName()).append(", ")
                    .append(fragment.selectedProvince.getName()).toString();
            param.setTinh_tp(fragment.selectedProvince.getName());
            param.setTinh_tp_id(fragment.selectedProvince.getID());
            param.setQuan_huyen(fragment.selectedDistrict.getName());
            param.setQuan_huyen_id(fragment.selectedDistrict.getID());
            param.setXa_phuong(fragment.selectedVillage.getName());
            param.setXa_phuong_id(fragment.selectedVillage.getID());
            param.setSo_nha(fragment.soNhaInVN);
            param.setAddress(fragment.address);
            param.setPhone_number(fragment.phone);
            param.setEmail(fragment.email);
            param.setMoi_quan_he(fragment.moiQuanHe);
            param.setRelation(fragment.moiQuanHe);
            // With a card number, CheckInsuranceRunnable gets the fragment and param on its own
            // thread. Without one, the dialog opens right away so the user chooses how to go on.
            if (!StringUtils.isEmpty(param.getSoTheBHYT())) {
              new Thread(new CheckInsuranceRunnable(fragment, param)).start();
            } else {
              fragment.showInsuranceDialog(fragment.getContext(), param);
            }
          }
        }
      });
      TextView tvFullName;
      tvFullName = finder.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
      LinearLayout llFullName;
      llFullName = finder.findRequiredViewAsType(source, R.id.llFullName, "field 'llFullName'", LinearLayout.class);
      viewTraCuuBHXH = finder.findRequiredView(source, R.id.tvTraCuuBHXH, "field 'tvTraCuuBHXH' and method 'onViewTraCuuBHXH'");
      TextView tvTraCuuBHXH = (TextView) viewTraCuuBHXH;
      viewTraCuuBHXH.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          try {
            // Opens the in-app web view on the insurance lookup page, with a localized title; any
            // failure to start it is only printed.
            Intent intent = new Intent(target.getActivity(), WebViewActivity.class);
            intent.putExtra("KEY_TITLE", target.getString(R.string.tra_cuu_bhxh));
            intent.putExtra("KEY_URL", "https://baohiemxahoi.gov.vn/tracuu/Pages/tra-cuu-ho-gia-dinh.aspx");
            target.startActivity(intent);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a double unbind, which would otherwise try to clear listeners on views
      // already set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls each view reference the constructor stored on the fragment, so the fragment holds no
      // views after its view is destroyed.
      target.edtSoNhaInVN = null;
      target.edtSoTheBHXH = null;
      target.rbMale = null;
      target.rbFemale = null;
      target.countrySpn = null;
      target.edtPhone = null;
      target.edtEmail = null;
      target.edtBirthday = null;
      target.lnlKhaiBaoThongTin = null;
      target.edtMoiQuanHe = null;
      target.provinceSpn = null;
      target.districtSpn = null;
      target.villageSpn = null;
      target.edtFullName = null;
      target.tvBirthday = null;
      target.edtCMND = null;

      // Listeners are removed before the fields are dropped, so the views no longer keep the
      // anonymous handlers, and through them the fragment, alive.
      viewSoTheBHXH.setOnClickListener(null);
      viewSoTheBHXH = null;
      viewTraCuuBHXH.setOnClickListener(null);
      viewTraCuuBHXH = null;
      viewBirthday.setOnClickListener(null);
      viewBirthday = null;
      viewContinues.setOnClickListener(null);
      viewContinues = null;

      this.target = null;
    }
  }
}

/*
 * Wires the report form's views into the fragment's public fields and attaches the click handlers
 * that make the form work: placing a call, picking a detection date, sending a report, opening a
 * location picker and toggling the commitment checkbox. bind creates a Bindings object. Its
 * constructor looks up each required view, stores it on the target and keeps its own reference to
 * every view that gets a listener. The send handler reads the form, validates the time and then
 * the three spinner selections in turn, builds a ReportInfoParam and hands it to the fragment,
 * either through a location request or directly. unbind clears the fragment's view fields,
 * detaches every listener and drops the target, so it can run only once.
 */
package com.telviren.innovation.covid19vnpt.ui.notifications;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.model.param.ReportInfoParam;
import com.telviren.innovation.ncovi.R;

import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import covid.location.LocationFinder;
import app.ui.notifications.callbacks.ReportLocationCallback;
import app.util.StringUtils;
import app.text.LogMessageBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NotificationsFragment$$ViewBinder<T extends NotificationsFragment> implements ViewBinder<T> {
  /**
   * The returned Bindings object is the Unbinder the fragment stores and releases from
   * onDestroyView.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    NotificationsFragment fragment = (NotificationsFragment) target;
    return new Bindings<>(fragment, finder, source);
  }

  /**
   * Keeps the target and each view that received a click listener, so unbind can detach exactly
   * those listeners; all are assigned in the constructor and nulled in unbind.
   */
  public static class Bindings<T extends NotificationsFragment> implements Unbinder {
    public T target;

    public View chooseFileView;

    public View btnCallView;

    public View timePhatHienView;

    public View placeOccuedView;

    public View btnSendView;

    public View tvPhoneNumberView;

    public View cbCamKetView;

    public View llCamKetView;

    /**
     * Each lookup passes a description string that the Finder reports if the view is missing, so
     * every view listed here must exist in the inflated layout.
     */
    public Bindings(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.btnCall, "field 'btnCall' and method 'onBtnCallClicked'");
      target.btnCall = (ImageView) view;
      btnCallView = view;
      // The debouncing listener ignores rapid repeat clicks. Permission is requested first. If it
      // is already granted, the check below passes and the call starts at once. Otherwise the
      // check fails for now, and on the direct request path the call is placed later by
      // onRequestPermissionsResult once the user grants it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.requestCallPermission();
          if (ContextCompat.checkSelfPermission(target.getActivity(), target.permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            target.callPhoneNumber();
          }
        }
      });
      // These three checkboxes are read only when a report is built and are unticked after a
      // successful send.
      target.cbNghiNgo = finder.findRequiredViewAsType(source, R.id.cbNghiNgo, "field 'cbNghiNgo'", CheckBox.class);
      target.cbDiTuVungDich = finder.findRequiredViewAsType(source, R.id.cbDiTuVungDich, "field 'cbDiTuVungDich'", CheckBox.class);
      target.cbTiepXuc = finder.findRequiredViewAsType(source, R.id.cbTiepXuc, "field 'cbTiepXuc'", CheckBox.class);
      // The view is kept only so unbind can remove its listener; no fragment field receives it.
      view = finder.findRequiredView(source, R.id.chooseFile, "field 'chooseFile' and method 'onChooseFileClicked'");
      chooseFileView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Choosing a file has no action.
        }
      });
      target.edtContent = finder.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText.class);
      view = finder.findRequiredView(source, R.id.timePhatHien, "field 'timePhatHien' and method 'onTimePhatHienClicked'");
      target.timePhatHien = (TextView) view;
      timePhatHienView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The picker opens on today when the time field is empty; otherwise it opens on the date
          // in target.calendar, which the date and time pickers keep in step with the shown text.
          Calendar mCalendar = Calendar.getInstance();
          int currentYear;
          int currentMonth;
          int currentDay;
          if (LogMessageBuilder.isTextEmpty(target.timePhatHien)) {
            currentYear = mCalendar.get(Calendar.YEAR);
            currentMonth = mCalendar.get(Calendar.MONTH);
            currentDay = mCalendar.get(Calendar.DAY_OF_MONTH);
          } else {
            currentYear = target.calendar.get(Calendar.YEAR);
            currentMonth = target.calendar.get(Calendar.MONTH);
            currentDay = target.calendar.get(Calendar.DAY_OF_MONTH);
          }
          // Choosing a date calls target.dateSetListener, which opens a time picker and writes the
          // combined date and time back into timePhatHien only after a time is set.
          DatePickerDialog dialog = new DatePickerDialog(target.getActivity(), AlertDialog.THEME_HOLO_LIGHT, target.dateSetListener,
                  currentYear, currentMonth, currentDay);
          // The maximum date is one second before now, so no future day can be picked; a future
          // time on today is still caught by the check at send time.
          dialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000L);
          dialog.setTitle(target.getResources().getString(R.string.date_year_title));
          dialog.show();
        }
      });
      view = finder.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onBtnSendClicked'");
      target.btnSend = (TextView) view;
      btnSendView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          FragmentActivity activity = target.getActivity();
          // The no-connection toast appears only when an activity is attached and the network is
          // down; with no activity the check is skipped and processing continues.
          if (activity != null && !StringUtils.isNetworkAvailable(target.getActivity())) {
            Toast.makeText(target.getActivity(), R.string.no_connection, Toast.LENGTH_SHORT).show();
          } else {
            boolean canProcess = true;
            // detectTime is whole seconds: the parsed milliseconds are divided by 1000 as longs
            // before widening to double, so 1,700,000,000,999 ms becomes 1,700,000,000.0.
            target.detectTime = StringUtils.parseDateTime(target.timePhatHien.getText().toString()).getTime() / 1000L;
            target.extraNote = LogMessageBuilder.textOf(target.edtContent);
            // Selections are read before validation. For the province spinner, position 0 is the
            // hint item inserted by loadLocationData, and the checks below reject position 0 on
            // every spinner.
            target.selectedProvince = (DataObject) target.provinceSpn.getSelectedItem();
            target.provinceName = target.selectedProvince.getName();
            target.provinceId = target.selectedProvince.getID();
            target.selectedDistrict = (DataObject) target.districtSpn.getSelectedItem();
            target.districtName = target.selectedDistrict.getName();
            target.districtId = target.selectedDistrict.getID();
            target.selectedVillage = (DataObject) target.villageSpn.getSelectedItem();
            target.villageName = target.selectedVillage.getName();
            target.villageId = target.selectedVillage.getID();
            target.houseNumber = LogMessageBuilder.textOf(target.edtSoNha);
            target.houseNumber = LogMessageBuilder.textOf(target.edtSoNha);
            // Validation stops at the first failure and shows one toast. The order is: empty time,
            // then a time that does not parse or is in the future, then province, district and
            // village still at position 0.
            if (LogMessageBuilder.isTextEmpty(target.timePhatHien)) {
              Toast.makeText(target.getActivity(), target.getResources().getString(R.string.time_detect_notnull), Toast.LENGTH_SHORT).show();
              canProcess = false;
            } else {
              //valid input time
              boolean isInvalidInputTime;
              String inputString1 = target.timePhatHien.getText().toString();
              try {
                // Text that does not fit the pattern "HH:mm, dd/MM/yyyy" counts as invalid, just
                // like a future time. A time one minute after now gives a positive difference and
                // is rejected; a time exactly now gives zero and passes.
                Date date1 = new SimpleDateFormat("HH:mm, dd/MM/yyyy").parse(inputString1);
                Calendar calendarInput = Calendar.getInstance();
                calendarInput.setTime(date1);
                Calendar calendarNow = Calendar.getInstance();
                long inputMillis = calendarInput.getTimeInMillis();
                long nowMillis = calendarNow.getTimeInMillis();
                isInvalidInputTime = inputMillis - nowMillis > 0;
              }
              catch (ParseException pe) {
                isInvalidInputTime = true;
              }
              if (isInvalidInputTime) {
                Toast.makeText(target.getActivity(), R.string.timephathien_notgreaterthannow, Toast.LENGTH_SHORT).show();
                canProcess = false;
              } else {
                if (target.provinceSpn.getSelectedItemPosition() == 0) {
                  Toast.makeText(target.getActivity(), R.string.tinhthanh_notnull, Toast.LENGTH_SHORT).show();
                  canProcess = false;
                } else {
                  if (target.districtSpn.getSelectedItemPosition() == 0) {
                    Toast.makeText(target.getActivity(), R.string.quanhuyen_notnull, Toast.LENGTH_SHORT).show();
                    canProcess = false;
                  } else {
                    if (target.villageSpn.getSelectedItemPosition() == 0) {
                      Toast.makeText(target.getActivity(), R.string.xaphuong_notnull, Toast.LENGTH_SHORT).show();
                      canProcess = false;
                    }
                  }
                }
              }
            }
            // Only reached with every check passed. The values captured above and the checkbox
            // states go into the request.
            if (canProcess) {
              try {
                ReportInfoParam reportInfoParam = new ReportInfoParam();
                reportInfoParam.setTruongHopNghiNGo(target.cbNghiNgo.isChecked());
                reportInfoParam.setTruongHopDiVeTuVungDich(target.cbDiTuVungDich.isChecked());
                reportInfoParam.setTiepXucVoiTruongHopNghiNgo(target.cbTiepXuc.isChecked());
                reportInfoParam.setPhanAnhKhac(target.extraNote);
                reportInfoParam.setThoiGian(target.detectTime);
                reportInfoParam.setTinh_tp(target.provinceName);
                reportInfoParam.setTinh_tp_id(target.provinceId);
                reportInfoParam.setQuan_huyen(target.districtName);
                reportInfoParam.setQuan_huyen_id(target.districtId);
                reportInfoParam.setXa_phuong(target.villageName);
                reportInfoParam.setXa_phuong_id(target.villageId);
                // The place text joins the parts with ", ". With house number "12" it reads "12,
                // V, D, P". With an empty house number it reads "V, D, P".
                if (!StringUtils.isEmpty(target.houseNumber)) {
                  target.placeDescription = target.houseNumber + ", " + target.villageName + ", " + target.districtName + ", " + target.provinceName;
                } else {
                  target.placeDescription = target.villageName + ", " + target.districtName + ", " + target.provinceName;
                }
                reportInfoParam.setDiaDiemText(target.placeDescription);
                // Locality, county and region values and their gids are copied from the fragment
                // as they stand; the fragment starts them as empty strings.
                reportInfoParam.setLocality(target.locality);
                reportInfoParam.setLocality_gid(target.localityGid);
                reportInfoParam.setCounty(target.county);
                reportInfoParam.setCounty_gid(target.countyGid);
                reportInfoParam.setRegion(target.region);
                reportInfoParam.setRegion_gid(target.regionGid);
                // The progress dialog shown here is dismissed in the fragment's sendReport, which
                // posts a ProgressDismissRunnable after the network call returns.
                target.getActivity().runOnUiThread(() -> target.showProgress());
                // With location services on, the request goes to ReportLocationCallback together
                // with a location request. With them off, the report is sent at once with latitude
                // and longitude 0.0.
                if (StringUtils.isLocationEnabled(target.getActivity())) {
                  ReportLocationCallback locationCallback = new ReportLocationCallback(target, reportInfoParam);
                  new LocationFinder().requestLocation(target.getActivity(), locationCallback);
                } else {
                  target.sendReport(reportInfoParam, 0.0, 0.0);
                }
              } catch (Exception ex) {
                // A failure while building or dispatching is only printed; no toast is shown.
                ex.printStackTrace();
              }
            }
          }
        }
      });
      view = finder.findRequiredView(source, R.id.placeOccued, "field 'placeOccued' and method 'onViewClicked'");
      target.placeOccued = (TextView) view;
      placeOccuedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Request code 1000 is the one the fragment's onActivityResult checks before writing the
          // returned location name into placeOccued.
          Intent mIntent = new Intent(target.getActivity(), LocationFeedbackActivity.class);
          target.startActivityForResult(mIntent, 1000);
        }
      });
      view = finder.findRequiredView(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber' and method 'onTextViewCall'");
      target.tvPhoneNumber = (TextView) view;
      tvPhoneNumberView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.requestCallPermission();
          if (ContextCompat.checkSelfPermission(target.getActivity(), target.permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            target.callPhoneNumber();
          }
        }
      });
      // This lookup only checks that tvDate exists; the view is not stored.
      finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
      target.edtSoNha = finder.findRequiredViewAsType(source, R.id.edtSoNha, "field 'edtSoNha'", EditText.class);
      target.provinceSpn = finder.findRequiredViewAsType(source, R.id.provinceSpn, "field 'provinceSpn'", Spinner.class);
      target.districtSpn = finder.findRequiredViewAsType(source, R.id.districtSpn, "field 'districtSpn'", Spinner.class);
      target.villageSpn = finder.findRequiredViewAsType(source, R.id.villageSpn, "field 'villageSpn'", Spinner.class);
      view = finder.findRequiredView(source, R.id.cbCamKet, "field 'cbCamKet' and method 'onCbCamKetClicked'");
      target.cbCamKet = (CheckBox) view;
      cbCamKetView = view;
      // A click on the checkbox has already toggled it, so only the send button's state needs
      // refreshing.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.updateButtonState(target.btnSend, target.cbCamKet);
        }
      });
      view = finder.findRequiredView(source, R.id.llCamKet, "field 'llCamKet' and method 'onLlCamKetClicked'");
      llCamKetView = view;
      // The surrounding row flips the checkbox by hand and then refreshes the send button, so
      // tapping either the row or the box has the same effect.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.cbCamKet.setChecked(!target.cbCamKet.isChecked());
          target.updateButtonState(target.btnSend, target.cbCamKet);
        }
      });
    }

    @Override
    public void unbind() {
      // Clearing happens in three steps: the fragment's view fields, the listeners on the stored
      // views, then the target. Because the target is nulled last, a second call fails this null
      // check.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnCall = null;
      target.cbNghiNgo = null;
      target.cbDiTuVungDich = null;
      target.cbTiepXuc = null;
      target.edtContent = null;
      target.timePhatHien = null;
      target.btnSend = null;
      target.placeOccued = null;
      target.tvPhoneNumber = null;
      target.edtSoNha = null;
      target.provinceSpn = null;
      target.districtSpn = null;
      target.villageSpn = null;
      target.cbCamKet = null;

      btnCallView.setOnClickListener(null);
      btnCallView = null;
      chooseFileView.setOnClickListener(null);
      chooseFileView = null;
      timePhatHienView.setOnClickListener(null);
      timePhatHienView = null;
      btnSendView.setOnClickListener(null);
      btnSendView = null;
      placeOccuedView.setOnClickListener(null);
      placeOccuedView = null;
      tvPhoneNumberView.setOnClickListener(null);
      tvPhoneNumberView = null;
      cbCamKetView.setOnClickListener(null);
      cbCamKetView = null;
      llCamKetView.setOnClickListener(null);
      llCamKetView = null;

      this.target = null;
    }
  }
}

/*
 * Connects HistoryKiemDichScanQRFragment to its layout. The unbinder constructor finds the date
 * text, the date picker row, the empty-state layout, the list and the data layout in source, and
 * assigns them to the fragment's fields. Tapping the date picker row opens a DatePickerDialog
 * seeded from the fragment's calendar, and the dialog reports the picked date to the fragment's
 * dateSetListener. unbind clears the four fields, removes the row's click listener and drops the
 * target, and it throws if called twice.
 */
package com.telviren.innovation.covid19vnpt.ui.qrcode.history;

import android.app.DatePickerDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telviren.innovation.ncovi.R;

import java.util.Calendar;

public class HistoryKiemDichScanQRFragment$$ViewBinder<T extends HistoryKiemDichScanQRFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    HistoryKiemDichScanQRFragmentUnbinder<T> unbinder = new HistoryKiemDichScanQRFragmentUnbinder<>(target, finder, source);
    return unbinder;
  }

  public static class HistoryKiemDichScanQRFragmentUnbinder<T extends HistoryKiemDichScanQRFragment> implements Unbinder {
    public T target;

    public View llDatePickerView;

    public HistoryKiemDichScanQRFragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
      view = finder.findRequiredView(source, R.id.llDatePicker, "field 'llDatePicker' and method 'onLlDatePickerClicked'");
      // the date picker row is expected to be a LinearLayout
      LinearLayout llDatePicker = (LinearLayout) view;
      llDatePickerView = view;
      // The dialog reads target.calendar, which initView creates. If the row is tapped before
      // that, the resulting exception is caught and printed and no dialog appears.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          try {
            // Calendar.MONTH is zero-based, which matches DatePickerDialog's month argument, so
            // March is passed as 2.
            DatePickerDialog datePickerDialog = new DatePickerDialog(target.getActivity(), target.dateSetListener, target.calendar.get(Calendar.YEAR),
                    target.calendar.get(Calendar.MONTH), target.calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
      target.llEmptyData = finder.findRequiredViewAsType(source, R.id.llEmptyData, "field 'llEmptyData'", LinearLayout.class);
      target.rcvData = finder.findRequiredViewAsType(source, R.id.rcvData, "field 'rcvData'", RecyclerView.class);
      target.llData = finder.findRequiredViewAsType(source, R.id.llData, "field 'llData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvDate = null;
      target.llEmptyData = null;
      target.rcvData = null;
      target.llData = null;

      // Only the date picker row was given a listener, so it is the only view that needs one
      // removed.
      llDatePickerView.setOnClickListener(null);
      llDatePickerView = null;

      target = null;
    }
  }
}

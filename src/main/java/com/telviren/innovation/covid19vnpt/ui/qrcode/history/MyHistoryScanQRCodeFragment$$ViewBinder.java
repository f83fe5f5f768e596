/*
 * Binds the fragment's view fields to views in the layout and wires the date-picker row's click to
 * the fragment's handler. bind hands all the work to a FragmentUnbinder, whose constructor does
 * every lookup at once. unbind reverses the binding and may be called only once.
 */
package com.telviren.innovation.covid19vnpt.ui.qrcode.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MyHistoryScanQRCodeFragment$$ViewBinder<T extends MyHistoryScanQRCodeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is returned so that the caller can undo these bindings when the fragment's
    // views go away.
    return new MyHistoryScanQRCodeFragment$$ViewBinder.FragmentUnbinder<T>(target, finder, source);
  }

  public static class FragmentUnbinder<T extends MyHistoryScanQRCodeFragment> implements Unbinder {
    public T target;

    /**
     * Kept only so unbind can detach the click listener, because the fragment has no field for the
     * date-picker row.
     */
    public View datePickerView;

    public FragmentUnbinder(final T target, final Finder finder, Object source) {
      this.target = target;

      target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
      View view;
      // Required lookups throw if the id is absent from source, so the layout must contain every
      // id used here.
      view = finder.findRequiredView(source, R.id.llDatePicker, "field 'llDatePicker' and method 'onLlDatePickerClicked'");
      LinearLayout llDatePicker = (LinearLayout) view;
      datePickerView = view;
      // Debounced, so a quick double tap calls onLlDatePickerClicked once instead of opening two
      // date dialogs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onLlDatePickerClicked();
        }
      });
      target.llEmptyData = finder.findRequiredViewAsType(source, R.id.llEmptyData, "field 'llEmptyData'", LinearLayout.class);
      target.rcvData = finder.findRequiredViewAsType(source, R.id.rcvData, "field 'rcvData'", RecyclerView.class);
      target.llData = finder.findRequiredViewAsType(source, R.id.llData, "field 'llData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks bindings already cleared, so a second unbind fails here instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvDate = null;
      target.llEmptyData = null;
      target.rcvData = null;
      target.llData = null;

      // Detaching the listener stops the row from keeping the anonymous listener, and through it
      // the target, alive.
      datePickerView.setOnClickListener(null);
      datePickerView = null;

      this.target = null;
    }
  }
}

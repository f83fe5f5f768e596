/*
 * Binds the history activity's views from a view source and wires its two click handlers. bind
 * creates an ActivityUnbinder whose constructor looks up each required view by id, stores it in
 * the activity's public fields, and attaches debouncing listeners to the back button and the date
 * row. The back listener finishes the activity, and the date listener opens a DatePickerDialog
 * seeded from the activity's calendar that reports back through the activity's dateSetListener.
 * unbind later clears those fields and listeners, and it can run only once per binding.
 */
package com.telviren.innovation.covid19vnpt.ui.category.history;

import android.app.DatePickerDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telviren.innovation.ncovi.R;

import java.util.Calendar;

public class HistoryScanQRCodeActivity$$ViewBinder<T extends HistoryScanQRCodeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // All lookups happen inside the unbinder's constructor, so a missing required id fails
        // here, before any unbinder is returned.
        return new HistoryScanQRCodeActivity$$ViewBinder.ActivityUnbinder<>(target, finder, source);
    }

    public static class ActivityUnbinder<T extends HistoryScanQRCodeActivity> implements Unbinder {
        public T target;

        /**
         * Holds the clickable views so unbind can remove their listeners after the activity fields
         * are dropped.
         */
        public View btnBackView;
        public View llDatePickerView;

        public ActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View backView = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBtnBackClicked'");
            target.btnBack = (ImageView) backView;
            btnBackView = backView;
            backView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.finish();
                }
            });

            target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
            View datePickerView = finder.findRequiredView(source, R.id.llDatePicker, "field 'llDatePicker' and method 'onLlDatePickerClicked'");
            LinearLayout llDatePicker = (LinearLayout) datePickerView;
            llDatePickerView = datePickerView;
            datePickerView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    try {
                        // Year, month and day come from target.calendar, so the dialog opens on
                        // the last chosen date; Calendar.MONTH is zero-based, as DatePickerDialog
                        // expects, so January passes through as 0. Any failure here, such as a
                        // null calendar, is only printed.
                        new DatePickerDialog(target, target.dateSetListener, target.calendar.get(Calendar.YEAR),
                                target.calendar.get(Calendar.MONTH), target.calendar.get(Calendar.DATE)).show();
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
            T target = this.target;
            // target is set to null at the end, so calling unbind a second time throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvDate = null;
            target.llEmptyData = null;
            target.rcvData = null;
            target.llData = null;

            // Listeners are removed before the references are dropped, so the views stop calling
            // back into the activity.
            btnBackView.setOnClickListener(null);
            btnBackView = null;
            llDatePickerView.setOnClickListener(null);
            llDatePickerView = null;

            this.target = null;
        }
    }
}

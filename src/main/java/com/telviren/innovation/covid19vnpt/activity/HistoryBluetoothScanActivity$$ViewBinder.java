/*
 * Wires HistoryBluetoothScanActivity's views from its layout and removes that wiring later. bind
 * casts the target and hands it to ViewUnbinder. The ViewUnbinder constructor looks up each
 * required view, stores it in the activity's fields and attaches debounced click listeners. unbind
 * then clears those fields and listeners. unbind can run only once per binding, because a second
 * call throws.
 */
package com.telviren.innovation.covid19vnpt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HistoryBluetoothScanActivity$$ViewBinder<T extends HistoryBluetoothScanActivity> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        HistoryBluetoothScanActivity activity = (HistoryBluetoothScanActivity) target;
        return new ViewUnbinder<>(activity, finder, source);
    }

    /**
     * Simple implementation of {@link Unbinder} that just nulls-out all references to views.
     */
    public static class ViewUnbinder<T extends HistoryBluetoothScanActivity> implements Unbinder {
        /**
         * The activity whose fields were filled; unbind sets it to null, which is how a second
         * unbind call is detected.
         */
        public T target;
        public View viewBtnBack;
        public View viewBtnReload;

        public ViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBtnBackClicked'");
            target.btnBack = (ImageView) view;
            viewBtnBack = view;
            // Clicking the back button finishes the activity directly.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.finish();
                }
            });
            target.rcvData = finder.findRequiredViewAsType(source, R.id.rcvData, "field 'rcvData'", RecyclerView.class);
            // btnReload is only cast locally and is not stored on the activity. The view is kept
            // in viewBtnReload so unbind can remove its listener.
            view = finder.findRequiredView(source, R.id.btnReload, "field 'btnReload' and method 'onBtnReloadClicked'");
            ImageView btnReload = (ImageView) view;
            viewBtnReload = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onBtnReloadClicked();
                }
            });
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        }

        @Override
        public void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.rcvData = null;
            target.tvTitle = null;

            // Only the views that got click listeners are kept in this unbinder, so these two
            // listeners are the only ones cleared.
            viewBtnBack.setOnClickListener(null);
            viewBtnBack = null;
            viewBtnReload.setOnClickListener(null);
            viewBtnReload = null;

            target = null;
        }
    }
}

/*
 * Binds the location feedback screen's views and click handlers to its activity, and later
 * releases them. bind builds an unbinder whose constructor looks up the search field, the list and
 * both buttons in source, stores them on the target, and attaches click listeners. The accept
 * button sends the typed location name back as the activity result, and the back button just
 * closes the screen. The unbinder holds the target and both button views until unbind clears them.
 */
package com.telviren.innovation.covid19vnpt.ui.notifications;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.util.StringUtils;

public class LocationFeedbackActivity$$ViewBinder<T extends LocationFeedbackActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // All lookups and listener setup happen in the unbinder's constructor, so the returned
        // object is ready to undo them.
        return new LocationFeedbackUnbinder<>(target, finder, source);
    }

    public static class LocationFeedbackUnbinder<T extends LocationFeedbackActivity> implements Unbinder {
        public T target;

        /**
         * These button views are kept so unbind can detach their click listeners.
         */
        public View viewBtnAccept;
        public View viewBtnBack;

        public LocationFeedbackUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // The required lookups throw if the id is missing or the view has a different type, so
            // a layout mismatch fails here rather than later.
            target.edtLocationSearch = finder.findRequiredViewAsType(source, R.id.edtLocationSearch, "field 'edtLocationSearch'", EditText.class);
            target.rcvData = finder.findRequiredViewAsType(source, R.id.rcvData, "field 'rcvData'", RecyclerView.class);
            View view;
            view = finder.findRequiredView(source, R.id.btnAccept, "field 'btnAccept' and method 'onViewClicked'");
            viewBtnAccept = view;
            // The debouncing listener drops a rapid repeated tap, so finish is not run twice for
            // one click.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Text is read on each click. Only a non-empty name is returned under
                    // KEY_LOCATION_NAME with RESULT_OK.
                    if (!StringUtils.isNullOrEmpty(target.edtLocationSearch.getText().toString())) {
                        Intent data = new Intent();
                        data.putExtra("KEY_LOCATION_NAME", target.edtLocationSearch.getText().toString());

                        target.setResult(Activity.RESULT_OK, data);
                    }
                    // Finishing also happens when the field is empty. No result is set then, so
                    // the caller receives the default RESULT_CANCELED.
                    target.finish();
                }
            });
            view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClickedBack'");
            viewBtnBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.finish();
                }
            });
        }

        @Override
        public void unbind() {
            // A second call fails, because target is nulled at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.edtLocationSearch = null;
            target.rcvData = null;

            // Listeners are removed before the references are dropped, so the button views no
            // longer point at the target through their anonymous handlers.
            viewBtnAccept.setOnClickListener(null);
            viewBtnAccept = null;
            viewBtnBack.setOnClickListener(null);
            viewBtnBack = null;

            target = null;
        }
    }
}

/*
 * Wires DiemDanhActivty's view fields and click handlers to its inflated layout, and undoes that
 * wiring later. bind casts the target and hands all the work to InnerUnbinder, whose constructor
 * looks up each required view by id, stores it in the activity's public fields and attaches
 * debounced click listeners. The back button finishes the activity and the check-in button calls
 * checkIn. InnerUnbinder keeps the target and the two clickable views so unbind can clear the
 * fields, detach both listeners and drop its own references, after which a second unbind throws
 * IllegalStateException.
 */
package com.telviren.innovation.covid19vnpt.ui.category.giamsat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DiemDanhActivty$$ViewBinder<T extends DiemDanhActivty> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        DiemDanhActivty activity = (DiemDanhActivty) target;
        return new DiemDanhActivty$$ViewBinder.InnerUnbinder<>(activity, finder, source);
    }

    /**
     * Holds the bound target and the two views that carry listeners, since unbind needs them to
     * remove those listeners.
     */
    public static class InnerUnbinder<T extends DiemDanhActivty> implements Unbinder {
        public T target;
        public View viewBtnBack;
        public View viewBtnDiemDanh;

        public InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredView fails with an exception when the id is absent from the layout, and
            // the description string names the field in that failure message.
            View view  = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBtnBackClicked'");

            target.btnBack = (ImageView) view;
            // The view is kept here because unbind must reach it to clear its listener.
            this.viewBtnBack = view;
            // The debounced listener drops rapid repeat clicks before doClick runs, so one tap
            // cannot trigger the action twice.
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Closes the screen by calling finish directly.
                    target.finish();
                }
            });
            view = finder.findRequiredView(source,  R.id.btnDiemDanh, "field 'btnDiemDanh' and method 'onBtnDiemDanhClicked'");
            target.btnDiemDanh = (TextView) view;
            this.viewBtnDiemDanh = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.checkIn();
                }
            });
            // findRequiredViewAsType also casts the found view to the given class, so a layout
            // element of the wrong type fails here at bind time.
            target.tvDescriptionDiemDanh = finder.findRequiredViewAsType(source, R.id.tvDescriptionDiemDanh, "field 'tvDescriptionDiemDanh'", TextView.class);
            target.rcvData = finder.findRequiredViewAsType(source, R.id.rcvData, "field 'rcvData'", RecyclerView.class);
            target.tvTitleTimeSang = finder.findRequiredViewAsType(source, R.id.tvTitleTimeSang, "field 'tvTitleTimeSang'", TextView.class);
            target.tvTitleTimeChieu = finder.findRequiredViewAsType(source, R.id.tvTitleTimeChieu, "field 'tvTitleTimeChieu'", TextView.class);
            target.tvTitleTimeToi =  finder.findRequiredViewAsType(source, R.id.tvTitleTimeToi, "field 'tvTitleTimeToi'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind, since the first one nulls target.
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.btnBack = null;
            target.btnDiemDanh = null;
            target.tvDescriptionDiemDanh = null;
            target.rcvData = null;
            target.tvTitleTimeSang = null;
            target.tvTitleTimeChieu = null;
            target.tvTitleTimeToi = null;
            // The anonymous listeners capture target, so detaching them stops the views from
            // holding on to the activity.
            this.viewBtnBack.setOnClickListener(null);
            this.viewBtnBack = null;
            this.viewBtnDiemDanh.setOnClickListener(null);
            this.viewBtnDiemDanh = null;
            this.target = null;
        }
    }
}

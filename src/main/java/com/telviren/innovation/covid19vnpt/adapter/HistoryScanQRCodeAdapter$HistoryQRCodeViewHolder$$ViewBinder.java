/*
 * Wires the six view fields of a history row holder to views found by id in its row layout, and
 * clears them again on unbind. bind hands the work to a nested Unbinder whose constructor does
 * every lookup, so the fields are set as soon as bind returns. unbind nulls the same six fields
 * and drops the target reference.
 */
package com.telviren.innovation.covid19vnpt.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.vipulasri.timelineview.TimelineView;
import com.telviren.innovation.ncovi.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HistoryScanQRCodeAdapter$HistoryQRCodeViewHolder$$ViewBinder<T extends HistoryScanQRCodeAdapter.HistoryQRCodeViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new HistoryQRCodeViewHolderUnbinder<>(target, finder, source);
    }

    public static class HistoryQRCodeViewHolderUnbinder<T extends HistoryScanQRCodeAdapter.HistoryQRCodeViewHolder> implements Unbinder {
        public T target;

        public HistoryQRCodeViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws rather than leaving the field null when the id is
            // absent or the view is not of the given type; the quoted field name goes into that
            // error message.
            target.timeline = finder.findRequiredViewAsType(source, R.id.timeline, "field 'timeline'", TimelineView.class);
            target.tvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
            target.tvStatus = finder.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
            target.llMain = finder.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
            target.tvPhoneNumber = finder.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
            target.tvFullName = finder.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is set to null at the end of unbind, so a second unbind call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.timeline = null;
            target.tvTime = null;
            target.tvStatus = null;
            target.llMain = null;
            target.tvPhoneNumber = null;
            target.tvFullName = null;

            this.target = null;
        }
    }
}

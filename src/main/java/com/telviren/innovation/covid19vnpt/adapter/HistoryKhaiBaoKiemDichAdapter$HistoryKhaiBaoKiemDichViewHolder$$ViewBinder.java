/*
 * Connects a HistoryKhaiBaoKiemDichViewHolder to its item layout. bind wraps the holder in a
 * HistoryKhaiBaoKiemDichViewHolderBinding whose constructor finds the timeline marker and the
 * time, name, phone, temperature and tvTinhTrang text views in the source and stores them on the
 * holder. The row container must exist too, so a layout without llMain fails the bind. unbind
 * clears the six stored fields and the target, and calling it twice throws IllegalStateException.
 */
package com.telviren.innovation.covid19vnpt.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.vipulasri.timelineview.TimelineView;
import com.telviren.innovation.ncovi.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HistoryKhaiBaoKiemDichAdapter$HistoryKhaiBaoKiemDichViewHolder$$ViewBinder<T extends HistoryKhaiBaoKiemDichAdapter.HistoryKhaiBaoKiemDichViewHolder> implements ViewBinder {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The untyped target is cast to the holder type here.
        return new HistoryKhaiBaoKiemDichViewHolderBinding<>((HistoryKhaiBaoKiemDichAdapter.HistoryKhaiBaoKiemDichViewHolder) target, finder, source);
    }

    public static class HistoryKhaiBaoKiemDichViewHolderBinding<T extends HistoryKhaiBaoKiemDichAdapter.HistoryKhaiBaoKiemDichViewHolder> implements Unbinder {
        public T target;

        public HistoryKhaiBaoKiemDichViewHolderBinding(T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup throws when the id is absent or the view's type differs, naming
            // the field in its message.
            target.timeline = finder.findRequiredViewAsType(source, R.id.timeline, "field 'timeline'", TimelineView.class);
            target.tvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
            target.tvFullName = finder.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
            target.tvPhoneNumber = finder.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
            target.tvTemperature = finder.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
            target.tvTinhTrang = finder.findRequiredViewAsType(source, R.id.tvTinhTrang, "field 'tvTinhTrang'", TextView.class);
            // llMain is looked up but not kept on the holder
            LinearLayout llMain = finder.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means the bindings were already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.timeline = null;
            target.tvTime = null;
            target.tvFullName = null;
            target.tvPhoneNumber = null;
            target.tvTemperature = null;
            target.tvTinhTrang = null;

            this.target = null;
        }
    }
}

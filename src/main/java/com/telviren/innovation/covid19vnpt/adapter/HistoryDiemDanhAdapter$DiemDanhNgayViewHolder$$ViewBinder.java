/*
 * Fills a DiemDanhNgayViewHolder's fields from its item layout. bind hands the holder to a
 * DiemDanhNgayViewHolderBinding, whose constructor finds the day label, the three status images
 * and the row container in the source and stores each one on the holder. A missing or mistyped
 * view makes the lookup fail. unbind sets all five fields and the target to null, and any call
 * after that throws IllegalStateException.
 */
package com.telviren.innovation.covid19vnpt.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HistoryDiemDanhAdapter$DiemDanhNgayViewHolder$$ViewBinder<T extends HistoryDiemDanhAdapter.DiemDanhNgayViewHolder> implements ViewBinder {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return new DiemDanhNgayViewHolderBinding<>((HistoryDiemDanhAdapter.DiemDanhNgayViewHolder) target, finder, source);
    }

    public static class DiemDanhNgayViewHolderBinding<T extends HistoryDiemDanhAdapter.DiemDanhNgayViewHolder> implements Unbinder {
        public T target;

        public DiemDanhNgayViewHolderBinding(T target, Finder finder, Object source) {
            this.target = target;

            target.tvDay = finder.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
            target.imgSang = finder.findRequiredViewAsType(source, R.id.imgSang, "field 'imgSang'", ImageView.class);
            target.imgChieu = finder.findRequiredViewAsType(source, R.id.imgChieu, "field 'imgChieu'", ImageView.class);
            target.imgToi = finder.findRequiredViewAsType(source, R.id.imgToi, "field 'imgToi'", ImageView.class);
            // llMain is the row container whose background the holder alternates by position.
            target.llMain = finder.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target doubles as the bound flag: null means unbind has already run.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvDay = null;
            target.imgSang = null;
            target.imgChieu = null;
            target.imgToi = null;
            target.llMain = null;

            this.target = null;
        }
    }
}

/*
 * Connects a KhuyenCaoViewHolder to its item layout. bind creates a KhuyenCaoViewHolderBinding
 * whose constructor finds the theme image, date and title views in the source and assigns them to
 * the holder's fields, and it fails if any of them is absent. unbind clears those three fields and
 * the target, and calling it again throws IllegalStateException.
 */
package com.telviren.innovation.covid19vnpt.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AdapterKhuyenCao$KhuyenCaoViewHolder$$ViewBinder<T extends AdapterKhuyenCao.KhuyenCaoViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new KhuyenCaoViewHolderBinding<>((AdapterKhuyenCao.KhuyenCaoViewHolder) target, finder, source);
    }

    public static class KhuyenCaoViewHolderBinding<T extends AdapterKhuyenCao.KhuyenCaoViewHolder> implements Unbinder {
        public T target;

        public KhuyenCaoViewHolderBinding(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws if the id is missing or the view has another type, and
            // the quoted text names the field in that error.
            target.imgTheme = finder.findRequiredViewAsType(source, R.id.imgTheme, "field 'imgTheme'", ImageView.class);
            target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.imgTheme = null;
            target.tvDate = null;
            target.tvTitle = null;

            this.target = null;
        }
    }
}

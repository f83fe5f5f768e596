/*
 * Binds the title and delete-button fields of a simple data row holder to views in its layout, and
 * clears them on unbind. The nested Unbinder does the lookups in its constructor. unbind nulls
 * both fields and the target, and throws if it is run again.
 */
package com.telviren.innovation.covid19vnpt.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SimpleDataAdapter$SimpleDataViewHolder$$ViewBinder<T extends SimpleDataAdapter.SimpleDataViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new SimpleDataViewHolderUnbinder<>(target, finder, source);
    }

    public static class SimpleDataViewHolderUnbinder<T extends SimpleDataAdapter.SimpleDataViewHolder> implements Unbinder {
        public T target;

        public SimpleDataViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
            target.btnDelete = finder.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageView.class);
            // llMain is looked up as required, so the layout must contain a LinearLayout with that
            // id, although no field is assigned from it.
            LinearLayout llMain = finder.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is cleared at the end of unbind, so a repeated call lands here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.tvTitle = null;
            target.btnDelete = null;

            this.target = null;
        }
    }
}

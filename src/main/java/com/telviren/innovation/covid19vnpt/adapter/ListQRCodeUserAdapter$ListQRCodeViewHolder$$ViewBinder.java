/*
 * Connects the view fields of a QR user row holder to views in its layout by id, and releases them
 * on unbind. The nested Unbinder's constructor does the lookups. unbind nulls the three assigned
 * fields and the target, and throws if it is called a second time.
 */
package com.telviren.innovation.covid19vnpt.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ListQRCodeUserAdapter$ListQRCodeViewHolder$$ViewBinder<T extends ListQRCodeUserAdapter.ListQRCodeViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ListQRCodeViewHolderUnbinder<>(target, finder, source);
    }

    public static class ListQRCodeViewHolderUnbinder<T extends ListQRCodeUserAdapter.ListQRCodeViewHolder> implements Unbinder {
        public T target;

        public ListQRCodeViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.llMain = finder.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
            // imgQRCode is still looked up as required, so the layout must contain a
            // CircleImageView with that id, even though no field receives it.
            CircleImageView imgQRCode = finder.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", CircleImageView.class);
            // The field and id names differ here: tvYear maps to txtYear and tvFullName maps to
            // txtName.
            target.tvYear = finder.findRequiredViewAsType(source, R.id.txtYear, "field 'tvYear'", TextView.class);
            target.tvFullName = finder.findRequiredViewAsType(source, R.id.txtName, "field 'tvFullName'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind has already run.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.llMain = null;
            target.tvYear = null;
            target.tvFullName = null;

            this.target = null;
        }
    }
}

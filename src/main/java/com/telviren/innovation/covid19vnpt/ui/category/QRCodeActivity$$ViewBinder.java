/*
 * Binds QRCodeActivity's back button and four display views, and releases them on unbind. The
 * constructor looks up each id in source and fails on a missing one. It stores the views on the
 * activity and routes back-button clicks through a debouncing listener to onViewClicked.
 */
package com.telviren.innovation.covid19vnpt.ui.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.telviren.innovation.ncovi.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public class QRCodeActivity$$ViewBinder<T extends QRCodeActivity> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return new QRCodeActivityBindings<>((QRCodeActivity) target, finder, source);
  }

  /** Simple convenience class that holds all view bindings. */
  public static class QRCodeActivityBindings<T extends QRCodeActivity> implements Unbinder {
    public T target;

    /**
     * Kept so unbind can detach the back button's listener.
     */
    public View btnBackView;

    public QRCodeActivityBindings(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
      target.btnBack = (ImageView) view;
      btnBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
      target.imgQRCode = finder.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
      target.tvFullName = finder.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
      target.tvPhone = finder.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
      target.tvTimeGenerateQRCode = finder.findRequiredViewAsType(source, R.id.tvTimeGenerateQRCode, "field 'tvTimeGenerateQRCode'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind nulls target, so a repeated call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The four display views are cleared on the activity; the back button is released through
      // btnBackView and its listener.
      target.imgQRCode = null;
      target.tvFullName = null;
      target.tvPhone = null;
      target.tvTimeGenerateQRCode = null;

      // Dropping the listener releases the anonymous class and the activity reference it captured.
      btnBackView.setOnClickListener(null);
      btnBackView = null;

      this.target = null;
    }
  }
}

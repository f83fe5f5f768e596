package com.telviren.innovation.covid19vnpt.ui.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import g.a.b;
import g.a.c_2;

@SuppressWarnings("unchecked")
public class QRCodeActivity$$ViewBinder<T extends QRCodeActivity> implements c_2 {
  @Override
  public Unbinder a(b finder, Object target, Object source) {
    return new QRCodeActivityBindings<>((QRCodeActivity) target, finder, source);
  }

  /** Simple convenience class that holds all view bindings. */
  public static class QRCodeActivityBindings<T extends QRCodeActivity> implements Unbinder {
    public T target;

    public View btnBackView;

    public QRCodeActivityBindings(final T target, b finder, Object source) {
      this.target = target;

      View view;
      view = finder.a(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
      target.btnBack = (ImageView) view;
      btnBackView = view;
      view.setOnClickListener(new g.a.a() {
        @Override
        public void a(View v) {
          target.onViewClicked();
        }
      });
      target.imgQRCode = finder.a(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
      target.tvFullName = finder.a(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
      target.tvPhone = finder.a(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
      target.tvTimeGenerateQRCode = finder.a(source, R.id.tvTimeGenerateQRCode, "field 'tvTimeGenerateQRCode'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imgQRCode = null;
      target.tvFullName = null;
      target.tvPhone = null;
      target.tvTimeGenerateQRCode = null;

      btnBackView.setOnClickListener(null);
      btnBackView = null;

      this.target = null;
    }
  }
}

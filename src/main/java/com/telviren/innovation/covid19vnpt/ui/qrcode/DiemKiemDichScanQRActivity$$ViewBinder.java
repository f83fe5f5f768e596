/*
 * Butter Knife view binder for the scan screen. bind creates an ActivityUnbinder whose constructor
 * looks up each required view in the source, assigns it to the activity's fields and wires the
 * back button to finish the activity. unbind later clears those fields and the listener, and may
 * run only once.
 */
package com.telviren.innovation.covid19vnpt.ui.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class DiemKiemDichScanQRActivity$$ViewBinder<T extends com.telviren.innovation.covid19vnpt.ui.qrcode.DiemKiemDichScanQRActivity> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return new DiemKiemDichScanQRActivity$$ViewBinder.ActivityUnbinder((DiemKiemDichScanQRActivity) target, finder, source);
  }

  public static class ActivityUnbinder<T extends com.telviren.innovation.covid19vnpt.ui.qrcode.DiemKiemDichScanQRActivity> implements Unbinder {
    public T target;

    /**
     * Kept separately so unbind can remove the click listener even though target.btnBack itself is
     * not cleared there.
     */
    public View btnBackView;

    public ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The quoted description is used in the error Finder raises when the view is absent from the
      // layout.
      view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBackClicked'");
      target.btnBack = (ImageView) view;
      btnBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.finish();
         }
      });
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
      target.mScannerView = finder.findRequiredViewAsType(source, R.id.viewZxingScanner, "field 'mScannerView'", ZXingScannerView.class);
      target.tvDescription = finder.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here because the first one set target to null at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.mScannerView = null;
      target.tvDescription = null;

      btnBackView.setOnClickListener(null);
      btnBackView = null;

      this.target = null;
    }
  }
}

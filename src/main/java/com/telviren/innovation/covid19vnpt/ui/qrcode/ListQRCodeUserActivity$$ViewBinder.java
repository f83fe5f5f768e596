/*
 * Binds the list screen's back button and RecyclerView into a ListQRCodeUserActivity; the back
 * click is ignored while the activity reports itself busy, and unbind detaches the listener and
 * clears the list reference once.
 */
package com.telviren.innovation.covid19vnpt.ui.qrcode;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telviren.innovation.ncovi.R;

public class ListQRCodeUserActivity$$ViewBinder<T extends ListQRCodeUserActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ListQRCodeUserBinding<>(target, finder, source);
  }

  public static class ListQRCodeUserBinding<T extends ListQRCodeUserActivity> implements Unbinder {
    public T target;

    public View viewImgBack;

    public ListQRCodeUserBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The listener below goes back while the activity is not busy; it does not open a date
      // picker.
      view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onLlDatePickerClicked'");
      target.imgBack = (ImageView) view;
      viewImgBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // Blocks leaving the screen while target.isBusy() is true.
          if (!target.isBusy()) {
            target.onBackPressed();
          }
        }
      });
      target.rcvData = finder.findRequiredViewAsType(source, R.id.rcvDataQRCode, "field 'rcvData'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind throws rather than touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.rcvData = null;

      viewImgBack.setOnClickListener(null);
      viewImgBack = null;

      this.target = null;
    }
  }
}

/*
 * Wires MainBluetoothActivity's views through Butter Knife. The binding constructor looks up four
 * clickable views and tvDesSupport, stores btnBack, btnExit and tvDesSupport on the target, and
 * attaches debouncing click listeners that forward to the activity's handlers. The binding keeps
 * each clickable view so unbind can detach its listener, then drops the target reference; unbind
 * works once per binding.
 */
package com.telviren.innovation.covid19vnpt.ui.bluetooth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telviren.innovation.ncovi.R;

public class MainBluetoothActivity$$ViewBinder<T extends com.telviren.innovation.covid19vnpt.ui.bluetooth.MainBluetoothActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each bind call builds a fresh binding, so the returned Unbinder must be kept to release
    // these listeners later.
    return new MainBluetoothActivity$$ViewBinder.MainBluetoothActivityBinding<>(target, finder, source);
  }

  public static class MainBluetoothActivityBinding<T extends com.telviren.innovation.covid19vnpt.ui.bluetooth.MainBluetoothActivity> implements Unbinder {
    public T target;

    /**
     * Held only so unbind can clear the listener; all four view fields are set in the constructor
     * and nulled by unbind.
     */
    public View viewBtnBack;

    public View viewBtnUpload;

    public View viewBtnExit;

    public View viewBtnHistory;

    public MainBluetoothActivityBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from the layout, and the description string
      // names the field and method in that error.
      view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBtnBackClicked'");
      target.btnBack = (ImageView) view;
      viewBtnBack = view;
      // DebouncingOnClickListener passes a click to doClick only when no other debounced click is
      // already being handled, so a quick double tap does not call onBtnBackClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBtnBackClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'onBtnUploadClicked'");
      TextView btnUpload = (TextView) view;
      viewBtnUpload = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBtnUploadClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onBtnExitClicked'");
      target.btnExit = (TextView) view;
      viewBtnExit = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBtnExitClicked();
        }
      });
      target.tvDesSupport = finder.findRequiredViewAsType(source, R.id.tvDesSupport, "field 'tvDesSupport'", TextView.class);
      view = finder.findRequiredView(source, R.id.btnHistory, "field 'btnHistory' and method 'onHistoryClicked'");
      ImageView btnHistory = (ImageView) view;
      viewBtnHistory = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onHistoryClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so callers must unbind each binding
      // at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnBack = null;
      target.btnExit = null;
      target.tvDesSupport = null;

      // The anonymous listeners capture target, so clearing them stops the views from keeping the
      // activity reachable after unbind.
      viewBtnBack.setOnClickListener(null);
      viewBtnBack = null;
      viewBtnUpload.setOnClickListener(null);
      viewBtnUpload = null;
      viewBtnExit.setOnClickListener(null);
      viewBtnExit = null;
      viewBtnHistory.setOnClickListener(null);
      viewBtnHistory = null;

      this.target = null;
    }
  }
}

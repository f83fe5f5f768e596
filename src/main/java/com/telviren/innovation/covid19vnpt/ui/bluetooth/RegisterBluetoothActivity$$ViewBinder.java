/*
 * Wires RegisterBluetoothActivity's views through Butter Knife: it stores tvContent on the
 * activity and attaches debouncing click listeners on the register and back views that call
 * onRegisterClicked and onBackClicked. The binding holds those two views and the target so unbind
 * can detach the listeners once; a second unbind throws.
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

public class RegisterBluetoothActivity$$ViewBinder<T extends com.telviren.innovation.covid19vnpt.ui.bluetooth.RegisterBluetoothActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new RegisterBluetoothActivity$$ViewBinder.RegisterBluetoothActivityBinding<>(target, finder, source);
  }

  public static class RegisterBluetoothActivityBinding<T extends com.telviren.innovation.covid19vnpt.ui.bluetooth.RegisterBluetoothActivity> implements Unbinder {
    public T target;

    public View viewBtnRegister;

    public View viewBtnBack;

    public RegisterBluetoothActivityBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // tvContent is fetched first and cast by findRequiredViewAsType, so a missing or wrongly
      // typed view fails before any listener is attached.
      target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
      view = finder.findRequiredView(source, R.id.btnRegiterBluetooth, "field 'btnRegiterBluetooth' and method 'onRegisterClicked'");
      TextView btnRegister = (TextView) view;
      viewBtnRegister = view;
      // The anonymous listener captures target, so it keeps the activity reachable until unbind
      // clears it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRegisterClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBackClicked'");
      ImageView btnBack = (ImageView) view;
      viewBtnBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBackClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Only tvContent is stored on the activity by this binding, so it is the only target field
      // nulled.
      target.tvContent = null;

      viewBtnRegister.setOnClickListener(null);
      viewBtnRegister = null;
      viewBtnBack.setOnClickListener(null);
      viewBtnBack = null;

      this.target = null;
    }
  }
}

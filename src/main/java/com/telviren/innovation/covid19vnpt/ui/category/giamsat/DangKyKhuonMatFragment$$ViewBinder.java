/*
 * Binds the face-registration fragment's back button and register-face button to its click
 * handlers, in the same binder pattern as the quarantine screen. bind casts the target and
 * constructs the nested unbinder. The unbinder looks up both required views and attaches a
 * debouncing listener to each. Only btnBack is stored on the fragment, but both views are kept so
 * unbind can detach their listeners. A second unbind call throws IllegalStateException.
 */
package com.telviren.innovation.covid19vnpt.ui.category.giamsat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DangKyKhuonMatFragment$$ViewBinder<T extends DangKyKhuonMatFragment> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // A target of any other type fails this cast with ClassCastException.
    DangKyKhuonMatFragment fragment = (DangKyKhuonMatFragment) target;
    return new KhuonMatViewUnbinder<>(fragment, finder, source);
  }

  public static class KhuonMatViewUnbinder<T extends DangKyKhuonMatFragment> implements Unbinder {
    public T target;

    public View btnBackView;
    public View btnRegisterFaceView;

    public KhuonMatViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The view is required, and its handler calls onBtnBackClicked on the fragment.
      View btnBackView = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBtnBackClicked'");
      target.btnBack = (ImageView) btnBackView;
      this.btnBackView = btnBackView;
      btnBackView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onBtnBackClicked();
        }
      });
      // The register-face view only needs a listener, since the fragment has no field for it. The
      // reference is still kept for unbind.
      View btnRegisterFaceView = finder.findRequiredView(source, R.id.btnRegisterFace, "field 'btnRegisterFace' and method 'onBtnRegisterFaceClicked'");
      // type check only, the fragment keeps no field for this view
      TextView btnRegisterFace = (TextView) btnRegisterFaceView;
      this.btnRegisterFaceView = btnRegisterFaceView;
      btnRegisterFaceView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onBtnRegisterFaceClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks bindings already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnBack = null;

      btnBackView.setOnClickListener(null);
      btnBackView = null;
      // The listener is cleared before the reference is dropped, so the view no longer reaches the
      // fragment through its listener.
      btnRegisterFaceView.setOnClickListener(null);
      btnRegisterFaceView = null;

      // Setting target to null last makes any repeat call fail at the check above.
      this.target = null;
    }
  }
}

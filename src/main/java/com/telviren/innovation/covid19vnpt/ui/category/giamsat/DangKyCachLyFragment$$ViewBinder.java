/*
 * Binds the quarantine-registration fragment's views to its fields and click handlers. bind casts
 * the target to the fragment and hands the work to the nested unbinder. The unbinder's constructor
 * looks up each required view in source, assigns most of them to the fragment, and attaches
 * debouncing listeners that call the fragment's click methods. It keeps the four clickable views
 * so that unbind can detach their listeners and clear the fragment's fields. Calling unbind a
 * second time throws IllegalStateException because target is null by then.
 */
package com.telviren.innovation.covid19vnpt.ui.category.giamsat;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DangKyCachLyFragment$$ViewBinder<T extends DangKyCachLyFragment> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast throws ClassCastException if target is not a DangKyCachLyFragment, so bind only
    // works for that fragment.
    DangKyCachLyFragment fragment = (DangKyCachLyFragment) target;
    return new CachLyViewUnbinder<>(fragment, finder, source);
  }

  /**
   * Holds the bound fragment and the four views that received listeners, so unbind can detach
   * those listeners without looking the views up again.
   */
  public static class CachLyViewUnbinder<T extends DangKyCachLyFragment> implements Unbinder {
    public T target;

    public View btnBackView;
    public View cbCamKetView;
    public View llCamKetView;
    public View btnRegisterView;

    public CachLyViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredView fails when the id is absent from source, and the description string names
      // the field and method in that failure, so every view bound here must exist in the
      // fragment's layout.
      View btnBackView = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBtnBackClicked'");
      target.btnBack = (ImageView) btnBackView;
      this.btnBackView = btnBackView;
      // The debouncing listener drops repeated clicks that come in quick succession, so a double
      // tap on back calls onBtnBackClicked once.
      btnBackView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onBtnBackClicked();
        }
      });
      // only checks that the view is present and of the right type
      finder.findRequiredViewAsType(source, R.id.llGuideCachLy, "field 'llGuideCachLy'", LinearLayout.class);

      // The checkbox is assigned to the fragment and also clickable, because the fragment reads
      // cbCamKet to decide whether the register button is enabled.
      View cbCamKetView = finder.findRequiredView(source, R.id.cbCamKet, "field 'cbCamKet' and method 'onCbCamKetClicked'");
      target.cbCamKet = (CheckBox) cbCamKetView;
      this.cbCamKetView = cbCamKetView;
      cbCamKetView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onCbCamKetClicked();
        }
      });
      // The row around the checkbox is clickable too, and its handler toggles the checkbox itself.
      View llCamKetView = finder.findRequiredView(source, R.id.llCamKet, "field 'llCamKet' and method 'onLlCamKetClicked'");
      // type check only, the fragment keeps no field for this view
      LinearLayout llCamKet = (LinearLayout) llCamKetView;
      this.llCamKetView = llCamKetView;
      llCamKetView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onLlCamKetClicked();
        }
      });
      // btnRegisterCachLy is stored on the fragment because updateRegisterButton changes its
      // enabled state and background.
      View btnRegisterView = finder.findRequiredView(source, R.id.btnRegisterCachLy, "field 'btnRegisterCachLy' and method 'onBtnRegisterCachLyClicked'");
      target.btnRegisterCachLy = (TextView) btnRegisterView;
      this.btnRegisterView = btnRegisterView;
      btnRegisterView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onBtnRegisterCachLyClicked();
        }
      });
      // These four text views get no listeners, so unbind only has to null the fragment fields for
      // them.
      target.tvGuideGs = (TextView) finder.findRequiredViewAsType(source, R.id.tv_guide_gs, "field 'tvGuideGs'", TextView.class);
      target.tvStep1 = (TextView) finder.findRequiredViewAsType(source, R.id.tv_step_1, "field 'tvStep1'", TextView.class);
      target.tvStep2 = (TextView) finder.findRequiredViewAsType(source, R.id.tv_step_2, "field 'tvStep2'", TextView.class);
      target.tvStep3 = (TextView) finder.findRequiredViewAsType(source, R.id.tv_step_3, "field 'tvStep3'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so it rejects a second call instead of touching
      // the cleared view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnBack = null;
      target.tvGuideGs = null;
      target.tvStep1 = null;
      target.tvStep2 = null;
      target.tvStep3 = null;
      target.cbCamKet = null;
      target.btnRegisterCachLy = null;

      // Each listener is removed before the view reference is dropped, so the views stop holding
      // inner listeners that reference the fragment.
      btnBackView.setOnClickListener(null);
      btnBackView = null;
      cbCamKetView.setOnClickListener(null);
      cbCamKetView = null;
      llCamKetView.setOnClickListener(null);
      llCamKetView = null;
      btnRegisterView.setOnClickListener(null);
      btnRegisterView = null;

      // Clearing target last is what makes any later unbind call hit the IllegalStateException
      // check above.
      this.target = null;
    }
  }
}

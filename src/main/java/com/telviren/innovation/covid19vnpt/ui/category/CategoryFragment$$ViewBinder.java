/*
 * Binds CategoryFragment's views and click handlers, and later undoes that binding. bind wraps the
 * fragment in a CategoryFragmentBindings. Its constructor looks up each id in source, stores some
 * views on the fragment's public fields, keeps every clickable view in a field of its own, and
 * routes each click to a fragment method. unbind must run once after bind: it clears the
 * fragment's fields, detaches all listeners and drops the target, so a second call throws.
 */
package com.telviren.innovation.covid19vnpt.ui.category;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.telviren.innovation.ncovi.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast lets the bindings call CategoryFragment's handler methods, and the returned object
    // is the Unbinder whose unbind releases everything set up here.
    return new CategoryFragmentBindings<>((CategoryFragment) target, finder, source);
  }

  /** Simple convenience class that holds all view bindings. */
  public static class CategoryFragmentBindings<T extends CategoryFragment> implements Unbinder {
    /**
     * Set to null by unbind, which uses it to detect a repeated call.
     */
    public T target;

    /**
     * Each field ending in View holds a clickable view only so unbind can remove its listener; the
     * rule, ask, fanpage, supervision and Bluetooth rows are kept nowhere else.
     */
    public View llInformationView;

    public View llRuleView;

    public View llAskView;

    public View btnVietNamView;

    public View btnEnglishView;

    public View llFanpageView;

    public View llGiamSatView;

    public View llBluetoothView;

    public CategoryFragmentBindings(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws, with this description in its message, when the id is missing from
      // source, so the layout must contain every id used here.
      view = finder.findRequiredView(source, R.id.llInformation, "field 'llInformation' and method 'onLlInformationClicked'");
      target.llInformation = (LinearLayout) view;
      llInformationView = view;
      // ButterKnife's debouncing listener filters rapid repeat clicks before it calls the
      // fragment's handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onLlInformationClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.llRule, "field 'llRule' and method 'onLlRuleClicked'");
      llRuleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onLlRuleClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.llAsk, "field 'llAsk' and method 'onLlAskClicked'");
      llAskView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onLlAskClicked();
        }
      });
      // Text-only views are fetched with a type check and get no listener, so unbind only nulls
      // them on the target.
      target.tvVietNam = finder.findRequiredViewAsType(source, R.id.tvVietNam, "field 'tvVietNam'", TextView.class);
      view = finder.findRequiredView(source, R.id.btnVietNam, "field 'btnVietNam' and method 'onBtnVietNamClicked'");
      target.btnVietNam = (LinearLayout) view;
      btnVietNamView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBtnVietNamClicked();
        }
      });
      target.tvEnglish = finder.findRequiredViewAsType(source, R.id.tvEnglish, "field 'tvEnglish'", TextView.class);
      view = finder.findRequiredView(source, R.id.btnEnglish, "field 'btnEnglish' and method 'onBtnEnglishClicked'");
      target.btnEnglish = (LinearLayout) view;
      btnEnglishView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBtnEnglishClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.llFanpage, "field 'llFanpage' and method 'onClickFanpage'");
      llFanpageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickFanpage();
        }
      });
      view = finder.findRequiredView(source, R.id.llGiamSatCachLy, "field 'llGiamSatCachLy' and method 'onClickGiamSat'");
      llGiamSatView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickGiamSat();
        }
      });
      view = finder.findRequiredView(source, R.id.llTiepXucBluetooth, "field 'llTiepXucBluetooth' and method 'onTiepXucBluetoothClicked'");
      llBluetoothView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onTiepXucBluetoothClicked();
        }
      });
      target.tvVersion = finder.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind nulls target, so a second unbind fails here instead of touching released
      // views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Only the views the fragment holds are nulled on it; the others are reached through this
      // object's own fields.
      target.llInformation = null;
      target.tvVietNam = null;
      target.btnVietNam = null;
      target.tvEnglish = null;
      target.btnEnglish = null;
      target.tvVersion = null;

      // Removing each listener releases the anonymous listener, and with it the fragment reference
      // that listener captured.
      llInformationView.setOnClickListener(null);
      llInformationView = null;
      llRuleView.setOnClickListener(null);
      llRuleView = null;
      llAskView.setOnClickListener(null);
      llAskView = null;
      btnVietNamView.setOnClickListener(null);
      btnVietNamView = null;
      btnEnglishView.setOnClickListener(null);
      btnEnglishView = null;
      llFanpageView.setOnClickListener(null);
      llFanpageView = null;
      llGiamSatView.setOnClickListener(null);
      llGiamSatView = null;
      llBluetoothView.setOnClickListener(null);
      llBluetoothView = null;

      this.target = null;
    }
  }
}

/*
 * Connects MainHistoryScanActivity to its layout. The unbinder constructor finds the back button,
 * the tab layout and the view pager in source, assigns them to the activity's fields, and makes a
 * tap on the back button finish the activity. unbind clears the tab layout and pager fields,
 * removes the back button's listener and drops the target. A second unbind call throws
 * IllegalStateException.
 */
package com.telviren.innovation.covid19vnpt.ui.qrcode.history;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telviren.innovation.ncovi.R;

public class MainHistoryScanActivity$$ViewBinder<T extends MainHistoryScanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    MainHistoryScanActivityUnbinder<T> unbinder = new MainHistoryScanActivityUnbinder<>(target, finder, source);
    return unbinder;
  }

  public static class MainHistoryScanActivityUnbinder<T extends MainHistoryScanActivity> implements Unbinder {
    public T target;

    public View btnBackView;

    public MainHistoryScanActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is missing, and this string names the field and method
      // in that error.
      view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBackClicked'");
      target.btnBack = (ImageView) view;
      btnBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.finish();
        }
      });
      target.tabLayoutHistoryScan = finder.findRequiredViewAsType(source, R.id.tabLayoutHistoryScan, "field 'tabLayoutHistoryScan'", TabLayout.class);
      target.viewPagerHistoryScan = finder.findRequiredViewAsType(source, R.id.viewPagerHistoryScan, "field 'viewPagerHistoryScan'", ViewPager.class);
    }

    @Override
    public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tabLayoutHistoryScan = null;
      target.viewPagerHistoryScan = null;

      // The listener captures target, so removing it stops the button from keeping the activity
      // reachable.
      btnBackView.setOnClickListener(null);
      btnBackView = null;

      target = null;
    }
  }
}

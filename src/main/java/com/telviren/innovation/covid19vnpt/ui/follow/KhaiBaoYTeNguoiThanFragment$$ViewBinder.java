/*
 * Binds the relatives-declaration list fragment's container field and its floating create button.
 * A tap on the button starts KhaiBaoYTeNguoiThanActivity with no extras, unless
 * StringUtils.isDoubleClick reports a repeated tap. unbind clears the field and the listener, and
 * it may run only once.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.util.StringUtils;

public class KhaiBaoYTeNguoiThanFragment$$ViewBinder<T extends KhaiBaoYTeNguoiThanFragment> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    KhaiBaoYTeNguoiThanFragment fragment = (KhaiBaoYTeNguoiThanFragment) target;
    return new KhaiBaoYTeNguoiThanFragmentUnbinder<>(fragment, finder, source);
  }

  public static class KhaiBaoYTeNguoiThanFragmentUnbinder<T extends KhaiBaoYTeNguoiThanFragment> implements
      Unbinder {
    public T target;

    /**
     * Kept so unbind can detach the listener from the create button.
     */
    public View ftCreateView;

    public KhaiBaoYTeNguoiThanFragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.vgListKhaiBao = finder.findRequiredViewAsType(source, R.id.vgListKhaiBao, "field 'vgListKhaiBao'", ViewGroup.class);
      View view;
      view = finder.findRequiredView(source, R.id.ftCreate, "field 'ftCreate' and method 'onImgCreateClick'");
      FloatingActionButton ftCreate = (FloatingActionButton) view;
      ftCreateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // Ignore rapid repeated taps
          if (!StringUtils.isDoubleClick()) {
            // With no extras, the activity keeps index 0 and a null personalInfo, so both of its
            // pages get a null "someTitle".
            target.startActivity(new Intent(target.getActivity(), KhaiBaoYTeNguoiThanActivity.class));
          }
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws because the target is already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vgListKhaiBao = null;

      ftCreateView.setOnClickListener(null);
      ftCreateView = null;

      this.target = null;
    }
  }
}

/*
 * Connects FollowFragment's fields to views in an inflated layout and sends their clicks to one
 * handler. bind casts the target and builds an unbinder whose constructor looks up each view by
 * id. It stores most of the views into the fragment's public fields. It attaches debounced click
 * listeners that all call target.onViewClicked, which tells the views apart by id. unbind reverses
 * this by clearing the fragment's fields, detaching the listeners and dropping the target, so each
 * unbinder can be released only once.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FollowFragment$$ViewBinder<T extends FollowFragment> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast fails with ClassCastException if a caller passes anything other than a
    // FollowFragment.
    FollowFragment fragment = (FollowFragment) target;
    return new FollowFragmentUnbinder<>(fragment, finder, source);
  }

  /**
   * Holds the target plus every view that got a listener, because unbind needs those views after
   * the fragment's own fields are nulled.
   */
  public static class FollowFragmentUnbinder<T extends FollowFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses it to detect a second call.
     */
    public T target;

    public View llSotView;

    public View llHoView;

    public View llKhoThoView;

    public View llDauHieuKhacView;

    public View btnSendInfoView;

    public View cbBinhthuongView;

    public View llBinhthuongView;

    public FollowFragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is absent from the source or the view is not a
      // CheckBox, so the layout must contain every id looked up here.
      target.cbSot = finder.findRequiredViewAsType(source, R.id.cbSot, "field 'cbSot'", CheckBox.class);
      View view;
      view = finder.findRequiredView(source, R.id.llSot, "field 'llSot' and method 'onViewClicked'");
      target.llSot = (LinearLayout) view;
      llSotView = view;
      // All seven listeners are DebouncingOnClickListener instances, so a quick double tap on any
      // of these views reaches onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.cbHo = finder.findRequiredViewAsType(source, R.id.cbHo, "field 'cbHo'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.llHo, "field 'llHo' and method 'onViewClicked'");
      target.llHo = (LinearLayout) view;
      llHoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.cbKhoTho = finder.findRequiredViewAsType(source, R.id.cbKhoTho, "field 'cbKhoTho'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.llKhoTho, "field 'llKhoTho' and method 'onViewClicked'");
      target.llKhoTho = (LinearLayout) view;
      llKhoThoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.cbKhac = finder.findRequiredViewAsType(source, R.id.cbKhac, "field 'cbKhac'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.llDauHieuKhac, "field 'llDauHieuKhac' and method 'onViewClicked'");
      target.llDauHieuKhac = (LinearLayout) view;
      llDauHieuKhacView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      view = finder.findRequiredView(source, R.id.btnSendInfo, "field 'btnSendInfo' and method 'onViewClicked'");
      TextView btnSendInfo = (TextView) view;
      btnSendInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.rcvData = finder.findRequiredViewAsType(source, R.id.rcvData, "field 'rcvData'", RecyclerView.class);
      // These text views are not stored anywhere, but the lookups are still required, so binding
      // fails if the layout lacks them.
      TextView tvSot = finder.findRequiredViewAsType(source, R.id.tvSot, "field 'tvSot'", TextView.class);
      TextView tvHo = finder.findRequiredViewAsType(source, R.id.tvHo, "field 'tvHo'", TextView.class);
      TextView tvKhoTho = finder.findRequiredViewAsType(source, R.id.tvKhoTho, "field 'tvKhoTho'", TextView.class);
      TextView tvDauHieuKhac = finder.findRequiredViewAsType(source, R.id.tvDauHieuKhac, "field 'tvDauHieuKhac'", TextView.class);
      // The checkbox gets its own listener as well as the row at llBinhthuong, and onViewClicked
      // handles the two ids differently.
      view = finder.findRequiredView(source, R.id.cbBinhthuong, "field 'cbBinhthuong' and method 'onViewClicked'");
      target.cbBinhthuong = (CheckBox) view;
      cbBinhthuongView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      view = finder.findRequiredView(source, R.id.llBinhthuong, "field 'llBinhthuong' and method 'onViewClicked'");
      LinearLayout llBinhthuong = (LinearLayout) view;
      llBinhthuongView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a double unbind, because every view reference below is already null after
      // the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.cbSot = null;
      target.llSot = null;
      target.cbHo = null;
      target.llHo = null;
      target.cbKhoTho = null;
      target.llKhoTho = null;
      target.cbKhac = null;
      target.llDauHieuKhac = null;
      target.rcvData = null;
      target.cbBinhthuong = null;

      // Listeners are removed through the saved views rather than the fragment fields, which were
      // nulled just above.
      llSotView.setOnClickListener(null);
      llSotView = null;
      llHoView.setOnClickListener(null);
      llHoView = null;
      llKhoThoView.setOnClickListener(null);
      llKhoThoView = null;
      llDauHieuKhacView.setOnClickListener(null);
      llDauHieuKhacView = null;
      btnSendInfoView.setOnClickListener(null);
      btnSendInfoView = null;
      cbBinhthuongView.setOnClickListener(null);
      cbBinhthuongView = null;
      llBinhthuongView.setOnClickListener(null);
      llBinhthuongView = null;

      // After this point any further unbind call hits the guard and throws.
      this.target = null;
    }
  }
}

/*
 * Connects a QRCodeMainFragment to its layout views. bind creates an unbinder whose constructor
 * looks up the history text view, the tab layout and the view pager in the given source, and
 * stores them in the fragment's public fields. It also puts a click handler on the history text
 * that starts MainHistoryScanActivity from the fragment's activity. The unbinder keeps the target
 * and the clickable view so that unbind can later null the fragment's fields and remove the
 * listener. A second unbind call throws IllegalStateException because target is already null.
 */
package com.telviren.innovation.covid19vnpt.ui.qrcode;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telviren.innovation.covid19vnpt.ui.qrcode.history.MainHistoryScanActivity;
import com.telviren.innovation.ncovi.R;

public class QRCodeMainFragment$$ViewBinder<T extends QRCodeMainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    QRCodeMainFragmentUnbinder<T> unbinder = new QRCodeMainFragmentUnbinder<>(target, finder, source);
    return unbinder;
  }

  public static class QRCodeMainFragmentUnbinder<T extends QRCodeMainFragment> implements Unbinder {
    public T target;

    public View tvHistoryQRView;

    public QRCodeMainFragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from source, and this string names the field
      // and method in that error.
      view = finder.findRequiredView(source, R.id.tvHistoryQR, "field 'tvHistoryQR' and method 'onViewHistoryQRClicked'");
      target.tvHistoryQR = (TextView) view;
      tvHistoryQRView = view;
      // A DebouncingOnClickListener drops a second tap that arrives before the first click has
      // been handled, so one quick double tap does not start the history screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.startActivity(new Intent(target.getActivity(), MainHistoryScanActivity.class));
        }
      });
      target.tabLayoutQRCode = finder.findRequiredViewAsType(source, R.id.tabLayoutQRCode, "field 'tabLayoutQRCode'", TabLayout.class);
      target.viewPagerQRCode = finder.findRequiredViewAsType(source, R.id.view_pager_qrcode, "field 'viewPagerQRCode'", ViewPager.class);
    }

    @Override
    public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tabLayoutQRCode = null;
      target.viewPagerQRCode = null;
      target.tvHistoryQR = null;

      // The listener captures target, so clearing it stops the view from keeping the fragment
      // reachable.
      tvHistoryQRView.setOnClickListener(null);
      tvHistoryQRView = null;

      target = null;
    }
  }
}

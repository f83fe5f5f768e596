/*
 * Connects the declaration screen's layout views to the activity's public fields and gives the
 * back image a click handler; the returned unbinder later clears those fields and the handler. The
 * click handler repeats onBackPressed: on the second page it moves the pager to the first page,
 * otherwise it posts a PersonInfoMarker on the default EventBus.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import covid.param.PersonInfoMarker;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ThongTinKhaiBaoActivity$$ViewBinder<T extends com.telviren.innovation.covid19vnpt.ui.follow.ThongTinKhaiBaoActivity> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    ThongTinKhaiBaoActivity activity = (ThongTinKhaiBaoActivity) target;
    // The target is cast to the activity, so binding any other object throws ClassCastException.
    return new ThongTinKhaiBaoBinder<>(activity, finder, source);
  }

  public static class ThongTinKhaiBaoBinder<T extends com.telviren.innovation.covid19vnpt.ui.follow.ThongTinKhaiBaoActivity> implements Unbinder {
    public T target;

    /**
     * Kept only so unbind can remove the click listener from the back view.
     */
    public View viewImgBack;

    public ThongTinKhaiBaoBinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each quoted text names the field in the error thrown when the id is missing from the
      // layout or the view has another type.
      target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
      view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onImgBackClick'");
      // The back view must be an ImageView
      ImageView imgBack = (ImageView) view;
      viewImgBack = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          ViewPager viewPager = target.viewPager;
          if (viewPager != null && viewPager.getCurrentItem() == 1) {
            target.viewPager.setCurrentItem(0);
          } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PersonInfoMarker());
          }
        }
      });
      target.lnlMain = finder.findRequiredViewAsType(source, R.id.lnlMain, "field 'lnlMain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewPager = null;
      target.tabLayout = null;
      target.lnlMain = null;

      // Removing the listener drops the anonymous class's reference to the activity.
      viewImgBack.setOnClickListener(null);
      viewImgBack = null;

      this.target = null;
    }
  }
}

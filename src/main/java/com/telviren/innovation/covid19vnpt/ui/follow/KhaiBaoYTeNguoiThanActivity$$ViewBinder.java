/*
 * Binds the two-step declaration activity's step indicators, pager and main container, and hooks
 * up the back image. A tap on the back image behaves like the activity's onBackPressed: on the
 * second page it resets the indicator and returns to the first page, otherwise it finishes the
 * activity. unbind clears the bound fields and the listener and drops the target, so it works only
 * once.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telviren.innovation.covid19vnpt.ui.customview.CustomViewPager;
import com.telviren.innovation.ncovi.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class KhaiBaoYTeNguoiThanActivity$$ViewBinder<T extends KhaiBaoYTeNguoiThanActivity> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    KhaiBaoYTeNguoiThanActivity activity = (KhaiBaoYTeNguoiThanActivity) target;
    return new KhaiBaoYTeNguoiThanActivityUnbinder<>(activity, finder, source);
  }

  public static class KhaiBaoYTeNguoiThanActivityUnbinder<T extends KhaiBaoYTeNguoiThanActivity> implements Unbinder {
    public T target;

    /**
     * Kept so unbind can remove the listener from the back image.
     */
    public View imgBackView;

    public KhaiBaoYTeNguoiThanActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.rtlStep1 = finder.findRequiredViewAsType(source, R.id.rtlStep1, "field 'rtlStep1'", RelativeLayout.class);
      target.rtlStep2 = finder.findRequiredViewAsType(source, R.id.rtlStep2, "field 'rtlStep2'", RelativeLayout.class);
      // Not stored, but required, so the layout must include txtStep1.
      TextView txtStep1 = finder.findRequiredViewAsType(source, R.id.txtStep1, "field 'txtStep1'", TextView.class);
      target.txtStep2 = finder.findRequiredViewAsType(source, R.id.txtStep2, "field 'txtStep2'", TextView.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
      View view;
      view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onImgBackClick'");
      ImageView imgBack = (ImageView) view;
      imgBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // Item 1 is the second step. Example: on the survey page, a tap shows the personal-info
          // page with step 2 greyed; on the first page it closes the activity.
          if (target.viewPager.getCurrentItem() == 1) {
            target.updateStepIndicator(1);
            target.viewPager.setCurrentItem(0);
          } else {
            target.finish();
          }
        }
      });
      target.lnlMain = finder.findRequiredViewAsType(source, R.id.lnlMain, "field 'lnlMain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here because the target was cleared by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rtlStep2 = null;
      target.txtStep2 = null;
      target.viewPager = null;
      target.lnlMain = null;

      imgBackView.setOnClickListener(null);
      imgBackView = null;

      this.target = null;
    }
  }
}

/*
 * Binds the report screen's tab bar and view pager onto a ReportFragment and clears them on
 * unbind. bind returns an unbinder whose constructor does both lookups against source. Its unbind
 * nulls the fields and the stored target.
 */
package com.telviren.innovation.covid19vnpt.ui.notifications;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ReportFragment$$ViewBinder<T extends ReportFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ReportFragmentUnbinder<>(target, finder, source);
    }

    public static class ReportFragmentUnbinder<T extends ReportFragment> implements Unbinder {
        public T target;


        public ReportFragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Both lookups throw if the id is missing or has the wrong view type, so binding fails
            // up front.
            target.tabLayoutReport = finder.findRequiredViewAsType(source, R.id.tabLayoutReport, "field 'tabLayoutReport'", TabLayout.class);
            target.viewPagerReport = finder.findRequiredViewAsType(source, R.id.view_pager_report, "field 'viewPagerReport'", ViewPager.class);
        }


        @Override
        public void unbind() {
            // The target is nulled at the end of unbind, so a repeated call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.tabLayoutReport = null;
            target.viewPagerReport = null;

            target = null;
        }
    }
}

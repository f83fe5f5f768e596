/*
 * Binds the views of the health follow list fragment. FragmentUnbinder's constructor finds rcvData
 * and the add button in the given source, stores rcvData on the fragment, and gives the button a
 * debouncing listener. A click posts a ShowAddRelativeDialogTask to the hosting activity's UI
 * thread. unbind clears rcvData and the listener and throws if it is called again.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telviren.innovation.ncovi.R;

import app.follow.handlers.ShowAddRelativeDialogTask;

public class DanhSachTheoDoiSucKhoeFragment$$ViewBinder<T extends DanhSachTheoDoiSucKhoeFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new DanhSachTheoDoiSucKhoeFragment$$ViewBinder.FragmentUnbinder<>(target, finder, source);
    }

    public static class FragmentUnbinder<T extends DanhSachTheoDoiSucKhoeFragment> implements Unbinder {
        public T target;

        public View fabAddView;

        public FragmentUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.rcvData = finder.findRequiredViewAsType(source, R.id.rcvData, "field 'rcvData'", RecyclerView.class);
            View addView = finder.findRequiredView(source, R.id.fabAdd, "field 'fabAdd' and method 'onViewClicked'");
            FloatingActionButton fabAdd = (FloatingActionButton) addView;
            fabAddView = addView;
            addView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    try {
                        FragmentActivity activity = target.getActivity();
                        // getActivity returns null once the fragment is detached, so a late click
                        // is dropped instead of crashing.
                        if (target.getActivity() != null) {
                            target.getActivity().runOnUiThread(new ShowAddRelativeDialogTask(target, activity));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is set to null at the end, so a second unbind fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.rcvData = null;

            fabAddView.setOnClickListener(null);
            fabAddView = null;

            this.target = null;
        }
    }
}

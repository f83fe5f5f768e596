/*
 * Wires DangKyLocationFragment's views from the inflated layout and attaches the click behavior
 * for its back, reload and register buttons. The holder's constructor looks up each required view
 * and stores it on the fragment's fields. It installs debounced listeners that call back into the
 * fragment's requestLocation, updateReloadButton, countDownTimer, showProgressDialog and
 * locationAddress. The holder keeps each clickable view itself, so unbind can detach their
 * listeners after clearing the fragment's fields; unbind may run only once per bind.
 */
package com.telviren.innovation.covid19vnpt.ui.category.giamsat;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.gson.Gson;
import com.mapbox.mapboxsdk.maps.MapView;
import com.telviren.innovation.ncovi.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.util.StringUtils;

public class DangKyLocationFragment$$ViewBinder<T extends DangKyLocationFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // All binding happens in the holder's constructor; the returned holder is what the
        // fragment later calls unbind on.
        return new ViewBinderHolder<>(target, finder, source);
    }

    public static class ViewBinderHolder<T extends DangKyLocationFragment> implements Unbinder {
        public T target;

        /**
         * Kept apart from the fragment's fields because the register button is never stored on the
         * fragment, and unbind needs every clickable view to remove its listener.
         */
        public View btnBackView;
        public View btnReloadView;
        public View btnRegisterView;

        public ViewBinderHolder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails instead of returning null when the id is missing from the
            // layout; the description string names the field and handler for that error.
            view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBtnBackClicked'");
            target.btnBack = (ImageView) view;
            btnBackView = view;
            // ButterKnife's debouncing listener drops a click that arrives while an earlier click
            // is still pending, so rapid taps run the handler once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    try {
                        // getActivity is null once the fragment is detached, so a tap then does
                        // nothing.
                        if (target.getActivity() != null) {
                            target.getActivity().onBackPressed();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            target.mapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);

            view = finder.findRequiredView(source, R.id.btnReload, "field 'btnReload' and method 'onBtnReloadClicked'");
            target.btnReload = (ImageView) view;
            btnReloadView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    try {
                        target.requestLocation();
                        // A disabled view gets no clicks, so the timer cannot be restarted from
                        // here until its onFinish re-enables the button.
                        target.updateReloadButton(false);
                        if (target.countDownTimer != null) {
                            target.countDownTimer.start();
                        }
                        // The spinner waits for a fix only when requestLocation asked for one
                        if (target.getActivity() != null && StringUtils.canRequestLocation(target.getActivity())) {
                            // requestLocation has already posted the same call under the same
                            // check; showProgressDialog reuses one dialog, so this only shows that
                            // dialog again.
                            target.getActivity().runOnUiThread(() -> target.showProgressDialog());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            view = finder.findRequiredView(source, R.id.btnRegisterLocation, "field 'btnRegisterLocation' and method 'onRegisterClicked'");
            TextView registerButton = (TextView) view;
            btnRegisterView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    try {
                        // The tap moves on only inside GiamSatCachLyActivity; in any other host
                        // nothing is shown or saved.
                        if (target.getActivity() != null && target.getActivity() instanceof GiamSatCachLyActivity) {
                            ((GiamSatCachLyActivity) target.getActivity()).showFragment(DangKyKhuonMatFragment.newInstance());
                            Context activity = target.getActivity();
                            // locationAddress stays null until the first fix arrives, so a tap
                            // before then saves a serialized null rather than coordinates.
                            String json = new Gson().toJson(target.locationAddress);
                            // Mode 0 is MODE_PRIVATE; the JSON goes under KEY_LOCATION_GIAM_SAT in
                            // the CacheUser preferences.
                            SharedPreferences.Editor editor = activity.getSharedPreferences("CacheUser", 0).edit();
                            editor.putString("KEY_LOCATION_GIAM_SAT", json);
                            editor.apply();
                            editor.commit();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            target.tvDescription = finder.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, so the fragment must call unbind once per bind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Nulling mapView here lets the fragment's onDestroy skip a second mapView.onDestroy
            // after onDestroyView.
            target.btnBack = null;
            target.mapView = null;
            target.btnReload = null;
            target.tvDescription = null;

            // Listeners are removed so the views no longer hold the anonymous handlers, each of
            // which captures the fragment.
            btnBackView.setOnClickListener(null);
            btnBackView = null;

            btnReloadView.setOnClickListener(null);
            btnReloadView = null;

            btnRegisterView.setOnClickListener(null);
            btnRegisterView = null;

            this.target = null;
        }
    }
}

package com.telviren.innovation.covid19vnpt.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mapbox.mapboxsdk.maps.MapView;
import com.telviren.innovation.ncovi.R;

import d.b.h.a.g_2;

import g.a.b;
import g.a.c_2;

import app.home.map.LocationSettingsDialogListener;
import app.home.map.PermissionDialogCancelListener;
import app.util.StringUtils;

/**
 * Builds the binder that fills this activity's view fields and wires its three click handlers.
 */
public class MapsDetailsActivity$$ViewBinder<T extends com.telviren.innovation.covid19vnpt.ui.home.MapsDetailsActivity> implements c_2 {
  @Override
  public Unbinder a(b finder, Object target, Object source) {
    MapsDetailsActivity activity = (MapsDetailsActivity) target;
    return new MapsDetailsBinder<>(activity, finder, source);
  }

  public static class MapsDetailsBinder<T extends com.telviren.innovation.covid19vnpt.ui.home.MapsDetailsActivity> implements Unbinder {
    public T target;

    public View viewBtnBack;

    public View viewScrollThongTinDich;

    public View viewBtnReload;

    public MapsDetailsBinder(final T target, b finder, Object source) {
      this.target = target;

      View view;
      view = finder.a(source, R.id.btnBack, "field 'btnBack' and method 'onBackClicked'");
      target.btnBack = (ImageView) view;
      viewBtnBack = view;
      view.setOnClickListener(new g.a.a() {
        @Override
        public void a(View clickedView) {
          // Back here just finishes the activity, unlike the tab-based back handling of the
          // declaration screen.
          target.finish();
        }
      });
      target.mapView = finder.a(source, R.id.mapView, "field 'mapView'", MapView.class);
      target.tvName = finder.a(source, R.id.tvName, "field 'tvName'", TextView.class);
      target.tvAddress = finder.a(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
      target.tvVerifyDate = finder.a(source, R.id.tvVerifyDate, "field 'tvVerifyDate'", TextView.class);
      target.tvNote = finder.a(source, R.id.tvNote, "field 'tvNote'", TextView.class);
      // Looked up only to check that the view exists
      LinearLayout llThongTinDich = finder.a(source, R.id.llThongTinDich, "field 'llThongTinDich'", LinearLayout.class);
      view = finder.a(source, R.id.scrollThongTinDich, "field 'scrollThongTinDich' and method 'onThongTinDichClicked'");
      target.scrollThongTinDich = (ScrollView) view;
      viewScrollThongTinDich = view;
      view.setOnClickListener(new g.a.a() {
        @Override
        public void a(View clickedView) {
          // Tapping the info panel only hides it.
          target.scrollThongTinDich.setVisibility(View.GONE);
        }
      });
      view = finder.a(source, R.id.btnReload, "field 'btnReload' and method 'onClickReload'");
      target.btnReload = (ImageView) view;
      viewBtnReload = view;
      view.setOnClickListener(new g.a.a() {
        @Override
        public void a(View clickedView) {
          // When GPS is on, reload hides the panel, drops the cached list and starts a fresh
          // location load. It then locks the button for the 60 s cooldown before setting up the
          // map again.
          MapsDetailsActivity activity = target;
          try {
            activity.scrollThongTinDich.setVisibility(View.GONE);
            if (StringUtils.isGpsEnabled(activity)) {
              if (activity.locations != null) {
                // locations is null until the first fetch completes.
                activity.locations.clear();
              }
              activity.loadLocation();
              activity.setReloadButtonState(false);
              activity.reloadTimer.start();
              activity.setupMap();
            } else {
              try {
                // With GPS off, no reload happens. The user is asked to enable GPS: yes goes to
                // LocationSettingsDialogListener and cancel goes to
                // PermissionDialogCancelListener.
                g_2.a builder = new g_2.a(activity);
                builder.a(R.string.gps_enable_warning);
                // Dialog is not cancelable
                builder.a.m = false;
                builder.b(R.string.yes_btn, new LocationSettingsDialogListener(activity));
                builder.a(R.string.cancel_btn, new PermissionDialogCancelListener(activity));
                builder.a().show();
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
    }

    @Override
    public void a() {
      T target = this.target;
      // A second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // llThongTinDich was never stored on the activity, so there is nothing to clear for it.
      target.btnBack = null;
      target.mapView = null;
      target.tvName = null;
      target.tvAddress = null;
      target.tvVerifyDate = null;
      target.tvNote = null;
      target.scrollThongTinDich = null;
      target.btnReload = null;

      // Clearing the listeners releases the handlers, which hold the activity.
      viewBtnBack.setOnClickListener(null);
      viewBtnBack = null;
      viewScrollThongTinDich.setOnClickListener(null);
      viewScrollThongTinDich = null;
      viewBtnReload.setOnClickListener(null);
      viewBtnReload = null;

      this.target = null;
    }
  }
}

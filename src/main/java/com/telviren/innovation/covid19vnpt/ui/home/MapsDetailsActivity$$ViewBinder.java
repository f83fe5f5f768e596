/*
 * Connects the map detail screen's layout views to the activity's public fields and attaches three
 * click handlers: the back image finishes the activity, a tap on the info panel hides it, and the
 * reload image either restarts location loading or, with GPS off, asks the user through a dialog.
 * The three clicked views are also kept here so unbind can detach their listeners after clearing
 * the activity's fields.
 */
package com.telviren.innovation.covid19vnpt.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mapbox.mapboxsdk.maps.MapView;
import com.telviren.innovation.ncovi.R;

import android.support.v7.app.AlertDialog;

import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;

import app.home.map.LocationSettingsDialogListener;
import app.home.map.PermissionDialogCancelListener;
import app.util.StringUtils;

public class MapsDetailsActivity$$ViewBinder<T extends com.telviren.innovation.covid19vnpt.ui.home.MapsDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MapsDetailsActivity activity = (MapsDetailsActivity) target;
    // Binding a target that is not a MapsDetailsActivity throws ClassCastException.
    return new MapsDetailsBinder<>(activity, finder, source);
  }

  public static class MapsDetailsBinder<T extends com.telviren.innovation.covid19vnpt.ui.home.MapsDetailsActivity> implements Unbinder {
    public T target;

    /**
     * These three view references exist only for unbind, which removes their listeners.
     */
    public View viewBtnBack;

    public View viewScrollThongTinDich;

    public View viewBtnReload;

    public MapsDetailsBinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBackClicked'");
      target.btnBack = (ImageView) view;
      viewBtnBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // Closes the screen directly without going through onBackPressed.
          target.finish();
        }
      });
      target.mapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
      target.tvAddress = finder.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
      target.tvVerifyDate = finder.findRequiredViewAsType(source, R.id.tvVerifyDate, "field 'tvVerifyDate'", TextView.class);
      target.tvNote = finder.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
      // Looked up only to check that the view exists
      LinearLayout llThongTinDich = finder.findRequiredViewAsType(source, R.id.llThongTinDich, "field 'llThongTinDich'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.scrollThongTinDich, "field 'scrollThongTinDich' and method 'onThongTinDichClicked'");
      target.scrollThongTinDich = (ScrollView) view;
      viewScrollThongTinDich = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // The panel hides itself when tapped; updateMarkers and reload hide it the same way.
          target.scrollThongTinDich.setVisibility(View.GONE);
        }
      });
      view = finder.findRequiredView(source, R.id.btnReload, "field 'btnReload' and method 'onClickReload'");
      target.btnReload = (ImageView) view;
      viewBtnReload = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // Reload runs in this order: hide the panel, empty the old point list, start a new load,
          // grey out the button and start the 60-second timer whose onFinish re-enables it, then
          // show the loading dialog. A tap at 0 s thus leaves reload unusable until 60 s.
          MapsDetailsActivity activity = target;
          try {
            activity.scrollThongTinDich.setVisibility(View.GONE);
            if (StringUtils.isGpsEnabled(activity)) {
              // locations stays null until the first background fetch has stored a list.
              if (activity.locations != null) {
                activity.locations.clear();
              }
              activity.loadLocation();
              activity.setReloadButtonState(false);
              activity.reloadTimer.start();
              activity.setupMap();
            } else {
              // With GPS off nothing is reloaded and the button stays enabled; the dialog hands
              // the choice to LocationSettingsDialogListener or PermissionDialogCancelListener.
              try {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(R.string.gps_enable_warning);
                // Dialog is not cancelable
                builder.setCancelable(false);
                // As the dialog can't be dismissed by back or an outside touch, the user must
                // press one of these two buttons.
                builder.setPositiveButton(R.string.yes_btn, new LocationSettingsDialogListener(activity));
                builder.setNegativeButton(R.string.cancel_btn, new PermissionDialogCancelListener(activity));
                builder.create().show();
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
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnBack = null;
      target.mapView = null;
      target.tvName = null;
      target.tvAddress = null;
      target.tvVerifyDate = null;
      target.tvNote = null;
      target.scrollThongTinDich = null;
      target.btnReload = null;

      // Detaching the listeners drops their anonymous classes' references to the activity.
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

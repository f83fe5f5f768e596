/*
 * Shows a map screen that finds the device's current location, centers the map on it, and lets the
 * user register it before moving on. onCreateView binds views through the generated binder, sets
 * up Mapbox and calls requestLocation. That method shows a spinner, asks LocationFinder for a fix,
 * stores it in locationAddress and hands it to the map on the UI thread. The binder's reload
 * handler calls requestLocation again, greys out the reload button and starts countDownTimer,
 * whose onFinish re-enables it. Each fragment lifecycle callback is forwarded to the MapView,
 * which needs them to load, pause and release the map.
 */
package com.telviren.innovation.covid19vnpt.ui.category.giamsat;

import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.maps.MapView;
import com.telviren.innovation.covid19vnpt.model.dto.LocationAddress;
import com.telviren.innovation.ncovi.R;

import covid.location.LocationFinder;
import app.util.StringUtils;
import app.scan.supervision.CurrentLocationMapCallback;

import app.base.BaseFragment;
import android.support.v4.content.ContextCompat;

public class DangKyLocationFragment extends BaseFragment {

    public Unbinder unbinder;
    /**
     * Last fix from requestLocation; null until one arrives, and read by the binder's register
     * handler when saving.
     */
    public LocationAddress locationAddress;

    @BindView(R.id.mapView)
    public MapView mapView;

    @BindView(R.id.btnBack)
    public ImageView btnBack;

    @BindView(R.id.btnReload)
    public ImageView btnReload;

    @BindView(R.id.tvDescription)
    public TextView tvDescription;


    // Re-enables the reload button one minute after it was disabled.
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        // Ticks arrive once a second but are unused; only the end of the countdown matters.
        public void onTick(long millisUntilFinished) {
        }

        // If the fragment is detached by then, the button is left as it is; otherwise the update
        // is posted to the UI thread because it touches a view.
        public void onFinish() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            updateReloadButton(true);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        }
    };

    /**
     * Enabled state and tint change together: colorPrimary when tappable, md_grey_400 while
     * waiting. SRC_IN recolors the icon but keeps its shape. Nothing changes without an attached
     * activity, since the colors are read through it.
     */
    public final void updateReloadButton(boolean isEnabled) {
        try {
            if (getActivity() != null) {
                if (isEnabled) {
                    btnReload.setEnabled(true);
                    btnReload.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                } else {
                    btnReload.setEnabled(false);
                    btnReload.setColorFilter(ContextCompat.getColor(getActivity(), R.color.md_grey_400), PorterDuff.Mode.SRC_IN);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public DangKyLocationFragment() {
    }

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static DangKyLocationFragment newInstance() {
        Bundle args = new Bundle();
        DangKyLocationFragment fragment = new DangKyLocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_register_giam_sat, container, false);
        // Runs the generated binder, which also installs the button handlers; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        if (getActivity() != null) {
            // Initializes Mapbox with the access token from resources before the map receives
            // onCreate.
            Mapbox.getInstance(getActivity(), getString(R.string.mapbox_access_token));
        }
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
        }

        try {
            // FROM_HTML_MODE_COMPACT exists from API 24 on; older versions use the one-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvDescription.setText(Html.fromHtml(getString(R.string.description_location_register), Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvDescription.setText(Html.fromHtml(getString(R.string.description_location_register)));
            }
            // Inside the same try, so an exception while setting the description also skips this
            // first location request.
            requestLocation();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return view;
    }

    public final void requestLocation() {
        try {
            // Without location access, nothing happens, not even the spinner.
            if (!StringUtils.canRequestLocation(getActivity())) {
                return;
            }
            if (getActivity() != null) {
                getActivity().runOnUiThread(this::showProgressDialog);
            }
            LocationFinder.LocationCallback locationCallback = new LocationFinder.LocationCallback() {
                @Override
                public void onLocation(Location location) {
                    // A null fix only closes the spinner; locationAddress and the map keep their
                    // earlier values.
                    if (location == null) {
                        dismissProgressDialog();
                        return;
                    }
                    // Stored before the map update, so a register tap sees the new coordinates as
                    // soon as the fix arrives.
                    locationAddress = new LocationAddress(location.getLatitude(), location.getLongitude());
                    // The thread only posts back to the UI thread, so the spinner dismissal and
                    // map update both run on the main thread.
                    Thread backGroundThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissProgressDialog();
                                            if (locationAddress != null) {
                                                double lat = locationAddress.getLatitude();
                                                double lon = locationAddress.getLongitude();
                                                if (mapView != null) {
                                                    // getMapAsync hands the map to the callback once it
                                                    // is ready, together with the fix's latitude and
                                                    // longitude.
                                                    mapView.getMapAsync(new CurrentLocationMapCallback(DangKyLocationFragment.this, lat, lon, true));
                                                }
                                            }
                                        }
                                    });
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    });
                    backGroundThread.start();
                }
            };
            LocationFinder locationFinder = new LocationFinder();
            locationFinder.requestLocation(getActivity(), locationCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * One dialog is created and then reused, so repeated calls, as from requestLocation and the
     * reload handler, re-show it instead of stacking dialogs. Touches outside cannot close it; it
     * stays until dismissProgressDialog runs.
     */
    public void showProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.show();
                return;
            }
            progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_DARK);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("");
            progressDialog.setMessage(getString(R.string.text_loading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * It can be called from any thread because it posts to the UI thread. It does nothing if the
     * activity is gone or no dialog is showing.
     */
    public void dismissProgressDialog() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once onDestroyView has run, unbind has set mapView to null, so this call is skipped and
        // the map is not destroyed twice.
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (countDownTimer != null) {
            // Cancelling stops a pending onFinish from running against a destroyed fragment.
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is destroyed with the view, before unbind clears the reference.
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Unbind throws if called twice, so each bound view must pair with exactly one
        // onDestroyView.
        unbinder.unbind();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            // Writes the map's state into the same bundle that a later onCreateView passes to
            // mapView.onCreate.
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }
}

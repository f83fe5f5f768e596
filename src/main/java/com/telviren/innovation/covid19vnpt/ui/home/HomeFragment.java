/*
 * A fragment that shows case statistics for Vietnam or the world, a recommendations strip, and a
 * Mapbox map centered on the device location. onCreateView binds views, sets up the list,
 * pull-to-refresh and panel touch handling, then starts loadStatistics and requestLocation.
 * Statistics are fetched on a worker thread into static CovidStatistics fields and rendered on the
 * UI thread for the selected region. Location flows through LocationFinder, LocationListener2,
 * LocationFetchTask and LocationUpdateTask to moveCamera. Each reload button stays disabled while
 * its 60-second CountDownTimer runs, both loads share one progress dialog and the refresh spinner,
 * and the map lifecycle events are forwarded to mapView.
 */
package com.telviren.innovation.covid19vnpt.ui.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.telviren.innovation.covid19vnpt.adapter.AdapterKhuyenCao;
import com.telviren.innovation.covid19vnpt.model.dto.LocationAddress;
import com.telviren.innovation.covid19vnpt.model.dto.RecomenderDTO;
import com.telviren.innovation.covid19vnpt.model.param.ThongTinDichBenhParam;
import com.telviren.innovation.covid19vnpt.model.response.location.LocationDichObject;
import com.telviren.innovation.covid19vnpt.model.response.thongtin.ThongTinNhiemBenh;
import com.telviren.innovation.covid19vnpt.ui.customview.CustomScrollView;
import com.telviren.innovation.ncovi.R;

import android.support.v4.app.Fragment;
import android.support.v4.view.animation.FastOutSlowInInterpolator;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import app.model.gson.NCoviApiUtils;
import covid.enums.RegionScope;
import covid.location.LocationFinder;
import app.ui.decoration.SpacingItemDecoration;
import app.home.map.DeclareDialogRunnable;
import app.home.map.HomeBearingAnimator;
import app.home.map.HomeCenterAnimator;
import app.home.map.HomeTiltAnimator;
import app.home.map.HomeWarningCallback;
import app.home.map.HomeZoomAnimator;
import app.home.map.LocationPermissions;
import app.home.map.ScrollLockTouchListener;
import app.util.AppConstants;
import app.util.CovidStatistics;
import app.util.StringUtils;

import permissions.dispatcher.PermissionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeFragment extends Fragment {
    @BindView(R.id.tv_time_update)
    public TextView tvTimeUpdate;
    @BindView(R.id.post_rv)
    public RecyclerView postRv;
    /**
     * The one-entry list built in onCreateView and handed to AdapterKhuyenCao.
     */
    public List<RecomenderDTO> recomenderList;
    public AdapterKhuyenCao adapter;
    @BindView(R.id.btnWorld)
    public TextView btnWorld;
    @BindView(R.id.btnVietNam)
    public TextView btnVietNam;
    @BindView(R.id.tv_title_contry)
    public TextView tvTitleContry;
    @BindView(R.id.tvNumberNhiem)
    public TextView tvNumberNhiem;
    @BindView(R.id.tvNhiemIncrese)
    public TextView tvNhiemIncrese;
    @BindView(R.id.tvNumberDie)
    public TextView tvNumberDie;
    @BindView(R.id.tvDieIncrese)
    public TextView tvDieIncrese;
    @BindView(R.id.tvNumberBinhPhuc)
    public TextView tvNumberBinhPhuc;
    @BindView(R.id.tvNumberBinhPhucIncrese)
    public TextView tvNumberBinhPhucIncrese;
    @BindView(R.id.swipeRefreshHome)
    public SwipeRefreshLayout swipeRefreshHome;
    @BindView(R.id.homeScrollView)
    public CustomScrollView homeScrollView;
    /**
     * Mirrors the pull-to-refresh spinner. It is cleared when a statistics result reaches the UI
     * thread, or when either statistics request throws.
     */
    public boolean isRefreshing = false;
    /**
     * showProgress creates this lazily and reuses it; both reload paths share it. loadStatistics
     * dismisses it when its worker ends.
     */
    public ProgressDialog progressDialog;
    @BindView(R.id.btnDetails)
    public TextView btnDetails;
    @BindView(R.id.btnReload)
    public ImageView btnReload;
    @BindView(R.id.btnReloadSoLieu)
    public ImageView btnReloadSoLieu;
    @BindView(R.id.btnDetailsMaps)
    public TextView btnDetailsMaps;
    @BindView(R.id.tv_copy_right)
    public TextView tvCopyRight;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvAddress)
    public TextView tvAddress;
    @BindView(R.id.tvVerifyDate)
    public TextView tvVerifyDate;
    @BindView(R.id.tvNote)
    public TextView tvNote;
    @BindView(R.id.mapView)
    public MapView mapView;
    @BindView(R.id.scrollThongTinDich)
    public ScrollView scrollThongTinDich;
    /**
     * The default matches the Vietnam button styling applied in onCreateView. loadStatistics reads
     * this when new data arrives to choose which set to render.
     */
    public RegionScope region = RegionScope.VIETNAM;
    /**
     * animateToFeature reads the camera position from this, so it must be set before that call.
     */
    public MapboxMap mapboxMap;
    /**
     * LocationFetchTask writes this from its worker thread, and the reload button clears it on the
     * UI thread.
     */
    public List<LocationDichObject> infectionLocations;
    public FeatureCollection featureCollection;
    public GeoJsonSource geoJsonSource;
    public MapboxMap.OnMapClickListener mapListener;
    /**
     * Keeps the running camera animation so the next animateToFeature can cancel it first.
     */
    public AnimatorSet animatorSet;
    /**
     * LocationListener2 sets this from each non-null fix, and LocationUpdateTask reads it to
     * center the map.
     */
    public LocationAddress lastLocation;
    public android.support.v7.app.AlertDialog dialogHelper;
    /**
     * Runs 60000 ms in total with 1000 ms ticks. onTick does nothing, so the timer only delays
     * re-enabling btnReload by 60 seconds after each start.
     */
    public CountDownTimer reloadTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // onFinish can fire after the fragment has detached. Without an activity, the button
            // state is left unchanged.
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            onLocationReloadTick(HomeFragment.this, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        }
    };
    /**
     * The same 60-second delay, applied to btnReloadSoLieu; its click handler starts this timer.
     */
    public CountDownTimer statisticsTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            onStatsReloadTick(HomeFragment.this, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        }
    };
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;

    /**
     * A checked box gives view the enabled state and the selector_btn_login background. Otherwise
     * view is disabled with the grey selector.
     */
    public static void updateButtonState(HomeFragment fragment, TextView view, CheckBox box) {
        if (box.isChecked()) {
            view.setEnabled(true);
            view.setBackground(fragment.getResources().getDrawable(R.drawable.selector_btn_login));
        } else {
            view.setEnabled(false);
            view.setBackground(fragment.getResources().getDrawable(R.drawable.selector_btn_login_gray));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager adds the returned view to container.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Every @BindView field is null until this call returns.
        unbinder = ButterKnife.bind(this, view);
        if (getContext() != null)
            AppConstants.showPopup = getContext().getSharedPreferences("AUTO_SHOW_POPUP", Context.MODE_PRIVATE).getBoolean("SHOW", true);
        Mapbox.getInstance(getContext(), getString(R.string.mapbox_access_token));
        // MapView needs each host lifecycle event forwarded to it. This is the onCreate step; the
        // overrides at the end of the class supply the rest.
        mapView.onCreate(savedInstanceState);
        mapView.setOnTouchListener(new ScrollLockTouchListener(this));
        // From API 24 the Html.fromHtml overload that takes flags is used; older releases only
        // have the single-argument form. The same split repeats for the next two texts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvCopyRight.setText(Html.fromHtml(getString(R.string.copy_right), Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvCopyRight.setText(Html.fromHtml(getString(R.string.copy_right)));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            btnDetails.setText(Html.fromHtml(getString(R.string.view_detail), Html.FROM_HTML_MODE_COMPACT));
        } else {
            btnDetails.setText(Html.fromHtml(getString(R.string.view_detail)));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            btnDetailsMaps.setText(Html.fromHtml(getString(R.string.view_expand_map), Html.FROM_HTML_MODE_COMPACT));
        } else {
            btnDetailsMaps.setText(Html.fromHtml(getString(R.string.view_expand_map)));
        }
        if (AppConstants.showPopup) {
            ((Activity) getContext()).runOnUiThread(new DeclareDialogRunnable(this, getContext()));
        }
        //khuyen cao phong dich
        recomenderList = new ArrayList<>();
        // The adapter starts with this single hard-coded entry.
        RecomenderDTO recomenderDTO = new RecomenderDTO();
        recomenderDTO.setUris("f");
        recomenderDTO.setTime("07/03/2020");
        recomenderDTO.setTitle("Khuyến cáo phòng chống dịch bệnh");
        recomenderList.add(recomenderDTO);
        adapter = new AdapterKhuyenCao(getContext(), recomenderList);
        // item clicks do nothing
        adapter.itemListener = new AdapterKhuyenCao.OnItemClickListener() {
        };
        // The _5sdp dimension is resolved to pixels for the spacing decoration between list items.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen._5sdp);
        postRv.addItemDecoration(new SpacingItemDecoration(spacingInPixels));
        getContext();
        // horizontal, not reversed
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 0, false);
        postRv.setLayoutManager(layoutManager);
        postRv.setClipToPadding(false);
        // setHasFixedSize tells RecyclerView that adapter changes will not change the list's own
        // size.
        postRv.setHasFixedSize(true);
        postRv.setAdapter(adapter);
        swipeRefreshHome.setColorSchemeResources(R.color.colorPrimary);
        // isRefreshing belongs to the fragment, not the view, so a load still running when the
        // view is rebuilt shows its spinner again.
        swipeRefreshHome.setRefreshing(isRefreshing);
        swipeRefreshHome.setOnRefreshListener(() -> {
            // An offline pull ends the spinner at once and shows a toast. An online pull hides the
            // info panel and restarts both loads, and the statistics result clears the spinner.
            if (getActivity() == null)
                return;
            boolean isNetWork = StringUtils.isNetworkAvailable(getActivity());
            if (isNetWork) {
                setRefreshing(true);
                scrollThongTinDich.setVisibility(View.GONE);
                loadStatistics();
                requestLocation();
            } else {
                setRefreshing(false);
                Toast.makeText(getContext(), R.string.no_connection, Toast.LENGTH_SHORT).show();
            }
        });
        btnVietNam.setBackground(getResources().getDrawable(R.drawable.background_btn_vietname));
        btnVietNam.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vietnam_success, 0, 0, 0);
        btnWorld.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_world_gray, 0, 0, 0);
        scrollThongTinDich.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the panel handle the touch itself. Outer refresh and
                // scrolling are paused from the press until release or cancel, so dragging inside
                // the panel does not trigger them.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://ở đây bạn nên cho disable màn hình chính để khỏi bị refresh và prevent
                        swipeRefreshHome.setEnabled(false);
                        homeScrollView.setEnableScrolling(false);
                        break;
                    case MotionEvent.ACTION_UP://đoạn này bạn enable lại scroll và swipe cho main screen
                    case MotionEvent.ACTION_CANCEL:
                        swipeRefreshHome.setEnabled(true);
                        homeScrollView.setEnableScrolling(true);
                        break;
                }
                return false;
            }
        });
        // Both initial loads run again each time the view is created.
        loadStatistics();
        requestLocation();
        return view;
    }

    /**
     * Posts to the UI thread, so the statistics worker can call it directly. It does nothing when
     * detached or before showProgress has created the dialog.
     */
    public void dismissProgress() {
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null)
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * getMapAsync defers the camera work to HomeWarningCallback until the map is ready.
     */
    public static void moveCamera(HomeFragment fragment, double latitude, double longitude, boolean isResetZoom) {
        fragment.mapView.getMapAsync(new HomeWarningCallback(fragment, latitude, longitude, isResetZoom));
    }

    public final void loadStatistics() {
        try {
            if (getActivity() == null)
                return;
            boolean isNetWork = StringUtils.isNetworkAvailable(getActivity());
            // Offline, this only shows a toast. The worker still starts, and a failing request
            // ends in its catch, which stops the spinner and dismisses the progress dialog.
            if (!isNetWork) {
                Toast.makeText(getActivity(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
            }
            // Each call starts a new thread. Overlapping calls each write CovidStatistics and each
            // post their own UI update.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ThongTinDichBenhParam paramVietNam = new ThongTinDichBenhParam(RegionScope.VIETNAM.label);
                        ThongTinDichBenhParam paramWorld = new ThongTinDichBenhParam(RegionScope.WORLD.label);
                        // An exception from either request skips the whole UI block below. The
                        // catch at the end then stops the refresh spinner and progress dialog, and
                        // the old numbers remain.
                        ThongTinNhiemBenh vietnamStats = NCoviApiUtils.postThongTinDichBenh2(getActivity(), paramVietNam);
                        ThongTinNhiemBenh worldStats = NCoviApiUtils.postThongTinDichBenh2(getActivity(), paramWorld);
                        // Results are dropped if the fragment detached while the requests ran.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs on the UI thread after both requests have returned. The
                                    // field and the spinner are both cleared, just as
                                    // setRefreshing(false) would.
                                    isRefreshing = false;
                                    if (swipeRefreshHome != null) {
                                        swipeRefreshHome.setRefreshing(false);
                                    }
                                    dismissProgress();

                                    // The Vietnam and world stores sit in separate tries. A null
                                    // result skips only that region's values, which keep their
                                    // previous contents.
                                    try {
                                        CovidStatistics.vnInfected = vietnamStats.getNhiembenhTotal();
                                        CovidStatistics.vnInfectedChange = vietnamStats.getNhiembenhChange();
                                        CovidStatistics.vnDeaths = vietnamStats.getTuvongTotal();
                                        CovidStatistics.vnDeathsChange = vietnamStats.getTuvongChange();
                                        CovidStatistics.vnRecovered = vietnamStats.getBinhphucTotal();
                                        CovidStatistics.vnRecoveredChange = vietnamStats.getBinhphucChange();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        CovidStatistics.worldInfected = worldStats.getNhiembenhTotal();
                                        CovidStatistics.worldInfectedChange = worldStats.getNhiembenhChange();
                                        CovidStatistics.worldDeaths = worldStats.getTuvongTotal();
                                        CovidStatistics.worldDeathsChange = worldStats.getTuvongChange();
                                        CovidStatistics.worldRecovered = worldStats.getBinhphucTotal();
                                        CovidStatistics.worldRecoveredChange = worldStats.getBinhphucChange();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    Date loadedDate;
                                    // A null result or a zero timestamp falls back to the current
                                    // time. Otherwise the value is read as seconds; for example,
                                    // 90 becomes 90000 ms. The long literal keeps the
                                    // multiplication in long arithmetic.
                                    if (vietnamStats == null || vietnamStats.getThoigiancapnhat() == 0) {
                                        loadedDate = new Date();
                                    } else {
                                        long time = (vietnamStats.getThoigiancapnhat() * 1000L);
                                        loadedDate = new Date(time);
                                    }
                                    // The pattern gives hours:minutes, day/month with no year, in
                                    // the default locale and time zone.
                                    String reportDateStr = new SimpleDateFormat("HH:mm, dd/MM").format(loadedDate.getTime());
                                    if (tvTimeUpdate != null)
                                        tvTimeUpdate.setText(reportDateStr);

                                    // Renders the set for the region selected now, which the World
                                    // and Vietnam handlers may have changed while the requests
                                    // ran.
                                    if (region == RegionScope.VIETNAM) {
                                        updateVietnamStats();
                                    } else if (region == RegionScope.WORLD) {
                                        updateWorldStats();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On failure, the spinner is stopped on the UI thread if the fragment is
                        // still attached. dismissProgress does its own thread switch.
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(() -> setRefreshing(false));
                        }
                        dismissProgress();
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts one location request through LocationFinder, with LocationListener2 carrying the fix
     * back into this fragment. When attached and lacking location permission, it returns without
     * requesting.
     */
    public void requestLocation() {
        try {
            if (getActivity() != null && !StringUtils.isLocationPermitted(getActivity())) {
                return;
            }
            LocationListener2 callback = new LocationListener2(this);
            LocationFinder locationFinder = new LocationFinder();
            locationFinder.requestLocation(getActivity(), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 5: location reload, 4: open the map
        if (requestCode != 5 && requestCode != 4) {
            return;
        }
        // The grant counts only when all results are granted. Code 5 then continues to
        // startLocating, and code 4 to openMaps.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            if (requestCode == 5) {
                startLocating();
            } else {
                openMaps();
            }
        } else if (requestCode == 5 && PermissionUtils.shouldShowRequestPermissionRationale(this, LocationPermissions.LOCATION_PERMISSIONS_BACKUP)) {
        } else if (requestCode == 4 && PermissionUtils.shouldShowRequestPermissionRationale(this, LocationPermissions.LOCATION_PERMISSIONS)) {
        } else {
            // A denial that still allows a rationale does nothing. A denial with no rationale to
            // show, as after the user chooses not to be asked again, opens the app settings
            // dialog.
            try {
                showSettingsDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A non-cancelable prompt: Yes opens the system location-source settings and Cancel closes it.
     * Nothing here re-runs the location request when the user comes back.
     */
    public final void showGpsDialog() {
        try {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.gps_enable_warning);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.yes_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)); //intent to GPS settings
                }
            });
            builder.setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A prompt that leads to this app's details page in system settings, where denied permissions
     * can be granted. The package URI selects that page.
     */
    public final void showSettingsDialog() {
        try {
            if (getActivity() == null)
                return;
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.open_setting_warning);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.goto_settings_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (getActivity() == null)
                        return;
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    getActivity().startActivity(intent);
                }
            });
            builder.setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the Vietnam values from CovidStatistics into the six statistic views, adding a "+ "
     * prefix to the change values. All six writes are skipped if any view is unbound.
     */
    public final void updateVietnamStats() {
        try {
            if (tvNumberNhiem != null && tvNhiemIncrese != null && tvDieIncrese != null
                    && tvNumberDie != null & tvNumberBinhPhuc != null && tvNumberBinhPhucIncrese != null) {
                tvNumberNhiem.setText(StringUtils.formatNumber(String.valueOf(CovidStatistics.vnInfected)));
                tvNhiemIncrese.setText("+ " + StringUtils.formatNumber(String.valueOf(CovidStatistics.vnInfectedChange)));
                tvNumberDie.setText(StringUtils.formatNumber(String.valueOf(CovidStatistics.vnDeaths)));
                tvDieIncrese.setText("+ " + StringUtils.formatNumber(String.valueOf(CovidStatistics.vnDeathsChange)));
                tvNumberBinhPhuc.setText(StringUtils.formatNumber(String.valueOf(CovidStatistics.vnRecovered)));
                tvNumberBinhPhucIncrese.setText("+ " + StringUtils.formatNumber(String.valueOf(CovidStatistics.vnRecoveredChange)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The world counterpart has no null test. An unbound view raises an exception that the catch
     * prints, and setText calls made before it still take effect.
     */
    public final void updateWorldStats() {
        try {
            tvNumberNhiem.setText(StringUtils.formatNumber(String.valueOf(CovidStatistics.worldInfected)));
            tvNhiemIncrese.setText("+ " + StringUtils.formatNumber(String.valueOf(CovidStatistics.worldInfectedChange)));
            tvNumberDie.setText(StringUtils.formatNumber(String.valueOf(CovidStatistics.worldDeaths)));
            tvDieIncrese.setText("+ " + StringUtils.formatNumber(String.valueOf(CovidStatistics.worldDeathsChange)));
            tvNumberBinhPhuc.setText(StringUtils.formatNumber(String.valueOf(CovidStatistics.worldRecovered)));
            tvNumberBinhPhucIncrese.setText("+ " + StringUtils.formatNumber(String.valueOf(CovidStatistics.worldRecoveredChange)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enabled shows a colorPrimary tint and disabled shows md_grey_400. A detached fragment is
     * skipped because ContextCompat needs the activity.
     */
    public final void setLocationReloadEnabled(boolean enabled) {
        if (getActivity() == null)
            return;
        try {
            if (enabled) {
                btnReload.setEnabled(true);
                btnReload.setColorFilter(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            } else {
                btnReload.setEnabled(false);
                btnReload.setColorFilter(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.md_grey_400),
                        PorterDuff.Mode.SRC_IN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs four 1950 ms animations together with the same easing. The center moves from the
     * current target to the feature's point, zoom goes to the given level, and bearing and tilt
     * return to 0. A set still running from a previous call is cancelled first, so two sets never
     * drive the camera at once.
     */
    public final void animateToFeature(Feature feature, double zoom) {
        CameraPosition position = mapboxMap.getCameraPosition();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        Animator[] animators = new Animator[4];
        LatLng start = position.target;
        Point point = (Point) feature.geometry();
        LatLng end = point == null ? null : new LatLng(point.latitude(), point.longitude());
        ValueAnimator centerAnimator = ValueAnimator.ofObject(new LatLngEvaluator(), start, end);
        centerAnimator.setDuration(1950L);
        centerAnimator.setInterpolator(new FastOutSlowInInterpolator());
        centerAnimator.addUpdateListener(new HomeCenterAnimator(this));
        animators[0] = centerAnimator;
        ValueAnimator zoomAnimator = ValueAnimator.ofFloat((float) position.zoom, (float) zoom);
        zoomAnimator.setDuration(1950L);
        zoomAnimator.setInterpolator(new FastOutSlowInInterpolator());
        zoomAnimator.addUpdateListener(new HomeZoomAnimator(this));
        animators[1] = zoomAnimator;
        ValueAnimator bearingAnimator = ValueAnimator.ofFloat((float) position.bearing, 0f);
        bearingAnimator.setDuration(1950L);
        bearingAnimator.setInterpolator(new FastOutSlowInInterpolator());
        bearingAnimator.addUpdateListener(new HomeBearingAnimator(this));
        animators[2] = bearingAnimator;
        ValueAnimator tiltAnimator = ValueAnimator.ofFloat((float) position.tilt, 0f);
        tiltAnimator.setDuration(1950L);
        tiltAnimator.setInterpolator(new FastOutSlowInInterpolator());
        tiltAnimator.addUpdateListener(new HomeTiltAnimator(this));
        animators[3] = tiltAnimator;
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    /**
     * The statistics-button twin of setLocationReloadEnabled, with the same tints and detached
     * check.
     */
    public final void setStatsReloadEnabled(boolean enabled) {
        if (getActivity() == null)
            return;
        try {
            if (enabled) {
                btnReloadSoLieu.setEnabled(true);
                btnReloadSoLieu.setColorFilter(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            } else {
                btnReloadSoLieu.setEnabled(false);
                btnReloadSoLieu.setColorFilter(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.md_grey_400),
                        PorterDuff.Mode.SRC_IN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps isRefreshing and the spinner in step; the field still updates when the view is gone.
     */
    public final void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
        if (swipeRefreshHome != null) {
            swipeRefreshHome.setRefreshing(refreshing);
        }
    }

    /**
     * Reached after a backup-permission grant or from the reload button. It runs the same reload
     * steps as the button but leaves infectionLocations unchanged.
     */
    public void startLocating() {
        try {
            if (getActivity() != null) {
                boolean isGpsEnable = StringUtils.isGpsEnabled(getActivity());
                if (isGpsEnable) {
                    setLocationReloadEnabled(false);
                    reloadTimer.start();
                    showProgress();
                    requestLocation();
                } else {
                    showGpsDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the dialog once, then shows it again on later calls. Posting to the UI thread lets
     * click handlers and workers call this, but getActivity() must be non-null.
     */
    public void showProgress() {
        getActivity().runOnUiThread(() -> {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_HOLO_DARK);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setTitle("");
                progressDialog.setMessage(getString(R.string.text_loading));
                progressDialog.setIndeterminate(true);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            progressDialog.show();
        });
    }

    /**
     * Timer callbacks pass true here, which re-enables the location reload button.
     */
    public static void onLocationReloadTick(HomeFragment fragment, boolean enabled) {
        fragment.setLocationReloadEnabled(enabled);
    }

    public static void onStatsReloadTick(HomeFragment fragment, boolean enabled) {
        fragment.setStatsReloadEnabled(enabled);
    }

    /**
     * The map screen opens only with GPS on; otherwise the GPS prompt shows.
     */
    public void openMaps() {
        if (getActivity() == null)
            return;
        if (!StringUtils.isGpsEnabled(getActivity())) {
            showGpsDialog();
        } else {
            startActivity(new Intent(getActivity(), MapsDetailsActivity.class));
        }
    }

    /**
     * Interpolates latitude and longitude linearly: from (10, 100) to (20, 110) at fraction 0.25
     * it gives (12.5, 102.5). The same LatLng object is returned on every frame, so a caller must
     * read it before the next evaluate call.
     */
    public static class LatLngEvaluator implements TypeEvaluator {
        public final LatLng latLng = new LatLng();

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            LatLng start = (LatLng) startValue;
            LatLng end = (LatLng) endValue;
            latLng.setLatitude(start.getLatitude() + (end.getLatitude() - start.getLatitude()) * fraction);
            latLng.setLongitude(start.getLongitude() + (end.getLongitude() - start.getLongitude()) * fraction);
            return latLng;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        mapListener = null;
        // Cancelling both timers keeps their onFinish from touching the buttons after destruction.
        statisticsTimer.cancel();
        reloadTimer.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapView != null) {
            mapView.onDestroy();
        }
        // unbind nulls mapView, so when this runs before onDestroy, the map check there is
        // skipped. A binding can be unbound only once.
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
        // This and the remaining overrides forward the matching lifecycle event to mapView while
        // it is bound.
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
        // Map state is saved into the same bundle that onCreateView hands back to
        // mapView.onCreate.
        if (mapView != null) {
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

/*
 * Binds HomeFragment's views and click handlers through ButterKnife's Finder, and clears them
 * again on unbind. bind creates a HomeFragmentBinding. Its constructor looks up each view in the
 * inflated tree, writes most of them into the fragment's public fields, and attaches a
 * DebouncingOnClickListener that calls back into the fragment. Those handlers switch regions,
 * reload location or statistics, request permissions, and open a browser, web-view or declaration
 * screen. The binding keeps its own reference to every view given a listener, so unbind can detach
 * them all. unbind must run once after bind, and a second call throws.
 */
package com.telviren.innovation.covid19vnpt.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mapbox.mapboxsdk.maps.MapView;
import com.telviren.innovation.covid19vnpt.activity.WebViewActivity;
import com.telviren.innovation.covid19vnpt.ui.customview.CustomScrollView;
import com.telviren.innovation.covid19vnpt.ui.follow.ThongTinKhaiBaoActivity;
import com.telviren.innovation.ncovi.R;

import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;

import covid.enums.RegionScope;
import app.home.map.DeclareDialogRunnable;
import app.home.map.LocationPermissions;
import app.util.StringUtils;

/**
 * Returns the binding as the Unbinder. source is the view tree that Finder searches, and target is
 * the fragment whose fields receive the views.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        HomeFragment fragment = (HomeFragment) target;
        return new HomeFragmentBinding<>(fragment, finder, source);
    }

    /**
     * Holds the target plus one reference per clicked view. This lets unbind remove listeners even
     * from views the fragment keeps no field for.
     */
    public static class HomeFragmentBinding<T extends HomeFragment> implements Unbinder {
        /**
         * unbind sets this to null. A null target is how a repeated unbind is detected and
         * rejected.
         */
        public T target;

        /**
         * Each *View field holds a view that received a click listener. For btnKhaiNguyCo,
         * btnMoreStatistic, btnKhaiBaoYTeToanDan, btnKhaiBaoYTeV2 and btnInfoPhongDich the
         * fragment has no field, so these are the only references this code keeps for unbinding.
         */
        public View btnKhaiNguyCoView;

        public View btnWorldView;

        public View btnVietNamView;

        public View btnMoreStatisticView;

        public View btnYTeToanDanView;

        public View btnDetailsView;

        public View btnYTeV2View;

        public View btnInfoPhongDichView;

        public View btnReloadView;

        public View btnReloadSoLieuView;

        public View btnDetailsMapsView;

        public View tvCopyRightView;

        public View scrollThongTinDichView;

        /**
         * Binding happens inside the fragment's onCreateView on the main thread, so no click
         * handler below can run before the constructor has filled in every field. A missing
         * required view throws part-way, leaving the earlier fields set and the later ones null.
         */
        public HomeFragmentBinding(final T target, Finder finder, Object source) {
            this.target = target;
            View view;

            // findRequiredViewAsType throws when the id is absent or the view is not of the given
            // class. The quoted text names the field in that error message.
            target.tvTimeUpdate = finder.findRequiredViewAsType(source, R.id.tv_time_update, "field 'tvTimeUpdate'", TextView.class);
            target.postRv = finder.findRequiredViewAsType(source, R.id.post_rv, "field 'postRv'", RecyclerView.class);
            // The cast only checks that the view is a TextView; no fragment field receives it.
            view = (TextView) finder.findRequiredView(source, R.id.btnKhaiNguyCo, "field 'btnKhaiNguyCo' and method 'onBtnKhaiNguyCoClicked'");
            btnKhaiNguyCoView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The context is cast to Activity, so the fragment must be hosted by an
                    // Activity. The same DeclareDialogRunnable is posted from onCreateView when
                    // AppConstants.showPopup is true.
                    Context context = target.getContext();
                    ((Activity) context).runOnUiThread(new DeclareDialogRunnable(target, target.getContext()));
                }
            });
            view = finder.findRequiredView(source, R.id.btnWorld, "field 'btnWorld' and method 'onBtnWorldClicked'");
            target.btnWorld = (TextView) view;
            btnWorldView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    try {
                        // region is written first. A statistics load that finishes later reads it
                        // in loadStatistics and renders world values rather than Vietnam ones.
                        target.region = RegionScope.WORLD;
                        target.tvTitleContry.setText(target.getResources().getString(R.string.the_world_information));
                        target.updateWorldStats();
                        // btnWorld gets ic_world and Vietnam gets ic_vietnam, replacing the
                        // ic_vietnam_success set by the Vietnam handler. btnWorld's background is
                        // left alone; only btnVietNam's background switches between two drawables.
                        target.btnWorld.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_world, 0, 0, 0);
                        target.btnVietNam.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vietnam, 0, 0, 0);
                        target.btnVietNam.setBackground(target.getResources().getDrawable(R.drawable.background_button_world));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            view = finder.findRequiredView(source, R.id.btnVietNam, "field 'btnVietNam' and method 'onBtnVietNamClicked'");
            target.btnVietNam = (TextView) view;
            btnVietNamView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    try {
                        // This mirrors the world handler: region first, then the title, the
                        // Vietnam button styling and the Vietnam numbers read from
                        // CovidStatistics.
                        target.region = RegionScope.VIETNAM;
                        target.tvTitleContry.setText(target.getResources().getString(R.string.vietname_information));
                        target.btnVietNam.setBackground(target.getResources().getDrawable(R.drawable.background_btn_vietname));
                        target.updateVietnamStats();
                        target.btnVietNam.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vietnam_success, 0, 0, 0);
                        target.btnWorld.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_world_gray, 0, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // updateVietnamStats and updateWorldStats write to these statistic TextViews. The
            // handlers above reach them only on a click, which comes after this constructor has
            // finished.
            target.tvTitleContry = finder.findRequiredViewAsType(source, R.id.tv_title_contry, "field 'tvTitleContry'", TextView.class);
            target.tvNumberNhiem = finder.findRequiredViewAsType(source, R.id.tvNumberNhiem, "field 'tvNumberNhiem'", TextView.class);
            target.tvNhiemIncrese = finder.findRequiredViewAsType(source, R.id.tvNhiemIncrese, "field 'tvNhiemIncrese'", TextView.class);
            target.tvNumberDie = finder.findRequiredViewAsType(source, R.id.tvNumberDie, "field 'tvNumberDie'", TextView.class);
            target.tvDieIncrese = finder.findRequiredViewAsType(source, R.id.tvDieIncrese, "field 'tvDieIncrese'", TextView.class);
            target.tvNumberBinhPhuc = finder.findRequiredViewAsType(source, R.id.tvNumberBinhPhuc, "field 'tvNumberBinhPhuc'", TextView.class);
            target.tvNumberBinhPhucIncrese = finder.findRequiredViewAsType(source, R.id.tvNumberBinhPhucIncrese, "field 'tvNumberBinhPhucIncrese'", TextView.class);
            // The touch listener on scrollThongTinDich in onCreateView disables these two while
            // the panel is pressed and re-enables them on release or cancel.
            target.swipeRefreshHome = finder.findRequiredViewAsType(source, R.id.swipeRefreshHome, "field 'swipeRefreshHome'", SwipeRefreshLayout.class);
            target.homeScrollView = finder.findRequiredViewAsType(source, R.id.homeScrollView, "field 'homeScrollView'", CustomScrollView.class);
            view = (TextView) finder.findRequiredView(source, R.id.btnMoreStatistic, "field 'btnMoreStatistic' and method 'onViewClicked'");
            btnMoreStatisticView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    try {
                        Intent intent;
                        // An ACTION_VIEW intent with an https URI goes to whichever app handles
                        // web links. If none is installed, startActivity throws
                        // ActivityNotFoundException, which the catch prints.
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://ncov.moh.gov.vn/"));
                        target.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            view = (TextView) finder.findRequiredView(source, R.id.btnKhaiBaoYTeToanDan, "field 'btnKhaiBaoYTeToanDan' and method 'onViewClickedYTeToanDan'");
            btnYTeToanDanView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    try {
                        Intent intent;
                        // StringUtils.isDoubleClick() gates the launch on top of the debouncing
                        // listener; the screen opens only when it returns false.
                        if (!StringUtils.isDoubleClick()) {
                            intent = new Intent(target.getActivity(), ThongTinKhaiBaoActivity.class);
                            target.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            view = finder.findRequiredView(source, R.id.btnDetails, "field 'btnDetails' and method 'onBtnDetailsClicked'");
            target.btnDetails = (TextView) view;
            btnDetailsView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    try {
                        Intent intent;
                        if (!StringUtils.isDoubleClick()) {
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://health-portal.example/views/detail.html"));
                            target.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            view = (TextView) finder.findRequiredView(source, R.id.btnKhaiBaoYTeV2, "field 'btnKhaiBaoYTeV2' and method 'onBtnKhaiBaoYTeV2Clicked'");
            btnYTeV2View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    try {
                        Intent intent;
                        if (!StringUtils.isDoubleClick()) {
                            intent = new Intent(target.getActivity(), ThongTinKhaiBaoActivity.class);
                            target.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            view = (TextView) finder.findRequiredView(source, R.id.btnInfoPhongDich, "field 'btnInfoPhongDich' and method 'onClickInfoPhongDich'");
            btnInfoPhongDichView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    try {
                        Intent intent;
                        if (!StringUtils.isDoubleClick()) {
                            // The title comes from a string resource. Both title and page address
                            // travel as string extras under the KEY_TITLE and KEY_URL keys.
                            intent = new Intent(target.getActivity(), WebViewActivity.class);
                            intent.putExtra("KEY_TITLE", target.getString(R.string.infomation_phong_dich));
                            intent.putExtra("KEY_URL", "https://health-portal.example/views/huongdan.html");
                            target.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // btnReload is also stored on the fragment, where setLocationReloadEnabled changes its
            // enabled state and tint.
            view = finder.findRequiredView(source, R.id.btnReload, "field 'btnReload' and method 'onClickReload'");
            target.btnReload = (ImageView) view;
            btnReloadView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    try {
                        // A detached fragment has no activity for the permission and GPS checks,
                        // so the click then does nothing.
                        if (target.getActivity() != null) {
                            target.scrollThongTinDich.setVisibility(View.GONE);
                            // First path: fine location is already granted. With GPS on, the old
                            // infection list is emptied and a location request starts. The button
                            // stays disabled until reloadTimer finishes 60 seconds later, and the
                            // progress dialog shows. With GPS off, the GPS settings prompt appears
                            // instead.
                            boolean locationPermissionsGranted =
                                    android.support.v4.content.ContextCompat.checkSelfPermission(target.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                            if (locationPermissionsGranted) {
                                boolean isGpsEnable = StringUtils.isGpsEnabled(target.getActivity());
                                if (isGpsEnable) {
                                    if (target.infectionLocations != null)
                                        target.infectionLocations.clear();
                                    target.requestLocation();
                                    target.setLocationReloadEnabled(false);
                                    target.reloadTimer.start();
                                    target.showProgress();
                                } else {
                                    target.showGpsDialog();
                                }
                            } else if (permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context) target.getActivity(), LocationPermissions.LOCATION_PERMISSIONS_BACKUP)) {
                                target.startLocating();
                            } else {
                                // Third path: request the backup set with code 5. A grant comes
                                // back through HomeFragment.onRequestPermissionsResult, which
                                // routes code 5 to startLocating.
                                target.requestPermissions(LocationPermissions.LOCATION_PERMISSIONS_BACKUP, 5);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // btnReloadSoLieu is stored on the fragment for setStatsReloadEnabled, which disables
            // it here and re-enables it when statisticsTimer finishes.
            view = finder.findRequiredView(source, R.id.btnReloadSoLieu, "field 'btnReloadSoLieu' and method 'onBtnReloadSoLieuClicked'");
            target.btnReloadSoLieu = (ImageView) view;
            btnReloadSoLieuView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The button stays disabled for the 60 seconds of statisticsTimer.
                    // loadStatistics dismisses the progress dialog once its worker reaches the UI
                    // block or its catch.
                    target.setStatsReloadEnabled(false);
                    target.statisticsTimer.start();
                    target.showProgress();
                    target.loadStatistics();
                }
            });
            // onCreateView sets btnDetailsMaps' text from an HTML string resource, which is why
            // the fragment keeps this field.
            view = finder.findRequiredView(source, R.id.btnDetailsMaps, "field 'btnDetailsMaps' and method 'onBtnDetailsMapsClicked'");
            target.btnDetailsMaps = (TextView) view;
            btnDetailsMapsView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (target.getActivity() != null) {
                        // Opening the map needs the full LOCATION_PERMISSIONS set. Otherwise the
                        // set is requested with code 4, and a grant returns through
                        // onRequestPermissionsResult to openMaps.
                        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context) target.getActivity(), LocationPermissions.LOCATION_PERMISSIONS)) {
                            target.openMaps();
                        } else {
                            target.requestPermissions(LocationPermissions.LOCATION_PERMISSIONS, 4);
                        }
                    }
                }
            });
            view = finder.findRequiredView(source, R.id.tv_copy_right, "field 'tvCopyRight' and method 'onClickCopyRight'");
            target.tvCopyRight = (TextView) view;
            tvCopyRightView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    try {
                        // This is the same ACTION_VIEW launch as btnMoreStatistic, and a missing
                        // handler app is treated the same way.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://ncov.moh.gov.vn"));
                        target.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // These four detail TextViews are bound here and cleared in unbind; no code in this
            // file writes their text.
            target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
            target.tvAddress = finder.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
            target.tvVerifyDate = finder.findRequiredViewAsType(source, R.id.tvVerifyDate, "field 'tvVerifyDate'", TextView.class);
            target.tvNote = finder.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
            view = finder.findRequiredViewAsType(source, R.id.llThongTinDich, "field 'llThongTinDich'", LinearLayout.class);
            // mapView must be bound before onCreateView forwards onCreate and the other lifecycle
            // events to it.
            target.mapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
            view = finder.findRequiredView(source, R.id.scrollThongTinDich, "field 'scrollThongTinDich' and method 'onThongTinDichClicked'");
            target.scrollThongTinDich = (ScrollView) view;
            scrollThongTinDichView = view;
            // Tapping the info panel hides it. The reload button and pull-to-refresh hide it the
            // same way.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.scrollThongTinDich.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void unbind() {
            // The target is copied into a local and checked before any field is cleared.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Once these fields are null, fragment code reached later from worker threads or
            // timers sees null views. loadStatistics' UI block and updateVietnamStats test for
            // that.
            target.tvTimeUpdate = null;
            target.postRv = null;
            target.btnWorld = null;
            target.btnVietNam = null;
            target.tvTitleContry = null;
            target.tvNumberNhiem = null;
            target.tvNhiemIncrese = null;
            target.tvNumberDie = null;
            target.tvDieIncrese = null;
            target.tvNumberBinhPhuc = null;
            target.tvNumberBinhPhucIncrese = null;
            target.swipeRefreshHome = null;
            target.homeScrollView = null;
            target.btnDetails = null;
            target.btnReload = null;
            target.btnReloadSoLieu = null;
            target.btnDetailsMaps = null;
            target.tvCopyRight = null;
            target.tvName = null;
            target.tvAddress = null;
            target.tvVerifyDate = null;
            target.tvNote = null;
            target.mapView = null;
            target.scrollThongTinDich = null;

            // Removing each listener detaches the anonymous listeners, which hold the fragment as
            // target, from their views.
            btnKhaiNguyCoView.setOnClickListener(null);
            btnKhaiNguyCoView = null;
            btnWorldView.setOnClickListener(null);
            btnWorldView = null;
            btnVietNamView.setOnClickListener(null);
            btnVietNamView = null;
            btnMoreStatisticView.setOnClickListener(null);
            btnMoreStatisticView = null;
            btnYTeToanDanView.setOnClickListener(null);
            btnYTeToanDanView = null;
            btnDetailsView.setOnClickListener(null);
            btnDetailsView = null;
            btnYTeV2View.setOnClickListener(null);
            btnYTeV2View = null;
            btnInfoPhongDichView.setOnClickListener(null);
            btnInfoPhongDichView = null;
            btnReloadView.setOnClickListener(null);
            btnReloadView = null;
            btnReloadSoLieuView.setOnClickListener(null);
            btnReloadSoLieuView = null;
            btnDetailsMapsView.setOnClickListener(null);
            btnDetailsMapsView = null;
            tvCopyRightView.setOnClickListener(null);
            tvCopyRightView = null;
            scrollThongTinDichView.setOnClickListener(null);
            scrollThongTinDichView = null;

            // target is cleared last, so a repeated unbind is rejected by the check at the top.
            this.target = null;
        }
    }
}

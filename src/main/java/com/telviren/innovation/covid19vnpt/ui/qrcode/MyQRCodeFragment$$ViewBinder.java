/*
 * Wires MyQRCodeFragment's views and click handlers to a layout. bind builds a FragmentUnbinder,
 * and its constructor looks up each required view in source through the Finder. It stores the
 * display views in the fragment's public fields and attaches a DebouncingOnClickListener to each
 * of the five clickable views. Each handler reads the fragment through the captured target, so it
 * acts on whatever the fragment holds at click time. The clickable views are also kept in the
 * unbinder's own fields, so unbind can detach their listeners and clear every reference. It can do
 * this only once.
 */
package com.telviren.innovation.covid19vnpt.ui.qrcode;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.telviren.innovation.covid19vnpt.model.param.QRCodeCheckParam;
import com.telviren.innovation.covid19vnpt.ui.category.history.HistoryScanQRCodeActivity;
import com.telviren.innovation.ncovi.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import app.qrcode.callbacks.CameraLocationPermissions;
import app.qrcode.callbacks.ShareQrCodeTask;
import app.util.StringUtils;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

public class MyQRCodeFragment$$ViewBinder<T extends MyQRCodeFragment> implements ViewBinder {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast assumes target is a MyQRCodeFragment; any other object throws
        // ClassCastException here.
        MyQRCodeFragment fragment = (MyQRCodeFragment) target;
        return new FragmentUnbinder<>(fragment, finder, source);
    }

    /**
     * Holds the bound fragment and the five views that got listeners; a null target marks an
     * unbinder that has already been unbound.
     */
    public static class FragmentUnbinder<T extends MyQRCodeFragment> implements Unbinder {

        public T target;
        public View imgQRCodeView;
        public View scanQRCodeView;
        public View historyQRCodeView;
        public View registerView;
        public View generateNewQRCodeView;

        /**
         * Each lookup is a required one, so a layout missing any of these ids fails here with an
         * exception and leaves the fragment only partly bound.
         */
        public FragmentUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.tvFullName = finder.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
            target.tvGenderAndAge = finder.findRequiredViewAsType(source, R.id.tvGenderAndAge, "field 'tvGenderAndAge'", TextView.class);
            target.tvPhone = finder.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
            target.tvTimeGenerateQRCode = finder.findRequiredViewAsType(source, R.id.tvTimeGenerateQRCode, "field 'tvTimeGenerateQRCode'", TextView.class);
            // The quoted description is used only to word the error raised when the view is absent
            // from the layout.
            TextView generateNewQRCodeText = (TextView) finder.findRequiredView(source, R.id.btnGenerateNewQRCode, "field 'btnGenerateNewQRCode' and method 'onGenerateNewQRClicked'");
            generateNewQRCodeView = generateNewQRCodeText;
            generateNewQRCodeText.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Any exception from starting the activity is printed and swallowed, so a
                    // click never crashes the screen.
                    try {
                        // The action runs only when StringUtils.isDoubleClick reports false; this
                        // check is in addition to the listener's own debouncing.
                        if (!StringUtils.isDoubleClick()) {
                            target.startActivity(new Intent(target.getActivity(), ListQRCodeUserActivity.class));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            target.imgQRCode = (ImageView) finder.findRequiredView(source, R.id.imgQRCode, "field 'imgQRCode' and method 'onImgQRCodeClicked'");
            imgQRCodeView = target.imgQRCode;
            imgQRCodeView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    MyQRCodeFragment fragment = target;
                    try {
                        if (!StringUtils.isDoubleClick()) {
                            // When the activity is attached and reports no network, only a toast
                            // is shown and nothing is shared. A detached fragment falls through to
                            // the else branch and skips the loading spinner.
                            if (fragment.getActivity() != null && !StringUtils.isNetworkAvailable(fragment.getActivity())) {
                                Toast.makeText(fragment.getActivity(),
                                        fragment.getActivity().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                            } else {
                                if (fragment.getActivity() != null) {
                                    // showLoading touches a dialog, so it is posted to the UI
                                    // thread.
                                    fragment.getActivity().runOnUiThread(() -> fragment.showLoading());
                                }
                                QRCodeCheckParam param = new QRCodeCheckParam();
                                // qrCodeContent is the hex ciphertext produced by generateQRCode;
                                // it stays empty until that method succeeds.
                                param.setId(fragment.qrCodeContent);
                                param.setLat("0.0");
                                param.setLon("0.0");
                                // The timestamp is in whole seconds, for example 1700000000123 ms
                                // / 1000 = 1700000000.
                                param.setTimestamp(System.currentTimeMillis() / 1000L);
                                // The share request runs on its own thread so the network call
                                // stays off the main thread.
                                new Thread(new ShareQrCodeTask(fragment, param)).start();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            TextView scanQRCodeText = (TextView) finder.findRequiredView(source, R.id.btnScanQRCode, "field 'btnScanQRCode' and method 'onBtnScanQRCodeClicked'");
            scanQRCodeView = scanQRCodeText;
            scanQRCodeText.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    MyQRCodeFragment fragment = target;
                    try {
                        if (!StringUtils.isDoubleClick()) {
                            // Permission flow: if granted, it opens the scanner. If a rationale is
                            // due, it shows the settings dialog. Otherwise it asks the system,
                            // using request code 9, which onRequestPermissionsResult matches.
                            if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), CameraLocationPermissions.permissions)) {
                                fragment.openQRScanner();
                            } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, CameraLocationPermissions.permissions)) {
                                new WeakReference<>(fragment);
                                fragment.showGoToSettingsDialog();
                            } else {
                                fragment.requestPermissions(CameraLocationPermissions.permissions, 9);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            TextView historyQRCodeText = (TextView) finder.findRequiredView(source, R.id.btnShowHistoryScanQRCode, "field 'btnShowHistoryScanQRCode' and method 'onShowHistoryScanQRCodeClicked'");
            historyQRCodeView = historyQRCodeText;
            historyQRCodeText.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Unlike the other buttons, this one has no isDoubleClick check and relies
                    // only on the listener's debouncing.
                    try {
                        target.startActivity(new Intent(target.getActivity(), HistoryScanQRCodeActivity.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // tvHieuLuc gets no listener here; its taps are handled by the clickable span the
            // fragment sets in onCreateView.
            target.tvHieuLuc = finder.findRequiredViewAsType(source, R.id.tvHieuLuc, "field 'tvHieuLuc'", TextView.class);
            target.btnRegister = (TextView) finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onClickRegister'");
            registerView = target.btnRegister;
            registerView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    try {
                        if (!StringUtils.isDoubleClick()) {
                            target.startActivity(new Intent(target.getActivity(), DangKyDiemKiemDichActivity.class));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * A second call throws IllegalStateException, because target is cleared at the end of the
         * first call.
         */
        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing the fragment's view fields stops it from holding views of a destroyed
            // hierarchy.
            target.tvFullName = null;
            target.tvGenderAndAge = null;
            target.tvPhone = null;
            target.tvTimeGenerateQRCode = null;
            target.imgQRCode = null;
            target.tvHieuLuc = null;
            target.btnRegister = null;
            // Each listener is removed before its view reference is dropped; the listeners capture
            // target, so they would otherwise keep the fragment reachable from the views.
            generateNewQRCodeView.setOnClickListener(null);
            generateNewQRCodeView = null;
            imgQRCodeView.setOnClickListener(null);
            imgQRCodeView = null;
            scanQRCodeView.setOnClickListener(null);
            scanQRCodeView = null;
            historyQRCodeView.setOnClickListener(null);
            historyQRCodeView = null;
            registerView.setOnClickListener(null);
            registerView = null;
            // Cleared last, so it works as the already-unbound marker checked above.
            this.target = null;
        }
    }
}

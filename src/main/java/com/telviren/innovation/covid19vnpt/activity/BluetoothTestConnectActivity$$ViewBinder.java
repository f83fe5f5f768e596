/*
 * Binds BluetoothTestConnectActivity's views and clicks in the ButterKnife manner. bind casts the
 * target and builds the unbinder. The unbinder's constructor requires each listed view to exist,
 * stores btnStart and rcvConnect in the activity, and attaches debouncing listeners: Start
 * launches the tracing service, Stop halts it and clears the list, and Clear clears the list. Each
 * handler catches its own exceptions, so failures inside a click are only logged. unbind releases
 * the listeners and fields once.
 */
package com.telviren.innovation.covid19vnpt.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telviren.innovation.covid19vnpt.serivce.TraceTogertherService;
import com.telviren.innovation.ncovi.R;

public class BluetoothTestConnectActivity$$ViewBinder<T extends BluetoothTestConnectActivity> implements ViewBinder {

    /**
     * Keeps the three clicked views so that unbind can remove exactly those listeners.
     */
    public static class BluetoothTestConnectUnbinder<T extends BluetoothTestConnectActivity> implements Unbinder {
        public T target;
        public View btnStartView;
        public View btnStopView;
        public View btnClearView;

        public BluetoothTestConnectUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            view = finder.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onStartClicked'");
            target.btnStart = (Button) view;
            btnStartView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    try {
                        target.startService(new Intent(target, TraceTogertherService.class));
                        // The confirmation toast appears only if the service start call did not
                        // throw.
                        Toast.makeText(target, "B\u1eaft \u0111\u1ea7u", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // These two views are looked up only so that binding fails if the layout lacks them;
            // neither is stored.
            TextView tvSendInfo = finder.findRequiredViewAsType(source, R.id.tvSendInfo, "field 'tvSendInfo'", TextView.class);
            RecyclerView rcvData = finder.findRequiredViewAsType(source, R.id.rcvData, "field 'rcvData'", RecyclerView.class);
            view = finder.findRequiredView(source, R.id.btnStop, "field 'btnStop' and method 'onBtnStopClicked'");
            Button btnStop = (Button) view;
            btnStopView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    try {
                        target.stopService(new Intent(target, TraceTogertherService.class));
                        Toast.makeText(target, "D\u1eebng service", Toast.LENGTH_SHORT).show();
                        // Stopping also clears the on-screen list; Clear does the same without
                        // touching the service.
                        target.deviceAdapter.clearData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            view = finder.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onBtnClearClicked'");
            Button btnClear = (Button) view;
            btnClearView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    try {
                        if (target.deviceList != null) {
                            target.deviceAdapter.clearData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // rcvConnect is the only RecyclerView the activity keeps, and initView attaches the
            // adapter to it.
            target.rcvConnect = finder.findRequiredViewAsType(source, R.id.rcvConnect, "field 'rcvConnect'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.rcvConnect = null;

            btnStartView.setOnClickListener(null);
            btnStartView = null;
            btnStopView.setOnClickListener(null);
            btnStopView = null;
            btnClearView.setOnClickListener(null);
            btnClearView = null;

            this.target = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        BluetoothTestConnectActivity activity = (BluetoothTestConnectActivity) target;
        return new BluetoothTestConnectUnbinder<>(activity, finder, source);
    }
}

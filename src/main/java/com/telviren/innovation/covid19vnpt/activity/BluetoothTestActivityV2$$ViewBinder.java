/*
 * Wires views and click handlers into BluetoothTestActivityV2 in the ButterKnife manner. bind
 * casts the target and creates the unbinder. The unbinder's constructor looks up each required
 * view, stores some of them in the activity's fields, and attaches debouncing click listeners that
 * start or stop the two Bluetooth services, clear the list, or upload data on a background thread.
 * unbind may run once, and it releases the activity's bound fields and the listeners.
 */
package com.telviren.innovation.covid19vnpt.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telviren.innovation.covid19vnpt.serivce.GetBluetoothDeviceService;
import com.telviren.innovation.covid19vnpt.serivce.TraceTogertherService;
import com.telviren.innovation.ncovi.R;

import app.ui.callback.UploadBluetoothTask;

public class BluetoothTestActivityV2$$ViewBinder<T extends BluetoothTestActivityV2> implements ViewBinder {

    /**
     * Holds the target and each clicked view so that unbind can detach exactly the listeners it
     * attached.
     */
    public static class BluetoothTestActivityV2Unbinder<T extends BluetoothTestActivityV2> implements Unbinder {
        public T target;
        public View btnStartView;
        public View btnStopView;
        public View btnClearView;
        public View btnPushDataView;

        public BluetoothTestActivityV2Unbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView throws if the layout lacks the id; the quoted text names the field
            // and method in that error.
            view = finder.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onBtnStartClicked'");
            target.btnStart = (Button) view;
            btnStartView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Both services start together, and the Stop handler stops the same pair.
                    target.startService(new Intent(target, TraceTogertherService.class));
                    target.startService(new Intent(target, GetBluetoothDeviceService.class));
                }
            });
            view = finder.findRequiredView(source, R.id.btnStop, "field 'btnStop' and method 'onBtnStopClicked'");
            // The Stop button is not stored in the activity; only btnStopView keeps it, for
            // unbinding.
            Button btnStop = (Button) view;
            btnStopView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.stopService(new Intent(target, TraceTogertherService.class));
                    target.stopService(new Intent(target, GetBluetoothDeviceService.class));
                }
            });
            view = finder.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onBtnClearClicked'");
            Button btnClear = (Button) view;
            btnClearView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // This uses the adapter created in the activity's initView, so the click
                    // depends on initView having completed.
                    target.deviceAdapter.clearData();
                }
            });
            target.tvSendInfo = finder.findRequiredViewAsType(source, R.id.tvSendInfo, "field 'tvSendInfo'", TextView.class);
            target.rcvData = finder.findRequiredViewAsType(source, R.id.rcvData, "field 'rcvData'", RecyclerView.class);
            view = finder.findRequiredView(source, R.id.btnPushData, "field 'btnPushData' and method 'onPushDataClicked'");
            Button btnPushData = (Button) view;
            btnPushDataView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.showLoading();
                    // The loading indicator shows first, then the upload runs on a new thread
                    // instead of the main thread.
                    new Thread(new UploadBluetoothTask(target)).start();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.tvSendInfo = null;
            target.rcvData = null;

            btnStartView.setOnClickListener(null);
            btnStartView = null;
            btnStopView.setOnClickListener(null);
            btnStopView = null;
            btnClearView.setOnClickListener(null);
            btnClearView = null;
            btnPushDataView.setOnClickListener(null);
            btnPushDataView = null;

            this.target = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        BluetoothTestActivityV2 activity = (BluetoothTestActivityV2) target;
        return new BluetoothTestActivityV2Unbinder<>(activity, finder, source);
    }
}

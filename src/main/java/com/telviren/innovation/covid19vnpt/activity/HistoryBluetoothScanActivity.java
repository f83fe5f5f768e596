/*
 * Shows the stored Bluetooth scan history in a vertical list, last stored entry first, under a
 * title built from the saved phone number. initView loads the history, reverses it into
 * reversedHistory and hands that list to a BluetoothDeviceAdapter. onBtnReloadClicked repeats the
 * load and the reversal and pushes the result into the same adapter, so it depends on initView
 * having created that adapter.
 */
package com.telviren.innovation.covid19vnpt.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telviren.innovation.covid19vnpt.adapter.BluetoothDeviceAdapter;
import com.telviren.innovation.covid19vnpt.model.object_adapter.BluetoothDeviceObject;
import com.telviren.innovation.ncovi.R;

import app.base.BaseActivity;
import app.model.gson.NCoviApiUtils;
import app.util.AppConstants;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryBluetoothScanActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.rcvData)
    public RecyclerView rcvData;

    @BindView(R.id.btnBack)
    public ImageView btnBack;
    public BluetoothDeviceAdapter adapter;

    public List<BluetoothDeviceObject> history;
    /**
     * A copy of history in reverse order; for example, [a, b, c] becomes [c, b, a]. When the
     * loaded history is null or empty, this list is not rebuilt and keeps its previous value,
     * which is null before any load.
     */
    public List<BluetoothDeviceObject> reversedHistory;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_bluetooth;
    }

    @Override
    public void initView() {
        // Any exception during loading or view setup is printed and swallowed, so the screen stays
        // as far as setup got.
        try {
            history = NCoviApiUtils.getHistoryBluetooth(HistoryBluetoothScanActivity.this);
            if (history != null && !history.isEmpty()) {
                reversedHistory = new ArrayList<>();
                for (int i = history.size() - 1; i >= 0; i--) {
                    reversedHistory.add(history.get(i));
                }
            }
            tvTitle.setText(StringUtils.replace(StringUtils.normalize(NCoviApiUtils.getPhoneNumber(HistoryBluetoothScanActivity.this)), AppConstants.titlePrefix, AppConstants.titleSuffix));

            rcvData.setHasFixedSize(true);
            rcvData.setLayoutManager(new LinearLayoutManager(HistoryBluetoothScanActivity.this, LinearLayoutManager.VERTICAL, false));
            adapter = new BluetoothDeviceAdapter(HistoryBluetoothScanActivity.this, reversedHistory);
            rcvData.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBtnReloadClicked() {
        history = NCoviApiUtils.getHistoryBluetooth(HistoryBluetoothScanActivity.this);
        if (history != null && !history.isEmpty()) {
            reversedHistory = new ArrayList<>();
            for (int i = history.size() - 1; i >= 0; i--) {
                reversedHistory.add(history.get(i));
            }
        }
        adapter.setItems(reversedHistory);
    }
}

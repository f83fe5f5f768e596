/*
 * Lists Bluetooth device records in a RecyclerView built on BaseRecyclerAdapter, with each row
 * using item_device_bluetooth. onCreateViewHolder creates the row view through createItemView and
 * wraps it in a BluetoothDeviceViewHolder. That holder's click callback forwards to the adapter's
 * listener field only when one is set. bind turns one BluetoothDeviceObject into a single line of
 * name, date and signal value.
 */
package com.telviren.innovation.covid19vnpt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telviren.innovation.covid19vnpt.model.object_adapter.BluetoothDeviceObject;
import com.telviren.innovation.ncovi.R;

import app.base.adapter.BaseRecyclerAdapter;
import app.base.adapter.holder.BaseViewHolder;
import app.util.StringUtils;

import java.util.Date;
import java.util.List;

public class BluetoothDeviceAdapter extends BaseRecyclerAdapter {

    public BluetoothDeviceAdapter(Context context, List items) {
        super(context, items);
    }

    public class BluetoothDeviceViewHolder extends BaseViewHolder {
        @BindView(R.id.tvTitle)
        public TextView tvTitle;

        public BluetoothDeviceViewHolder(Context context, View itemView, OnItemClickListener listener) {
            super(context, itemView, listener);
        }

        @Override
        public void bind(Object item, final int position) {
            BluetoothDeviceObject value = (BluetoothDeviceObject) item;
            try {
                String title;
                String deviceName = value.getDeviceName();
                // When the device name is empty, the phone value is shown in its place.
                if (StringUtils.isEmpty(deviceName)) {
                    deviceName = value.getPhone();
                }

                // timestamp is in seconds
                Date date = new Date(value.getTimestamp() * 1000L);
                String dateStr = StringUtils.formatDate(date);

                // For example, a device named Tag with formatted date D and rssi -60 gives "Tag -
                // D - -60".
                title = deviceName + " - " + dateStr + " - " + value.getRssi();

                tvTitle.setText(title);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_device_bluetooth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = createItemView(parent, viewType);

        return new BluetoothDeviceAdapter.BluetoothDeviceViewHolder(
                context,
                view,
                (v, position) -> {
                    // The listener is read at click time, so one assigned after the rows exist
                    // still receives clicks.
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
        );
    }
}

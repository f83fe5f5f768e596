package com.telviren.innovation.covid19vnpt.adapter;

import android.widget.TextView;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import g.a.b;
import g.a.c_2;

/**
 * Binding factory for BluetoothDeviceViewHolder. Only tvTitle is bound.
 */
public class BluetoothDeviceAdapter$BluetoothDeviceViewHolder$$ViewBinder<T extends BluetoothDeviceAdapter.BluetoothDeviceViewHolder> implements c_2 {

    @Override
    public Unbinder a(b finder, Object target, Object source) {
        return new BluetoothDeviceViewHolderBinding<>((BluetoothDeviceAdapter.BluetoothDeviceViewHolder) target, finder, source);
    }

    public static class BluetoothDeviceViewHolderBinding<T extends BluetoothDeviceAdapter.BluetoothDeviceViewHolder> implements Unbinder {
        public T target;

        public BluetoothDeviceViewHolderBinding(T target, b finder, Object source) {
            this.target = target;

            target.tvTitle = finder.a(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A repeated unbind throws, because target is set to null at the end of the first
            // call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.tvTitle = null;
            this.target = null;
        }
    }
}

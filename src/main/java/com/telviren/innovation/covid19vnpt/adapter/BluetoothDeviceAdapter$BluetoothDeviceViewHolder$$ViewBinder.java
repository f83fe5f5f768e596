/*
 * Attaches the single title view of a BluetoothDeviceViewHolder. bind wraps the holder in a
 * BluetoothDeviceViewHolderBinding whose constructor finds tvTitle in the source and stores it,
 * and it fails if that view is absent or is not a TextView. unbind clears the field and the
 * target, and a second call throws IllegalStateException.
 */
package com.telviren.innovation.covid19vnpt.adapter;

import android.widget.TextView;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BluetoothDeviceAdapter$BluetoothDeviceViewHolder$$ViewBinder<T extends BluetoothDeviceAdapter.BluetoothDeviceViewHolder> implements ViewBinder {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The target arrives untyped and is cast to the holder type here.
        return new BluetoothDeviceViewHolderBinding<>((BluetoothDeviceAdapter.BluetoothDeviceViewHolder) target, finder, source);
    }

    public static class BluetoothDeviceViewHolderBinding<T extends BluetoothDeviceAdapter.BluetoothDeviceViewHolder> implements Unbinder {
        public T target;

        public BluetoothDeviceViewHolderBinding(T target, Finder finder, Object source) {
            this.target = target;

            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.tvTitle = null;
            this.target = null;
        }
    }
}

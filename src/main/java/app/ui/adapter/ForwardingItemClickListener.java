/*
 * Relays item clicks to whatever listener the wrapped SimpleDataAdapter holds at click time. The
 * adapter's listener field is read again on every click, so a listener set or replaced later is
 * still reached, and a null listener drops the click.
 */
package app.ui.adapter;

import android.view.View;

import com.telviren.innovation.covid19vnpt.adapter.SimpleDataAdapter;

import app.base.adapter.BaseRecyclerAdapter;

public class ForwardingItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    public final SimpleDataAdapter adapter;

    public ForwardingItemClickListener(SimpleDataAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        final BaseRecyclerAdapter.OnItemClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }

}

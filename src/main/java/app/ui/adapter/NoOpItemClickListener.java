/*
 * Supplies one shared OnItemClickListener whose clicks do nothing; the private constructor leaves
 * INSTANCE as the only object.
 */
package app.ui.adapter;

import android.view.View;

import app.base.adapter.BaseRecyclerAdapter;

public final class NoOpItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    public static final NoOpItemClickListener INSTANCE = new NoOpItemClickListener();

    private NoOpItemClickListener() {
    }

    @Override
    public final void onItemClick(View view, int position) {
        // no operation
    }
}

package app.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.adapter.holder.BaseViewHolder;

import java.util.List;

/**
 * Base of the list adapters: subclasses name the row layout and create their holder from
 * createItemView; each row is handed to the holder's bind with its position. A null list shows no
 * rows.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<T> items;
    // Row taps reported by the holders; none while null
    public OnItemClickListener listener;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public abstract int getItemLayoutId(int viewType);

    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(getItemLayoutId(viewType), parent, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder<T>) holder).bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given list in place of the current one.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setDevices(List<T> items) {
        setItems(items);
    }

    public void updateData(List<T> items) {
        setItems(items);
    }

    /**
     * Empties the shown list (the caller's list, when it handed that one in) and the rows.
     */
    public void clearData() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public void clearDevices() {
        clearData();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

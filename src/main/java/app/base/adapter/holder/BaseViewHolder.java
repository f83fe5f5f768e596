package app.base.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.base.adapter.BaseRecyclerAdapter;

import butterknife.ButterKnife;

/**
 * Base of the row holders: binds the views of the subclass's ViewBinder on the row and reports a
 * tap on the row, with its position, to the listener.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public Context context;
    public BaseRecyclerAdapter.OnItemClickListener listener;

    public BaseViewHolder(Context context, View itemView, BaseRecyclerAdapter.OnItemClickListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseViewHolder.this.listener != null) {
                    BaseViewHolder.this.listener.onItemClick(view, getAdapterPosition());
                }
            }
        });
    }

    public abstract void bind(T item, int position);
}

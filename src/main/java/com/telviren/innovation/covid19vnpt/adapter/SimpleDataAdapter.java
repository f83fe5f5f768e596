/*
 * Displays a list of simple items, each as a title with a delete button, and reports delete taps
 * to an OnDeleteListener. onCreateViewHolder inflates one layout for every view type and gives
 * each holder a ForwardingItemClickListener built from this adapter. The holder's bind fills only
 * items that are SimpleDataObject instances; items of other types leave the row's views unchanged.
 */
package com.telviren.innovation.covid19vnpt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telviren.innovation.covid19vnpt.model.dto.SimpleDataObject;
import com.telviren.innovation.ncovi.R;

import app.base.adapter.BaseRecyclerAdapter;
import app.base.adapter.holder.BaseViewHolder;
import app.ui.adapter.ForwardingItemClickListener;

import java.util.List;

public class SimpleDataAdapter<Data>  extends BaseRecyclerAdapter {
    public OnDeleteListener deleteListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleDataViewHolder(context, createItemView(parent, viewType), new ForwardingItemClickListener(this));
    }

    public SimpleDataAdapter(Context context, List<Data> data, OnDeleteListener deleteListener) {
        super(context, data);
        this.deleteListener = deleteListener;
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_simple_data_khai_bao;
    }

    public class SimpleDataViewHolder extends BaseViewHolder<Data> {
        @BindView(R.id.tvTitle)
        public TextView tvTitle;

        @BindView(R.id.btnDelete)
        public ImageView btnDelete;

        public SimpleDataViewHolder(Context context, View itemView, OnItemClickListener listener) {
            super(context, itemView, listener);
        }

        @Override
        public void bind(Data item, int position) {
            // A null item returns early, and the row keeps whatever it showed before.
            if (item == null) {
                return;
            }
            try {
                if(item instanceof SimpleDataObject) {
                    SimpleDataObject simpleData = (SimpleDataObject) item;
                    tvTitle.setText(simpleData.getTitle());
                    // The delete callback receives the original item and the bind-time position.
                    // If deleteListener is null, the button does nothing.
                    btnDelete.setOnClickListener(view -> {
                        if (deleteListener != null) {
                            deleteListener.onDelete(item, position);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called with the item whose delete button was tapped and the position that item had when it
     * was bound.
     */
    public interface OnDeleteListener {
        void onDelete(Object object, int position);
    }
}

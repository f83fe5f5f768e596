/*
 * Feeds a RecyclerView from a list of RecomenderDTO entries, one row per entry inflated from
 * item_khuyen_cao. onCreateViewHolder builds a KhuyenCaoViewHolder, which binds its image, date
 * and title views through ButterKnife. onBindViewHolder then fills those views from the entry at
 * the row's position. The adapter keeps the list reference it was given, so the list's size at
 * each getItemCount call decides the row count.
 */
package com.telviren.innovation.covid19vnpt.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.innovation.covid19vnpt.model.dto.RecomenderDTO;
import com.telviren.innovation.ncovi.R;

import java.util.List;

public class AdapterKhuyenCao extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public OnItemClickListener itemListener;
    /**
     * Entries may be null, and onBindViewHolder then leaves the row blank.
     */
    public List<RecomenderDTO> items;

    public AdapterKhuyenCao(Context context, List<RecomenderDTO> items) {
        this.context = context;
        this.items = items;
    }

    public interface OnItemClickListener {

    }

    @Override
    public int getItemCount() {
        // A null list makes this throw, so the adapter needs a list from the moment it is
        // attached.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row's root gets no layout parameters from the
        // RecyclerView.
        View itemView = View.inflate(context, R.layout.item_khuyen_cao, null);
        return new AdapterKhuyenCao.KhuyenCaoViewHolder(itemView);
    }

    public class KhuyenCaoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgTheme)
        public ImageView imgTheme;
        @BindView(R.id.tvDate)
        public TextView tvDate;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;

        public KhuyenCaoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder item, final int position) {
        KhuyenCaoViewHolder viewHolder = (KhuyenCaoViewHolder) item;
        RecomenderDTO val = items.get(position);

        // The views are cleared first, so a null entry or null field shows nothing rather than
        // whatever the recycled holder last displayed.
        viewHolder.imgTheme.setImageURI(null);
        viewHolder.tvDate.setText(null);
        viewHolder.tvTitle.setText(null);
        if (val != null) {
            if (val.getUris() != null) {
                // Uri.parse does not check the text, so a malformed value only shows up when the
                // image view tries to load it.
                Uri uri = Uri.parse(val.getUris());
                viewHolder.imgTheme.setImageURI(uri);
            }

            if (val.getTime() != null) {
                viewHolder.tvDate.setText(val.getTime());
            }

            if (val.getTitle() != null) {
                viewHolder.tvTitle.setText(val.getTitle());
            }
        }

        // A new listener is set on every bind, replacing whichever one a recycled row carried.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click needs a listener; the listener itself performs no further action
                if (itemListener == null) {
                    throw new NullPointerException();
                }
            }
        });
    }
}

/*
 * Shows a per-day history in a RecyclerView built on BaseRecyclerAdapter, with one
 * item_diem_danh_theo_ngay row per DiemDanhNgayObject. Each row shows the date and three status
 * icons, one each for getTtSang, getTtChieu and getTtToi, and setStatusIcon maps each value
 * against TaskState codes. Rows alternate white and grey backgrounds by position. Clicks pass to
 * the adapter's listener when one is set.
 */
package com.telviren.innovation.covid19vnpt.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telviren.innovation.covid19vnpt.model.dto.DiemDanhNgayObject;
import com.telviren.innovation.ncovi.R;

import covid.enums.TaskState;
import app.base.adapter.BaseRecyclerAdapter;
import app.base.adapter.holder.BaseViewHolder;

import java.util.List;

public class HistoryDiemDanhAdapter extends BaseRecyclerAdapter {

    public HistoryDiemDanhAdapter(Context context, List items) {
        super(context, items);
    }

    public class DiemDanhNgayViewHolder extends BaseViewHolder {
        @BindView(R.id.tvDay)
        public TextView tvDay;
        @BindView(R.id.imgSang)
        public ImageView imgSang;
        @BindView(R.id.imgChieu)
        public ImageView imgChieu;
        @BindView(R.id.imgToi)
        public ImageView imgToi;
        @BindView(R.id.llMain)
        public LinearLayout llMain;

        public DiemDanhNgayViewHolder(Context context, View itemView, OnItemClickListener listener) {
            super(context, itemView, listener);
        }

        @Override
        public void bind(Object item, final int position) {
            DiemDanhNgayObject value = (DiemDanhNgayObject) item;
            // A null item leaves every view as the recycled row last showed it.
            if (value != null) {
                try {
                    // Even positions get white and odd ones grey, so position 0 is white, 1 is
                    // grey and 2 is white.
                    if (position % 2 == 0) {
                        llMain.setBackgroundColor(context.getResources().getColor(R.color.color_bg_diem_danh_white));
                    } else {
                        llMain.setBackgroundColor(context.getResources().getColor(R.color.color_bg_diem_danh_grey));
                    }

                    tvDay.setText(value.getDate());
                    setStatusIcon(imgSang, value.getTtSang());
                    setStatusIcon(imgChieu, value.getTtChieu());
                    setStatusIcon(imgToi, value.getTtToi());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Maps a state code to an icon: TaskState.DONE shows the done drawable, TaskState.ERROR
         * shows the error drawable, and any other code hides the view with GONE so it takes no
         * space. Each call sets visibility as well as the image, so a recycled view shows only
         * what matches its current code.
         */
        public final void setStatusIcon(ImageView view, int itemState) {
            try {
                if (itemState == TaskState.DONE.code) {
                    view.setVisibility(View.VISIBLE);
                    Drawable img = context.getResources().getDrawable(R.drawable.ic_diem_danh_done);
                    view.setImageDrawable(img);
                } else if (itemState == TaskState.ERROR.code) {
                    view.setVisibility(View.VISIBLE);
                    Drawable img = context.getResources().getDrawable(R.drawable.ic_diem_danh_error);
                    view.setImageDrawable(img);
                } else {
                    view.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_diem_danh_theo_ngay;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = createItemView(parent, viewType);

        return new HistoryDiemDanhAdapter.DiemDanhNgayViewHolder(
                context,
                view,
                (v, position) -> {
                    // The adapter's listener is checked on each click, not when the holder is
                    // created.
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
        );
    }
}

/*
 * Shows HistoryKiemDichObject records as a vertical timeline in a RecyclerView built on
 * BaseRecyclerAdapter, using item_history_khai_bao_kiem_dich for every row. bind puts each
 * record's time, phone, optional name, symptom text and temperature into the holder's views. It
 * also sets the row's timeline marker from the row's place in the list. Holders are created with a
 * null click listener.
 */
package com.telviren.innovation.covid19vnpt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.github.vipulasri.timelineview.TimelineView;
import com.telviren.innovation.covid19vnpt.model.dto.HistoryKiemDichObject;
import com.telviren.innovation.ncovi.R;

import app.base.adapter.BaseRecyclerAdapter;
import app.base.adapter.holder.BaseViewHolder;
import app.util.StringUtils;

import java.util.List;

public class HistoryKhaiBaoKiemDichAdapter extends BaseRecyclerAdapter {
    /**
     * This is overwritten on every onCreateViewHolder call, so it holds only the latest view type
     * requested.
     */
    public int viewType;

    public HistoryKhaiBaoKiemDichAdapter(Context context, List items) {
        super(context, items);
    }

    public class HistoryKhaiBaoKiemDichViewHolder extends BaseViewHolder {
        @BindView(R.id.timeline)
        public TimelineView timeline;
        @BindView(R.id.tvTime)
        public TextView tvTime;
        @BindView(R.id.tvFullName)
        public TextView tvFullName;
        @BindView(R.id.tvPhoneNumber)
        public TextView tvPhoneNumber;
        @BindView(R.id.tvTemperature)
        public TextView tvTemperature;
        @BindView(R.id.tvTinhTrang)
        public TextView tvTinhTrang;

        public HistoryKhaiBaoKiemDichViewHolder(Context context, View itemView, OnItemClickListener listener) {
            super(context, itemView, listener);
        }

        @Override
        public void bind(Object item, final int position) {
            HistoryKiemDichObject value = (HistoryKiemDichObject) item;
            try {
                // The marker style is chosen from the row's position and the total count, which
                // lets the first, middle and last rows differ.
                timeline.initLine(TimelineView.getTimeLineViewType(position, getItemCount()));

                tvTime.setText(value.getTime());
                tvPhoneNumber.setText(value.getPhone());

                // An empty or missing name hides the line instead of leaving a blank gap.
                if (!StringUtils.isEmpty(value.getName())) {
                    tvFullName.setText(value.getName());
                    tvFullName.setVisibility(View.VISIBLE);
                } else {
                    tvFullName.setVisibility(View.GONE);
                }

                // The four flags go to formatSymptoms in this order, so reordering them changes
                // which symptom each flag reports.
                String tinhTrang = StringUtils.formatSymptoms(
                        context,
                        value.isSot(),
                        value.isHo(),
                        value.isKhoTho(),
                        value.isDauHieuKhac()
                );
                tvTinhTrang.setText(tinhTrang);
                // The temperature is shown as its String.valueOf text followed by the do_c string,
                // so a value of 37.5 becomes "37.5" plus that suffix.
                tvTemperature.setText(String.valueOf(value.getNhietDo()) + context.getString(R.string.do_c));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_history_khai_bao_kiem_dich;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.viewType = viewType;

        View view = createItemView(parent, viewType);

        // The null listener means rows of this adapter are created without a click callback.
        return new HistoryKhaiBaoKiemDichAdapter.HistoryKhaiBaoKiemDichViewHolder(context, view, null);
    }
}

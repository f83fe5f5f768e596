/*
 * Shows scanned QR history entries as RecyclerView rows drawn as a vertical timeline, each with
 * time, phone number, an optional name and a colored health status badge. The base adapter holds
 * the context and the data list. onCreateViewHolder inflates one layout for every view type and
 * builds a holder whose bind fills the row from one HistoryQRCodeObject. The choice between
 * Vietnamese and English text follows the global AppConstants.language, which is read again on
 * each bind. Tapping a row's main layout passes that row's data object to the
 * OnHistoryItemClickListener given to the constructor.
 */
package com.telviren.innovation.covid19vnpt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.vipulasri.timelineview.TimelineView;
import com.telviren.innovation.covid19vnpt.model.dto.HistoryQRCodeObject;
import com.telviren.innovation.ncovi.R;

import app.base.adapter.BaseRecyclerAdapter;
import app.base.adapter.holder.BaseViewHolder;
import covid.enums.HealthStatus;
import covid.enums.Language;
import app.util.AppConstants;
import app.util.StringUtils;

import java.util.List;

public class HistoryScanQRCodeAdapter extends BaseRecyclerAdapter {
    public int viewType;
    public OnHistoryItemClickListener onItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.viewType = viewType;
        // The base holder's position click goes to the inherited listener, if one is set; it is
        // separate from onItemClickListener, which receives the data object instead.
        return new HistoryQRCodeViewHolder(context, createItemView(parent, viewType), ((view, position) -> {
            if (listener != null) {
                listener.onItemClick(view, position);
            }
        }));
    }

    public HistoryScanQRCodeAdapter(Context context, List<HistoryQRCodeObject> data, OnHistoryItemClickListener onItemClickListener) {
        super(context, data);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemLayoutId(int i) {
        // The index is ignored, so every row uses the same layout.
        return R.layout.item_history_scan_qrcode;
    }

    public class HistoryQRCodeViewHolder extends BaseViewHolder {
        @BindView(R.id.timeline)
        public TimelineView timeline;
        @BindView(R.id.tvTime)
        public TextView tvTime;
        @BindView(R.id.tvStatus)
        public TextView tvStatus;
        @BindView(R.id.llMain)
        public LinearLayout llMain;

        @BindView(R.id.tvFullName)
        public TextView tvFullName;

        @BindView(R.id.tvPhoneNumber)
        public TextView tvPhoneNumber;

        public HistoryQRCodeViewHolder(Context context, View itemView, OnItemClickListener listener) {
            super(context, itemView, listener);
        }

        @Override
        public void bind(Object item, int position) {
            HistoryQRCodeObject data = (HistoryQRCodeObject) item;
            // The line type comes from the row's position and the total item count, so the first
            // and last rows can draw their connector differently from the middle rows (for
            // example, position 0 of 3 versus position 1 of 3).
            timeline.initLine(TimelineView.getTimeLineViewType(position, getItemCount()));
            tvTime.setText(data.getTime());
            tvPhoneNumber.setText(data.getPhone_number());
            // Whether the name row is shown depends only on the Vietnamese full name; in English
            // mode the English name field is displayed when that check passes.
            if (!StringUtils.isEmpty(data.getFull_name())) {
                if (AppConstants.language.equals(Language.VIETNAM.code)) {
                    tvFullName.setText(data.getFull_name());
                } else {
                    tvFullName.setText(data.getFull_name_en());
                }
                tvFullName.setVisibility(View.VISIBLE);
            } else {
                tvFullName.setVisibility(View.GONE);
            }
            int status = data.getStatus();
            String textStatus;
            if (AppConstants.language.equals(Language.VIETNAM.code)) {
                textStatus = data.getTextStatus();
            } else {
                textStatus = data.getTextStatusEn();
            }
            tvStatus.setText(textStatus);
            // Each known HealthStatus code maps to its own badge drawable. A code matching none of
            // them leaves the background the view already had, which on a recycled view comes from
            // an earlier row.
            if (status == HealthStatus.KHOE.code) {
                tvStatus.setBackgroundResource(R.drawable.bg_status_khoe);
            } else if (status == HealthStatus.KHONGKHOE.code) {
                tvStatus.setBackgroundResource(R.drawable.bg_status_kokhoe);
            } else if (status == HealthStatus.YEUTONGUYCO.code) {
                tvStatus.setBackgroundResource(R.drawable.bg_status_yeutonguyco);
            } else if (status == HealthStatus.F1.code) {
                tvStatus.setBackgroundResource(R.drawable.bg_status_f1);
            } else if (status == HealthStatus.F0.code) {
                tvStatus.setBackgroundResource(R.drawable.bg_status_f0);
            } else if (status == HealthStatus.OTHER.code) {
                tvStatus.setBackgroundResource(R.drawable.bg_status_other);
            } else if (status == HealthStatus.NONE.code) {
                tvStatus.setBackgroundResource(R.drawable.bg_status_none);
            }
            // The listener is set again on each bind so that it captures this row's data. Any
            // exception thrown by the callback is caught and printed, so it does not propagate.
            llMain.setOnClickListener(view -> {
                try {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Callback for a tapped history row; it receives the data object bound to that row.
     */
    public interface OnHistoryItemClickListener {
        void onItemClick(HistoryQRCodeObject data);
    }
}

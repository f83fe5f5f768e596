/*
 * Shows a health-follow history as a vertical timeline, one TimelineObject per row.
 * getItemViewType asks TimelineView for a type based on the row's position and the total count.
 * onCreateViewHolder passes that type to the holder, and updateData uses it to draw the line
 * segment. Each row shows a date, a time, an info line and a safe or risk status badge. When an
 * item has no info text, describeSymptoms builds one from its symptom flags, using the adapter's
 * context.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.vipulasri.timelineview.TimelineView;
import com.telviren.innovation.covid19vnpt.model.dto.TimelineObject;
import com.telviren.innovation.ncovi.R;

import covid.enums.RiskLevel;

import app.util.StringUtils;

import java.util.List;

public class TimelineAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<TimelineObject> items;

    public TimelineAdapter(Context context, List<TimelineObject> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is computed from the position and the current count together, which is why the
        // holder is built per view type rather than per item.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType goes to the holder, which keeps it in its position field for timeline.initLine.
        return new TimelineViewHolder(View.inflate(context, R.layout.item_history_follow_health, null), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TimelineViewHolder viewHolder = (TimelineViewHolder) holder;
        // items is not null-checked here; getItemCount returns 0 for a null list, so no bind
        // happens in that case.
        final TimelineObject item = items.get(position);
        viewHolder.updateData(item, this);
    }

    public class TimelineViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the view type given to the constructor, not the adapter position.
         */
        public int position;
        public TimelineView timeline;
        public TextView statusText, dateText, timeText, infoText;

        public TimelineViewHolder(View itemView, int viewType) {
            super(itemView);
            statusText = itemView.findViewById(R.id.tvStatus);
            dateText = itemView.findViewById(R.id.tvDate);
            timeText = itemView.findViewById(R.id.tvTime);
            infoText = itemView.findViewById(R.id.tvValueInfo);
            timeline = itemView.findViewById(R.id.timeline);
            this.position = viewType;
        }

        public void updateData(TimelineObject item, TimelineAdapter adapter) {
            try {
                timeline.initLine(position);
                dateText.setText(item.getDate());
                timeText.setText(item.getTime());
                // Explicit info text takes priority; otherwise the symptom summary is shown.
                if (!StringUtils.isEmpty(item.getInfo())) {
                    infoText.setText(item.getInfo());
                } else {
                    // describeSymptoms is static and takes the adapter only to reach its context
                    // for string resources.
                    String info = describeSymptoms(adapter, item);
                    infoText.setText(info);
                }
                TextView statusView;
                Drawable background;
                // Only a status equal to RiskLevel.SAFE.code gets the safe label and background;
                // every other value, including any unknown code, shows as risk.
                if (item.getStatus() == RiskLevel.SAFE.code) {
                    statusText.setText(context.getResources().getString(R.string.status_safe));
                    statusView = statusText;
                    background = context.getResources().getDrawable(R.drawable.bg_status_follow);
                } else {
                    statusText.setText(context.getResources().getString(R.string.status_risk));
                    statusView = statusText;
                    background = context.getResources().getDrawable(R.drawable.bg_nguyco_follow);
                }
                statusView.setBackground(background);
            } catch (Exception e) {
                // Any failure while binding is printed, and the row keeps whatever it already
                // displayed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a comma-separated list of the labels whose flags are set, or the normal string when
     * none of the four flags is set. Each label present is appended with a trailing ", " and the
     * tail is then cut off. Example with labels X and Y set: "X, Y, " has length 6, trim gives "X,
     * Y," and substring(0, 4) gives "X, Y". On an exception the text built so far is returned.
     */
    public static String describeSymptoms(TimelineAdapter adapter, TimelineObject item) {
        String info = "";
        try {
            if (item.isSot() || item.isHo() || item.isKhoTho() || item.isDauHieuKhac()) {
                info += item.isSot() ? adapter.context.getResources().getString(R.string.follow_sot) + ", " : "";
                info += item.isHo() ? adapter.context.getResources().getString(R.string.follow_ho) + ", " : "";
                info += item.isKhoTho() ? adapter.context.getResources().getString(R.string.follow_khotho) + ", " : "";
                info += item.isDauHieuKhac() ? adapter.context.getResources().getString(R.string.follow_daunguoi) + ", " : "";
                // drop the trailing ", "
                info = info.trim().substring(0, info.length() - 2);
            } else {
                info = adapter.context.getResources().getString(R.string.normal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

}

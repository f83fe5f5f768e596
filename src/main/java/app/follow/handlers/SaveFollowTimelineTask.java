/*
 * Handles the result of sending the user's own health report from FollowFragment. It closes the
 * progress dialog on the UI thread. On success it builds a TimelineObject from the current date,
 * time, status and symptom checkboxes, puts it first in the fragment's timeline, refreshes the
 * adapter, caches the whole list as JSON and resets the form. On failure it only shows a toast.
 */
package app.follow.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telviren.innovation.covid19vnpt.model.dto.TimelineObject;
import com.telviren.innovation.covid19vnpt.ui.follow.FollowFragment;
import com.telviren.innovation.ncovi.R;

import app.util.StringUtils;

import java.util.Date;
import java.util.List;

public class SaveFollowTimelineTask implements Runnable {
    public final FollowFragment followFragment;
        public final boolean success;
        public final int status;

        public SaveFollowTimelineTask(FollowFragment fragment, boolean success, int status) {
            this.followFragment = fragment;
            this.success = success;
            this.status = status;
        }

        public void run() {
            // Dismiss progress dialog
            if (followFragment.getActivity() != null) {
                // Only the dismiss goes through runOnUiThread. The rest of run touches views and
                // shows toasts directly, so the task itself has to run on the UI thread.
                followFragment.getActivity().runOnUiThread(new DismissFollowDialogTask(followFragment));
            }

            if (success) {
                // add timeline to list
                TimelineObject timeline = new TimelineObject();
                timeline.setDate(StringUtils.formatDate(new Date()));
                timeline.setTime(StringUtils.formatTime(new Date()));
                timeline.setStatus(status);
                timeline.setSot(followFragment.cbSot.isChecked());
                timeline.setHo(followFragment.cbHo.isChecked());
                timeline.setKhoTho(followFragment.cbKhoTho.isChecked());
                timeline.setDauHieuKhac(followFragment.cbKhac.isChecked());
                // Inserting at index 0 keeps the newest entry first. The adapter is pointed at the
                // same list before notifyDataSetChanged.
                followFragment.timelineObjects.add(0, timeline);
                followFragment.adapter.items = followFragment.timelineObjects;
                followFragment.adapter.notifyDataSetChanged();

                //save to cache
                Context context = followFragment.getActivity();
                List<TimelineObject> items = followFragment.timelineObjects;
                // The whole list, not just the new entry, is serialized with Gson and written
                // under KEY_THEO_DOI_CA_NHAN in the CacheUser preferences, replacing the previous
                // value.
                SharedPreferences.Editor editor = context
                        .getSharedPreferences("CacheUser", 0)
                        .edit();
                editor.putString("KEY_THEO_DOI_CA_NHAN", new Gson().toJson(items));
                editor.apply();

                Toast.makeText(followFragment.getContext(),
                        followFragment.getResources().getString(R.string.follow_send_info_health_success), Toast.LENGTH_SHORT).show();

                followFragment.cbBinhthuong.setChecked(false);
                followFragment.setSymptomsEnabled(false);
            } else {
                Toast.makeText(followFragment.getContext(),
                        followFragment.getResources().getString(R.string.follow_send_info_health_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

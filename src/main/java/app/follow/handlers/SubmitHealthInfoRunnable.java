/*
 * Posts follow-up health data and reports the outcome on the activity's UI. run() blocks on
 * postTheoDoiSucKhoe2, then hands all view work to the UI thread. There it hides the progress
 * dialog, then either resets the form and publishes a sticky HealthUpdateEvent on success or shows
 * a failure toast.
 */
package app.follow.handlers;

import android.widget.Toast;

import com.telviren.innovation.covid19vnpt.model.param.FollowHealthParam;
import com.telviren.innovation.covid19vnpt.ui.follow.SucKhoeNguoiThanActivity;
import com.telviren.innovation.ncovi.R;

import app.model.gson.NCoviApiUtils;

import org.greenrobot.eventbus.EventBus;

public class SubmitHealthInfoRunnable implements Runnable {
    public final SucKhoeNguoiThanActivity activity;
    public final FollowHealthParam param;

    public SubmitHealthInfoRunnable(
            SucKhoeNguoiThanActivity activity,
            FollowHealthParam param
    ) {
        this.activity = activity;
        this.param = param;
    }

    @Override
    public void run() {
        // The boolean result is kept in a final local so the UI runnable can read it.
        final boolean success = NCoviApiUtils.postTheoDoiSucKhoe2(activity, param);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // hide progress dialog
                    activity.runOnUiThread(new HideHealthDialogRunnable(activity));

                    // refresh list if necessary
                    if (success) {
                        // On success: uncheck cbBinhthuong, disable symptoms, toast, rebind the
                        // timeline items, then update the stored follow data and post a
                        // HealthUpdateEvent.
                        activity.cbBinhthuong.setChecked(false);
                        activity.setSymptomsEnabled(false);
                        Toast.makeText(activity, activity.getString(R.string.follow_send_info_health_success), Toast.LENGTH_SHORT).show();
                        // Points the adapter at the activity's current timelineList before
                        // notifying, so the rebind shows that list.
                        activity.timelineAdapter.items = activity.timelineList;
                        activity.timelineAdapter.notifyDataSetChanged();

                        NCoviApiUtils.updateHealthFollow(activity, activity.nguoiThanObject);
                        // postSticky keeps the latest event, so subscribers that register later
                        // still receive it; HealthUpdateEvent is an inner class and needs the
                        // activity instance to be created.
                        EventBus.getDefault().postSticky(activity.new HealthUpdateEvent());
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.follow_send_info_health_fail), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

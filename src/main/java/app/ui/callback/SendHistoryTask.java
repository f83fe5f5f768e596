/*
 * Uploads a batch of location history through NCoviApiUtils.postTracking2 and clears the stored
 * history only when the post reports success.
 */
package app.ui.callback;

import android.util.Log;

import com.telviren.innovation.covid19vnpt.activity.MainActivity;
import com.telviren.innovation.covid19vnpt.model.param.TrackingParam;

import app.model.gson.NCoviApiUtils;

import java.util.List;

public class SendHistoryTask implements Runnable {
    public final MainActivity activity;
    public final List history;

    public SendHistoryTask(MainActivity activity, List history) {
        this.activity = activity;
        this.history = history;
    }

    @Override
    public void run() {
        try {
            TrackingParam param = new TrackingParam();
            // Seconds since the epoch, e.g. 1500 ms gives 1.5.
            double timestamp = System.currentTimeMillis() / 1000.0;
            // A null history logs size 0 and is still passed on.
            Log.e("NCOVI_MainActivity", "history size: " + (null == history ? 0 : history.size()));
            param.setHistoryLocationList(history);
            param.setTimestamp(timestamp);
            boolean success = NCoviApiUtils.postTracking2(activity.getApplicationContext(), param);
            if (success) {
                // On failure nothing is cleared, so the same points remain for a later send.
                NCoviApiUtils.clearLocationHistory(activity);
            }
            Log.e("NCOVI_MainActivity", "send History: " + success);
        } catch (Exception e) {
            // Any exception is printed, and the history is kept in that case as well.
            e.printStackTrace();
        }
    }
}

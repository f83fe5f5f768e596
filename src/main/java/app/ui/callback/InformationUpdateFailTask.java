/*
 * Reports a failed information update: asks the UI thread to close the progress dialog, then shows
 * the update_fail toast.
 */
package app.ui.callback;

import android.widget.Toast;

import com.telviren.innovation.covid19vnpt.activity.InformationOwnerActivity;
import com.telviren.innovation.ncovi.R;

public class InformationUpdateFailTask implements Runnable {
    public final InformationOwnerActivity activity;

    public InformationUpdateFailTask(InformationOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The dismiss is posted rather than run inline, so the toast may appear before the dialog
        // closes.
        activity.runOnUiThread(new LoadingDismissTask(activity));
        Toast.makeText(activity, activity.getResources().getString(R.string.update_fail), Toast.LENGTH_SHORT).show();
    }
}

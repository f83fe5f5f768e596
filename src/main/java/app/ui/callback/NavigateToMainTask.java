/*
 * Moves from InformationOwnerActivity to MainActivityV2. It posts LoadingDismissTask to the UI
 * thread, hides the keyboard, starts the main activity and finishes the current one so it leaves
 * the back stack.
 */
package app.ui.callback;

import android.content.Intent;

import com.telviren.innovation.covid19vnpt.activity.InformationOwnerActivity;
import com.telviren.innovation.covid19vnpt.activity.MainActivityV2;

import app.util.StringUtils;

public class NavigateToMainTask implements Runnable {

    public final InformationOwnerActivity activity;

    public NavigateToMainTask(InformationOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new LoadingDismissTask(activity));
        StringUtils.hideKeyboard(activity);
        Intent intent = new Intent(activity, MainActivityV2.class);
        activity.startActivity(intent);
        activity.finish();
    }

}

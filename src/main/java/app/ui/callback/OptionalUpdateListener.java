package app.ui.callback;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Accept button of the optional update dialog: closes the dialog and opens the app's page in the
 * store.
 */
public class OptionalUpdateListener implements View.OnClickListener {
    public final Activity activity;
    public final AlertDialog dialog;

    public OptionalUpdateListener(Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ForceUpdateAcceptListener.openStore(activity);
    }
}

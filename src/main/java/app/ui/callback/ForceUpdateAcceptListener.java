package app.ui.callback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Accept button of the forced update dialog: opens the app's page in the store. The dialog stays,
 * since this version may no longer be used.
 */
public class ForceUpdateAcceptListener implements View.OnClickListener {
    public final Activity activity;
    public final AlertDialog dialog;

    public ForceUpdateAcceptListener(Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        openStore(activity);
    }

    /**
     * The store app when there is one, else the store's web page.
     */
    public static void openStore(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}

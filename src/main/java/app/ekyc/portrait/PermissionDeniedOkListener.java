/*
 * Click handler that finishes the activity it was given, whichever button or dialog fires it.
 */
package app.ekyc.portrait;

import android.app.Activity;
import android.content.DialogInterface;

public class PermissionDeniedOkListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public PermissionDeniedOkListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.finish();
    }
}

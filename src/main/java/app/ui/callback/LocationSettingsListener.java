/*
 * Dialog button handler that opens the system location settings screen from MainActivity using the
 * LOCATION_SOURCE_SETTINGS intent action.
 */
package app.ui.callback;

import android.content.DialogInterface;
import android.content.Intent;

import com.telviren.innovation.covid19vnpt.activity.MainActivity;

public class LocationSettingsListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public LocationSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}

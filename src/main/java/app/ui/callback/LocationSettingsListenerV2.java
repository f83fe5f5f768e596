/*
 * Dialog button handler that opens the system location settings screen from MainActivityV2 using
 * the LOCATION_SOURCE_SETTINGS intent action.
 */
package app.ui.callback;

import android.content.DialogInterface;
import android.content.Intent;

import com.telviren.innovation.covid19vnpt.activity.MainActivityV2;

public class LocationSettingsListenerV2 implements DialogInterface.OnClickListener {
    public final MainActivityV2 activity;

    public LocationSettingsListenerV2(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}

/*
 * Dialog button listener that opens the system location source settings screen through
 * Settings.ACTION_LOCATION_SOURCE_SETTINGS, started from the stored activity. The dialog and the
 * button index are not used.
 */
package app.scan.supervision;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.telviren.innovation.covid19vnpt.ui.category.giamsat.DiemDanhActivty;

public class OpenLocationSettingsListener implements DialogInterface.OnClickListener {
    public final DiemDanhActivty activity;
    public OpenLocationSettingsListener(DiemDanhActivty activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}

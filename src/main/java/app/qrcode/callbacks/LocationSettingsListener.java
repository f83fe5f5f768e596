/*
 * Dialog button handler that opens the system location settings screen through the
 * android.settings.LOCATION_SOURCE_SETTINGS action, started from the fragment; the dialog is not
 * dismissed here.
 */
package app.qrcode.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.telviren.innovation.covid19vnpt.ui.qrcode.MyQRCodeFragment;

public class LocationSettingsListener implements DialogInterface.OnClickListener {
    public final MyQRCodeFragment fragment;

    public LocationSettingsListener(MyQRCodeFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        fragment.startActivity(i);
    }
}

/*
 * Dialog button listener that opens the system location settings screen from the fragment,
 * whichever button was pressed; the dialog and button index are ignored.
 */
package app.qrcode.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.telviren.innovation.covid19vnpt.ui.qrcode.DiemKiemDichQRCodeFragment;

public class LocationSettingsListener2 implements DialogInterface.OnClickListener {

    public final DiemKiemDichQRCodeFragment fragment;

    public LocationSettingsListener2(DiemKiemDichQRCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}

/*
 * Dialog button handler that opens the system location settings screen from the given activity. It
 * does not close the dialog itself.
 */
package app.bluetooth.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.telviren.innovation.covid19vnpt.ui.bluetooth.MainBluetoothActivity;

public class MainBluetoothSettingsListener implements DialogInterface.OnClickListener {
  public final MainBluetoothActivity activity;

  public MainBluetoothSettingsListener(MainBluetoothActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int id) {
    // The settings screen starts on top of this activity, so the user comes back here afterwards.
    activity.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
  }
}

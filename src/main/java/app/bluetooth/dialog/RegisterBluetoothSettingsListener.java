/*
 * Dialog button handler that opens the system location settings screen from the stored
 * registration activity.
 */
package app.bluetooth.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.telviren.innovation.covid19vnpt.ui.bluetooth.RegisterBluetoothActivity;

public class RegisterBluetoothSettingsListener implements DialogInterface.OnClickListener {
  public final RegisterBluetoothActivity activity;

  public RegisterBluetoothSettingsListener(RegisterBluetoothActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int id) {
    // Starting the settings screen keeps this activity underneath, so the user returns to it when
    // leaving settings.
    activity.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
  }
}

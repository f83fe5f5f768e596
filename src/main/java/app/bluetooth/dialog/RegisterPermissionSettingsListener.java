package app.bluetooth.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.telviren.innovation.covid19vnpt.ui.bluetooth.RegisterBluetoothActivity;

/**
 * Opens the app's details page in the system settings, where a location permission that was
 * denied for good can be granted again.
 */
public class RegisterPermissionSettingsListener implements DialogInterface.OnClickListener {
  public final RegisterBluetoothActivity activity;

  public RegisterPermissionSettingsListener(RegisterBluetoothActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int id) {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
    activity.startActivity(intent);
  }
}

/*
 * Dialog button handler that sends the user to the system location settings screen.
 */
package app.home.map;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.telviren.innovation.covid19vnpt.ui.home.MapsDetailsActivity;

/**
 * Opens the system location settings when clicked.
 */
public class LocationSettingsDialogListener implements DialogInterface.OnClickListener {

  public final MapsDetailsActivity activity;

  public LocationSettingsDialogListener(MapsDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final DialogInterface dialog, int which) {
    // The button index is ignored, so every button this listener is attached to launches the
    // settings screen from the stored activity.
    activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
  }
}

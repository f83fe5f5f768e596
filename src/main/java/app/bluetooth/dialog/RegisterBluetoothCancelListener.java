/*
 * Dialog button handler that cancels the dialog it belongs to. Any cancel listener on that dialog
 * still runs.
 */
package app.bluetooth.dialog;

import android.content.DialogInterface;

import com.telviren.innovation.covid19vnpt.ui.bluetooth.RegisterBluetoothActivity;

public class RegisterBluetoothCancelListener implements DialogInterface.OnClickListener {

  /**
   * The activity argument is neither stored nor used.
   */
  public RegisterBluetoothCancelListener(@SuppressWarnings("unused") RegisterBluetoothActivity registerActivity) {
  }

  @Override public void onClick(DialogInterface dialog, int id) {
    dialog.cancel();
  }
}

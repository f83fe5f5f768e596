/*
 * Dialog button handler that only cancels its own dialog. Any cancel listener set on that dialog
 * still runs.
 */
package app.bluetooth.dialog;

import android.content.DialogInterface;

import com.telviren.innovation.covid19vnpt.ui.bluetooth.RegisterBluetoothActivity;

public class RegisterBluetoothCancelDialogListener implements DialogInterface.OnClickListener {

  /**
   * The activity argument is neither stored nor used.
   */
  public RegisterBluetoothCancelDialogListener(@SuppressWarnings("unused") RegisterBluetoothActivity registerActivity) {
  }

  @Override public void onClick(DialogInterface dialog, int id) {
    dialog.cancel();
  }
}

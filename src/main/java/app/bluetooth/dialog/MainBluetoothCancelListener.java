/*
 * Dialog button handler that only cancels its own dialog. The activity passed to the constructor
 * is ignored.
 */
package app.bluetooth.dialog;

import android.content.DialogInterface;

import com.telviren.innovation.covid19vnpt.ui.bluetooth.MainBluetoothActivity;

public class MainBluetoothCancelListener implements DialogInterface.OnClickListener {

  public MainBluetoothCancelListener(MainBluetoothActivity mainActivity) {
  }

  @Override public void onClick(DialogInterface dialog, int id) {
    // cancel() also fires any cancel listener set on the dialog, which dismiss() would not.
    dialog.cancel();
  }
}

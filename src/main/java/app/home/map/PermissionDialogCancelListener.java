/*
 * Dialog button handler that cancels the dialog on any button, ignoring the button index.
 */
package app.home.map;

import android.content.DialogInterface;

import com.telviren.innovation.covid19vnpt.ui.home.MapsDetailsActivity;

/**
 * Cancels the dialog that was clicked.
 */
public class PermissionDialogCancelListener implements DialogInterface.OnClickListener {

  public PermissionDialogCancelListener(MapsDetailsActivity activity) {
  }


  @Override
  public void onClick(DialogInterface dialog, int which) {
    // cancel() also runs any cancel listener set on the dialog before dismissing it, unlike a
    // plain dismiss.
    dialog.cancel();
  }
}

/*
 * Dialog button listener that cancels the dialog it belongs to. The activity passed in is ignored,
 * and which button was pressed does not matter.
 */
package app.scan.supervision;

import android.content.DialogInterface;

import com.telviren.innovation.covid19vnpt.ui.category.giamsat.DiemDanhActivty;

public class CancelLocationDialogListener implements DialogInterface.OnClickListener {

    public CancelLocationDialogListener(DiemDanhActivty activity) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

/*
 * OK-button handler for the message dialog. It dismisses the dialog, then ends the whole process
 * with System.exit(0).
 */
package app.ekyc.portrait;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class ExitOnClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public ExitOnClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        System.exit(0);
    }
}

/*
 * On click, closes the given dialog and then ends the whole process with System.exit(0).
 */
package app.config;

import android.view.View;

import android.support.v7.app.AlertDialog;

public class ExitButtonListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ExitButtonListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        System.exit(0);
    }
}

package app.config;

import android.view.View;

import lib.dialog.base.app.AppDialog;

/**
 * Ends the whole process, not just the current activity.
 */
public class ExitButtonListener implements View.OnClickListener {
    public final AppDialog dialog;

    public ExitButtonListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first closes the dialog window before the process stops.
        dialog.dismiss();
        System.exit(0);
    }
}

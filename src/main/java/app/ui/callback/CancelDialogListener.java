/*
 * Dialog button handler that only cancels the dialog; the MainActivity argument is not kept.
 */
package app.ui.callback;

import android.content.DialogInterface;

import com.telviren.innovation.covid19vnpt.activity.MainActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

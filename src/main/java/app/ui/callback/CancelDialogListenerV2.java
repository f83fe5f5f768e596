/*
 * Dialog button handler that only cancels the dialog; the MainActivityV2 argument is accepted but
 * not stored.
 */
package app.ui.callback;

import android.content.DialogInterface;

import com.telviren.innovation.covid19vnpt.activity.MainActivityV2;

public class CancelDialogListenerV2 implements DialogInterface.OnClickListener {
    public CancelDialogListenerV2(MainActivityV2 activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

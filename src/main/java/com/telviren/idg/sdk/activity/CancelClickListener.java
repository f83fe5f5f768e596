/*
 * Dialog button handler that cancels the dialog whichever button was pressed.
 */
package com.telviren.idg.sdk.activity;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling, unlike dismissing, also runs any cancel listener set on the dialog.
        dialog.cancel();
    }
}

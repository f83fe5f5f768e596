/*
 * Dialog click handler whose only action is to cancel the dialog it receives.
 */
package com.telviren.idg.sdk.activity;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

/*
 * Dismisses the clicked dialog, then calls the callback's onNegative; the which argument is
 * ignored, so any button using this reports negative.
 */
package app.config;

import android.content.DialogInterface;

public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final DialogCallback callback;

    public NegativeClickListener(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onNegative();
    }
}

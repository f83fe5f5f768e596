package app.util;

import android.content.DialogInterface;

/**
 * Negative button of a confirm dialog: hands the answer to the callback. The dialog closes by
 * itself after the click.
 */
public class CancelListener implements DialogInterface.OnClickListener {

    public final AuthCallback authCallback;

    public CancelListener(AuthCallback authCallback) {
        this.authCallback = authCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        authCallback.onCancel();
    }
}

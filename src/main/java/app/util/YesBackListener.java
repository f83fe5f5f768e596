package app.util;

import android.content.DialogInterface;

/**
 * Positive button of a confirm dialog: hands the answer to the callback. The dialog closes by
 * itself after the click.
 */
public class YesBackListener implements DialogInterface.OnClickListener {

    public final AuthCallback authCallback;

    public YesBackListener(AuthCallback authCallback) {
        this.authCallback = authCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        authCallback.onConfirm();
    }
}

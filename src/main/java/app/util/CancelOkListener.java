package app.util;

/**
 * The cancel (next to OK) button of a confirm dialog, which cancels like CancelListener.
 */
public class CancelOkListener extends CancelListener {

    public CancelOkListener(AuthCallback authCallback) {
        super(authCallback);
    }
}

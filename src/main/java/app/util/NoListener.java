package app.util;

/**
 * The no button of a confirm dialog, which cancels like CancelListener.
 */
public class NoListener extends CancelListener {

    public NoListener(AuthCallback authCallback) {
        super(authCallback);
    }
}

package app.util;

/**
 * The accept button of a confirm dialog, which confirms like YesBackListener.
 */
public class AcceptListener extends YesBackListener {

    public AcceptListener(AuthCallback authCallback) {
        super(authCallback);
    }
}

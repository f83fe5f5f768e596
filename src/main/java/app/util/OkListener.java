package app.util;

/**
 * The OK button of a confirm dialog, which confirms like YesBackListener.
 */
public class OkListener extends YesBackListener {

    public OkListener(AuthCallback authCallback) {
        super(authCallback);
    }
}

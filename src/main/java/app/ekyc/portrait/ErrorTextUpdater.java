/*
 * Runnable that, only when built with success false, sets the three error labels of the owning
 * ResultFragment to the error-code string in red. It sets view text, so it has to run on the UI
 * thread.
 */
package app.ekyc.portrait;

import app.resource.drawable.ColorRes;
import app.resource.drawable.StringRes;

public class ErrorTextUpdater implements Runnable {
    public final ResultFragment owner;
    public final boolean success;

    public ErrorTextUpdater(ResultFragment owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void run() {
        // With success true the labels keep whatever text and color they already had.
        if (!success) {
            this.owner.errorText.setText(owner.getResources().getString(StringRes.str_errorCode));
            this.owner.errorText.setTextColor(owner.getResources().getColor(ColorRes.md_red_600));
            this.owner.passportErrorText.setText(owner.getString(StringRes.str_errorCode));
            this.owner.passportErrorText.setTextColor(owner.getResources().getColor(ColorRes.md_red_600));
            this.owner.driverErrorText.setText(owner.getString(StringRes.str_errorCode));
            this.owner.driverErrorText.setTextColor(owner.getResources().getColor(ColorRes.md_red_600));
        }
    }
}

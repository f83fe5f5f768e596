/*
 * A Runnable that, when its flag is set, shows the same error-code string in red on three labels
 * of a ResultFragment. It reads the fragment's resources, so it needs the fragment attached when
 * it runs.
 */
package app.ekyc.portrait;

import app.resource.drawable.ColorRes;
import app.resource.drawable.StringRes;

public class ErrorResultTask implements Runnable{

    public final boolean isError;
    public final ResultFragment fragment;

    public ErrorResultTask(ResultFragment context, boolean isError){
        this.fragment = context;
        this.isError = isError;
    }

    @Override
    public void run() {
        // A false flag makes run do nothing, so the labels keep whatever text they had.
        if (isError){
            fragment.errorText.setText(fragment.getResources().getString(StringRes.str_errorCode));
            fragment.errorText.setTextColor(fragment.getResources().getColor(ColorRes.md_red_600));
            fragment.passportErrorText.setText(fragment.getString(StringRes.str_errorCode));
            fragment.passportErrorText.setTextColor(fragment.getResources().getColor(ColorRes.md_red_600));
            fragment.driverErrorText.setText(fragment.getString(StringRes.str_errorCode));
            fragment.driverErrorText.setTextColor(fragment.getResources().getColor(ColorRes.md_red_600));
        }
    }
}

/*
 * A Runnable that marks an EkycValidationFragment's card-number label valid in green and adds one
 * to the shared AppConfig.validationCount, the same counter ResultCheckTask2 raises.
 */
package app.ekyc.portrait;

import app.config.AppConfig;
import app.resource.drawable.ColorRes;
import app.resource.drawable.StringRes;

public class ValidResultTask implements Runnable {

    public final boolean valid;
    public final EkycValidationFragment resultFragment;

    public ValidResultTask(EkycValidationFragment fragment, boolean valid){
        this.resultFragment = fragment;
        this.valid = valid;
    }

    @Override
    public void run() {
        // A false result leaves the label as it was and does not touch validationCount.
        if (valid){
            AppConfig.validationCount++;
            // This reads the fragment's views and resources, so it must run on the UI thread while
            // the fragment is attached.
            resultFragment.validCardNumberText.setText(StringRes.str_hop_le);
            resultFragment.validCardNumberText.setTextColor(resultFragment.getResources().getColor(ColorRes.md_green_600));
        }
    }
}

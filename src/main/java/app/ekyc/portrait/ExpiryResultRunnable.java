/*
 * Shows the document expiry result in host's expireText, red for expired and green otherwise. The
 * card and same-type result runnables follow the same pattern, each adding one to the shared
 * static validationCount on its passing branch.
 */
package app.ekyc.portrait;

import app.config.AppConfig;
import app.resource.drawable.ColorRes;
import app.resource.drawable.StringRes;

public class ExpiryResultRunnable implements Runnable {

    public final EkycValidationFragment host;
    public final boolean expired;

    public ExpiryResultRunnable(EkycValidationFragment host, boolean expired) {
        this.host = host;
        this.expired = expired;
    }

    @Override
    public void run() {
        if (expired) {
            host.expireText.setText(StringRes.rs_het_han);
            host.expireText.setTextColor(host.getResources().getColor(ColorRes.md_red_600));
        } else {
            // Only the not-expired branch increments validationCount.
            AppConfig.validationCount++;
            host.expireText.setText(StringRes.rs_con_han);
            host.expireText.setTextColor(host.getResources().getColor(ColorRes.md_green_600));
        }
    }
}

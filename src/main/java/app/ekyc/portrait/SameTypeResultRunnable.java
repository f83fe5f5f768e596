/*
 * Shows in host's frontRearCardText whether the front and rear scans are the same document type,
 * red when they differ and green when they match. The counter it updates is static and is shared
 * with the card and expiry result runnables.
 */
package app.ekyc.portrait;

import app.config.AppConfig;
import app.resource.drawable.ColorRes;
import app.resource.drawable.StringRes;

public class SameTypeResultRunnable implements Runnable {

	public final EkycValidationFragment host;
	public final boolean sameType;

	public SameTypeResultRunnable(EkycValidationFragment host, boolean sameType) {
		this.host = host;
		this.sameType = sameType;
	}

	@Override
	public void run() {
		if(!sameType) {
			host.frontRearCardText.setText(StringRes.rs_no_sametype);
			host.frontRearCardText.setTextColor(host.getResources().getColor(ColorRes.md_red_600));
		} else {
			// Only a matching result increments validationCount.
			AppConfig.validationCount++;
			host.frontRearCardText.setText(StringRes.rs_yes_sametype);
			host.frontRearCardText.setTextColor(host.getResources().getColor(ColorRes.md_green_600));
		}
	}
}

/*
 * Shows the card authenticity result in host's validCardText: red fake text, or green real text.
 * Only the green branch adds one to the static AppConfig.validationCount, which the expiry and
 * same-type result runnables also increment.
 */
package app.ekyc.portrait;

import app.config.AppConfig;
import app.resource.drawable.ColorRes;
import app.resource.drawable.StringRes;

public class CardResultRunnable implements Runnable {

	public final EkycValidationFragment host;
	public final boolean real;

	public CardResultRunnable(EkycValidationFragment host, boolean real) {
		this.host = host;
		this.real = real;
	}

	@Override
	public void run() {
		if(!real) {
			host.validCardText.setText(StringRes.rs_card_fake);
			host.validCardText.setTextColor(host.getResources().getColor(ColorRes.md_red_600));
		} else {
			// validationCount increases only on a real result. A fake result leaves it unchanged.
			AppConfig.validationCount++;
			host.validCardText.setText(StringRes.rs_card_real);
			host.validCardText.setTextColor(host.getResources().getColor(ColorRes.md_green_600));
		}
	}
}

/*
 * On click, asks the portrait fragment's callback to retry, and does nothing if the fragment has
 * no capture activity or no callback set.
 */
package app.ekyc.portrait;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {

	public final PortraitFragment owner;

	public ConfirmClickListener(PortraitFragment owner) {this.owner = owner;}

	@Override
	public void onClick(View v) {
		if (owner.getCaptureActivity() == null || owner.callback == null) return;
		owner.callback.onRetry();
	}
}

/*
 * Writes the document_photo string in red into the result fragment's general, passport and driver
 * error labels. Whichever of those layouts is on screen then shows the same message.
 */
package app.ekyc.portrait;

import app.resource.drawable.ColorRes;
import app.resource.drawable.StringRes;

public class PhotoLabelRunnable implements Runnable {
	public final ResultFragment fragment;

	public PhotoLabelRunnable(ResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.errorText.setText(fragment.getResources().getString(StringRes.document_photo));
		fragment.errorText.setTextColor(fragment.getResources().getColor(ColorRes.md_red_600));
		fragment.passportErrorText.setText(fragment.getString(StringRes.document_photo));
		fragment.passportErrorText.setTextColor(fragment.getResources().getColor(ColorRes.md_red_600));
		fragment.driverErrorText.setText(fragment.getString(StringRes.document_photo));
		fragment.driverErrorText.setTextColor(fragment.getResources().getColor(ColorRes.md_red_600));
	}
}

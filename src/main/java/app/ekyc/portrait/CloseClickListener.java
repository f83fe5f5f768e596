/*
 * Closes the whole hosting activity, not only the portrait fragment, when the view is clicked.
 */
package app.ekyc.portrait;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

	public final PortraitFragment owner;

	public CloseClickListener(PortraitFragment owner) {this.owner = owner;}

	@Override
	public void onClick(View v) {
		owner.getActivity().finish();
	}
}

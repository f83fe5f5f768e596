/*
 * On any touch, shows the seek bar progress layout and hides the auto seek bar. Returning false
 * leaves the event to the view's other handlers.
 */
package app.ekyc.portrait;

import android.view.MotionEvent;
import android.view.View;

public class ShowPreviewTouchListener implements View.OnTouchListener {

	public final HelpVideoFragment owner;

	public ShowPreviewTouchListener(HelpVideoFragment owner) {this.owner = owner;}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.seekBarProgressLayout.setVisibility(View.VISIBLE);
		owner.autoSeekBar.setVisibility(View.GONE);
		return false;
	}
}

/*
 * Stops live capture on click. It ignores double clicks, sets liveStopped, and cancels a liveTask
 * that has not finished, with interruption. It then takes a photo through the Camera2 frame
 * processor when Camera2 is supported, or through the legacy portrait helper otherwise.
 */
package app.ekyc.portrait;

import android.os.AsyncTask;
import android.view.View;
import app.util.CommonUtils;

public class StopCaptureClickListener implements View.OnClickListener {

	public final PortraitFragment owner;

	public StopCaptureClickListener(PortraitFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(owner.isDoubleClick()) return;
		owner.liveStopped = true;
		if(owner.liveTask != null && owner.liveTask.getStatus() != AsyncTask.Status.FINISHED) owner.liveTask.cancel(true);
		if(owner.getCaptureActivity() == null) return;
		if(CommonUtils.isCamera2Supported()) owner.getCaptureActivity().frameProcessor.capturePhoto(true);
		else owner.getCaptureActivity().portraitHelper.capturePhoto(true);
	}
}

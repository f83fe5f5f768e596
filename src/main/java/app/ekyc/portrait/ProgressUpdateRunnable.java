/*
 * Copies the current preview frame from the capture activity's portraitHelper into the outer
 * fragment's faceBitmap. It does nothing when the activity or the helper is absent.
 */
package app.ekyc.portrait;

public class ProgressUpdateRunnable implements Runnable {

	public final PortraitAdvanFragment.TwoAngleFaceTask owner;

	public ProgressUpdateRunnable(PortraitAdvanFragment.TwoAngleFaceTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if(owner.outer.getCaptureActivity() == null || owner.outer.getCaptureActivity().portraitHelper == null) return;
		owner.outer.faceBitmap = owner.outer.getCaptureActivity().portraitHelper.getPreviewBitmap();
	}
}

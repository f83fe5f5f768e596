/*
 * Copies the current preview frame from the host's portraitHelper into the owner's faceBitmap.
 * When the host or its helper is missing, faceBitmap keeps its old value.
 */
package app.ekyc.portrait;

public class ProgressRunnable implements Runnable {

    public final PortraitAdvanFragment.SingleAngleFaceTask outer;

    public ProgressRunnable(PortraitAdvanFragment.SingleAngleFaceTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (this.outer.owner.getCaptureActivity() != null && this.outer.owner.getCaptureActivity().portraitHelper != null) {
            this.outer.owner.faceBitmap = this.outer.owner.getCaptureActivity().portraitHelper.getPreviewBitmap();
        }
    }
}

/*
 * When run, replaces the outer portrait fragment's liveFrame with the preview bitmap from the
 * activity's portraitHelper. If the activity or the helper is null, liveFrame is left unchanged.
 */
package app.ekyc.portrait;

/**
 * Lấy khung hình hiện tại từ activity nếu có.
 */
public class ResultRefreshTask implements Runnable {

    public final PortraitFragment.LiveFaceTask owner;

    public ResultRefreshTask(PortraitFragment.LiveFaceTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.outer.getEkycActivity() != null && owner.outer.getEkycActivity().portraitHelper != null) {
            owner.outer.liveFrame = owner.outer.getEkycActivity().portraitHelper.getPreviewBitmap();
        }
    }
}

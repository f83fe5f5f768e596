package app.ekyc.portrait;

import android.view.View;

/**
 * Đặt lại trạng thái và bắt đầu lại khi đang ở bước chân dung.
 */
public class RetryClickListener2 implements View.OnClickListener {

    public final PortraitAdvanFragment owner;

    public RetryClickListener2(PortraitAdvanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Clears the flag, then restarts face capture only while still in the portrait phase.
        owner.isResumed = false;
        owner.callback.onCaptured();
        if (!owner.isResumed && owner.phase == PortraitAdvanFragment.PortraitPhase.PORTRAIT) {
            owner.startFaceTask();
        }
    }
}

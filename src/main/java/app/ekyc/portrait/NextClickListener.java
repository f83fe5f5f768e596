/*
 * Click handler that ignores repeated taps and does nothing when getEkycActivity is null.
 * Otherwise it calls onRetry on the owner's captureListener, if one is set.
 */
package app.ekyc.portrait;

import android.view.View;

/**
 * Báo cho listener khi màn hình đã gắn với activity.
 */
public class NextClickListener implements View.OnClickListener {

    public final PortraitAdvanFragment owner;

    public NextClickListener(PortraitAdvanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.isDoubleClick()) {
            return;
        }

        if (owner.getEkycActivity() == null) {
            return;
        }

        if (owner.captureListener != null) {
            owner.captureListener.onRetry();
        }
    }
}

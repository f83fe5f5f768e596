/*
 * Copies each animated value into the owner's progressBar. The animator must produce Integer
 * values, because each value is cast to Integer.
 */
package app.ekyc.portrait;

import android.animation.ValueAnimator;

public class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final PortraitAdvanFragment.SingleAngleFaceTask outer;

    public ProgressAnimatorListener(PortraitAdvanFragment.SingleAngleFaceTask outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.outer.owner.progressBar.setProgress((Integer)animation.getAnimatedValue());
    }
}

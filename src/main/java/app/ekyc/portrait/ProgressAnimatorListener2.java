/*
 * Feeds each value of a ValueAnimator into the outer PortraitAdvanFragment's progress bar. The
 * animator must produce Integer values, or the cast fails.
 */
package app.ekyc.portrait;

import android.animation.ValueAnimator;

public class ProgressAnimatorListener2 implements ValueAnimator.AnimatorUpdateListener {

	public final PortraitAdvanFragment.TwoAngleFaceTask owner;

	public ProgressAnimatorListener2(PortraitAdvanFragment.TwoAngleFaceTask owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		owner.outer.progressBar.setProgress((Integer) animation.getAnimatedValue());
	}
}

/*
 * Animation callbacks for one turn step of TwoAngleFaceTask. When the animation ends and the first
 * step is "straight", the task is marked stopped. Otherwise the guide at index is shown and the
 * task's turnDirection becomes step. Ending and cancelling both clear directionSent, so the task
 * can send another direction.
 */
package app.ekyc.portrait;

import android.animation.Animator;
import android.util.Log;
import face.blazeface.TurnDirection;

public class PortraitAnimatorListener implements Animator.AnimatorListener {

    public final int index;

    public final PortraitAdvanFragment.TwoAngleFaceTask outer;

    public final String[] steps;

    public final TurnDirection step;

    public PortraitAnimatorListener(PortraitAdvanFragment.TwoAngleFaceTask outer, String[] steps, int index, TurnDirection step) {
        this.outer = outer;
        this.steps = steps;
        this.index = index;
        this.step = step;
    }

    @Override
    public void onAnimationStart(Animator animation) { }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.steps[0].equals("straight")) {
            Log.d("IDG_PortraitAdvan", "live face isDoneProcessing");
            this.outer.stopped = true;
        } else {
            PortraitAdvanFragment.showGuideForStep(this.outer.owner, index);
            this.outer.turnDirection = this.step;
        }
        this.outer.directionSent = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.outer.directionSent = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) { }
}

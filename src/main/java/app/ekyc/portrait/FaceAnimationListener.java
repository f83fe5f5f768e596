/*
 * Handles the end of a face-turn guide animation for a SingleAngleFaceTask. It either ends the
 * task or moves it to the next guide step and turn direction, and it frees the task to send a
 * direction again.
 */
package app.ekyc.portrait;

import android.animation.Animator;
import android.util.Log;

import face.blazeface.TurnDirection;

public class FaceAnimationListener implements Animator.AnimatorListener {

    public final PortraitAdvanFragment.SingleAngleFaceTask owner;
    public final String[] animationSteps;
    public final int stepIndex;
    public final TurnDirection nextState;

    public FaceAnimationListener(PortraitAdvanFragment.SingleAngleFaceTask owner, String[] animationSteps, int stepIndex, TurnDirection nextState) {
        this.owner = owner;
        this.animationSteps = animationSteps;
        this.stepIndex = stepIndex;
        this.nextState = nextState;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The first step name decides the branch. A sequence starting with "straight" finishes the
        // task by setting stopped. Any other sequence shows the guide for stepIndex and makes
        // nextState the direction to expect.
        if (animationSteps[0].equals("straight")) {
            Log.d("IDG_PortraitAdvan", "live face isDoneProcessing");
            owner.stopped = true;
        } else {
            PortraitAdvanFragment.showGuideForStep(owner.fragment, stepIndex);
            owner.turnDirection=nextState;
        }
        // This flag is cleared on both end and cancel, so a cancelled animation still lets the
        // task send a direction again.
        owner.directionSent = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.directionSent = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}

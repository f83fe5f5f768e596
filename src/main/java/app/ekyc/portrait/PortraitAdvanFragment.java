/*
 * Runs a guided portrait capture screen: it asks the user to turn their head, tracks the turns on
 * camera frames, then shows the captured photo with Repeat and Next buttons. updateState switches
 * between the live PORTRAIT phase, which schedules a background face task one second later, and
 * PORTRAIT_STOP, which hides the guide and shows the result view. AppConfig.captureAngles picks
 * the task: SingleAngleFaceTask or TwoAngleFaceTask. Either task pulls frames from the capture
 * activity, crops them to the band held in BaseCaptureActivity.intBuffer, and runs face detection
 * on the crop. It then publishes step events to the UI thread, which animates the circular
 * progress and calls showGuideForStep. setCapturedBitmap moves the screen to PORTRAIT_STOP, pause
 * and destroy cancel the task, and resume restarts it only while still in PORTRAIT.
 */
package app.ekyc.portrait;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dinuscxj.progressbar.CircleProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import app.util.CommonUtils;
import app.ui.capture.BaseCaptureActivity;
import app.config.AppConfig;
import face.blazeface.FaceDetection;
import face.blazeface.TurnDirection;
import lib.ekyc.face.sdk.R;
import app.scan.types.CaptureAngles;
import app.scan.types.CaptureStep;

@SuppressLint("NewApi")
public class PortraitAdvanFragment extends BaseFragment {
    /**
     * Frame under inspection by the running task. It is volatile because, on the non-Camera2 path,
     * a runnable on the UI thread writes it while the background loop spins waiting for it to
     * become non-null.
     */
    public volatile Bitmap faceBitmap = null;
    // Holds the delayed start of the face task, so that a state change, pause or destroy drops it
    public final Handler faceTaskHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy of the captured bitmap made in setCapturedBitmap. It is shown in capturedImage, saved
     * when Next is clicked and recycled by recycleBitmaps.
     */
    public Bitmap resultBitmap;
    /**
     * Only the task matching AppConfig.captureAngles is created by startFaceTask, and
     * cancelFaceTask checks the same setting to decide which field to cancel.
     */
    public SingleAngleFaceTask singleAngleTask;
    public TwoAngleFaceTask twoAngleTask;
    public PortraitFragment.CaptureListener callback;


    public LinearLayout blendedLayout;
    public CircleProgressBar progressBar;
    public ImageView faceImage;
    public TextView supportDialogText;
    public LinearLayout guideLayout;
    public TextView guideTopText;
    public Button forceExitButton;
    public ImageView faceSupportImage;
    public LottieAnimationView supportFaceAnimation;
    public LottieAnimationView scanAnimation;
    public LottieAnimationView leftArrowAnimation, rightArrowAnimation;
    public ImageView straightArrowImage;
    public ImageView supportDotImage;
    public TextView guideBottomText;
    public ImageButton switchCameraButton;
    public LinearLayout listButtonLayout;
    public LinearLayout tradeMarkLayout, tradeMarkStopLayout;
    public RelativeLayout bottomBackgroundLayout;
    public ImageView bottomBackgroundImage;
    public RelativeLayout cameraResultView;
    public LinearLayout repeatLayout, nextLayout;
    public CircleImageView capturedImage;
    public TextView descriptionText, titleText, repeatText;

    /**
     * Receives portraitBitmap through onPhotosReady when Next is clicked; it is skipped when null.
     */
    public PortraitFragment.PortraitCallback captureListener;

    /**
     * Handed to captureListener on Next and recycled by recycleBitmaps when valid.
     */
    public Bitmap portraitBitmap;

    /**
     * Starts true, so the first onResume does not start a task and the delayed start posted from
     * onCreateView is the only start. onPause sets it to false so the next onResume launches a
     * fresh task, and onDestroy sets it back to true.
     */
    public boolean isResumed = true;
    /**
     * While true, both task loops skip every iteration without reading frames.
     */
    public boolean detectionPaused = false;
    /**
     * Cleared by the portrait activity when the camera delivers its first frame.
     */
    public boolean captureReady = false;
    /**
     * Read by onResume: detection restarts only while the screen is in PORTRAIT.
     */
    public PortraitPhase phase = PortraitPhase.PORTRAIT;
    /**
     * Guard flags for showGuideForStep, so a guide animation restarts only when the step changes,
     * not on every repeated call for the same step.
     */
    public boolean turnedLeft = false, turnedRight = false, straightShown = false;

    public enum PortraitPhase {
        PORTRAIT, PORTRAIT_STOP
    }

    /**
     * Both phases first drop any pending delayed task start, so switching phase quickly never
     * leaves an older start queued. Example: Repeat sets PORTRAIT, which queues a start; if a
     * capture then arrives within the second, PORTRAIT_STOP removes that queued start.
     */
    public final void updateState(PortraitPhase newPhase) {
        phase = newPhase;
        faceTaskHandler.removeCallbacksAndMessages(null);
        switch (phase) {
            case PORTRAIT:
                nextLayout.setEnabled(false);
                faceSupportImage.setVisibility(View.VISIBLE);
                // The two-angle mode uses the v2 artwork and every other value of captureAngles
                // uses v3; showGuideForStep follows the same split.
                if (AppConfig.captureAngles == CaptureAngles.TWO_ANGLES.value) {
                    faceSupportImage.setImageResource(R.drawable.img_face_support_right_v2);
                } else {
                    faceSupportImage.setImageResource(R.drawable.img_face_support_right_v3);
                }
                raiseBrightness();
                forceExitButton.setVisibility(View.VISIBLE);
                guideTopText.setVisibility(View.VISIBLE);
                // Html.fromHtml with a flags argument exists only from API 24 (N); older devices
                // use the single-argument overload. The same pattern repeats for every HTML string
                // below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    guideTopText.setText(Html.fromHtml(getString(R.string.str_anh_chan_dung), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    guideTopText.setText(Html.fromHtml(getString(R.string.str_anh_chan_dung)));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    supportDialogText.setText(Html.fromHtml(getString(R.string.ekyc_support), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    supportDialogText.setText(Html.fromHtml(getString(R.string.ekyc_support)));
                }
                // With help hidden, the trademark layouts keep the INVISIBLE state set in
                // onCreateView.
                if (!AppConfig.hideHelp) {
                    tradeMarkLayout.setVisibility(View.VISIBLE);
                    tradeMarkStopLayout.setVisibility(View.INVISIBLE);
                }
                blendedLayout.setVisibility(View.VISIBLE);
                guideLayout.setVisibility(View.VISIBLE);
                // The switch-camera button's visibility follows AppConfig.saveImages.
                if (!AppConfig.saveImages) {
                    switchCameraButton.setVisibility(View.GONE);
                } else {
                    switchCameraButton.setVisibility(View.VISIBLE);
                }
                supportFaceAnimation.setVisibility(View.VISIBLE);
                supportDotImage.setVisibility(View.GONE);
                listButtonLayout.setVisibility(View.GONE);
                cameraResultView.setVisibility(View.GONE);
                // The support text's visibility follows AppConfig.enableVibrate.
                if (!AppConfig.enableVibrate) {
                    supportDialogText.setVisibility(View.GONE);
                } else {
                    supportDialogText.setVisibility(View.VISIBLE);
                }
                // Ends the running task of the configured mode before scheduling the next start,
                // so a new task is not queued behind one that is still looping.
                cancelFaceTask();
                // The new task starts on the UI thread about one second later.
                faceTaskHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startFaceTask();

                    }
                }, 1000);

                break;
            // Shows the result view and Next button, plays the scan animation and restores
            // brightness. It does not cancel a task that is already running; only the pending
            // start was removed above.
            case PORTRAIT_STOP:
                nextLayout.setEnabled(true);
                faceSupportImage.setVisibility(View.GONE);
                restoreBrightness();
                guideBottomText.setText("");
                supportDialogText.setVisibility(View.GONE);
                switchCameraButton.setVisibility(View.GONE);
                supportFaceAnimation.setVisibility(View.GONE);
                forceExitButton.setVisibility(View.GONE);
                guideTopText.setVisibility(View.GONE);
                supportDotImage.setVisibility(View.GONE);
                scanAnimation.playAnimation();
                // The label is found inside nextLayout itself, so the text set is the Next
                // button's own label.
                TextView testTextView = nextLayout.findViewById(R.id.text);
                testTextView.setText(R.string.ekyc_complete);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    descriptionText.setText(Html.fromHtml(getString(R.string.portrait_description), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    descriptionText.setText(Html.fromHtml(getString(R.string.portrait_description)));
                }
                listButtonLayout.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    repeatText.setText(Html.fromHtml(getString(R.string.ekyc_repeat), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    repeatText.setText(Html.fromHtml(getString(R.string.ekyc_repeat)));
                }
                if (!AppConfig.hideHelp) {
                    tradeMarkLayout.setVisibility(View.INVISIBLE);
                    tradeMarkStopLayout.setVisibility(View.VISIBLE);
                }
                capturedImage.setVisibility(View.VISIBLE);
                cameraResultView.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Three-step flow: turn right, turn left, then look straight. The steps fill progress 0→34,
     * 34→67 and 67→100, and a capture is requested once the straight pose matches with progress at
     * 85 or more.
     */
    public class SingleAngleFaceTask extends AsyncTask<Void, String, Void> {
        public boolean stopped = false;
        public TurnDirection turnDirection;
        public boolean directionSent = false;
        public boolean captureSent = false;
        public ArrayList<int[]> matchedRects;
        public ValueAnimator progressAnimator;
        public PortraitAdvanFragment owner = PortraitAdvanFragment.this, fragment = owner;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Log.d("EKYC_PortraitAdvan", "onPreExecute");
            // onPreExecute runs on the UI thread, so resetting the progress bar and guide here is
            // done before doInBackground starts touching frames.
            resetTask();
        }

        /**
         * Reset animation and task state
         */
        public final void resetTask() {
            // Puts the task back at its first step: empty box history, progress 0, right-turn
            // guide (step 2 in showGuideForStep), and both one-shot flags cleared. It touches
            // views, so it is called only from UI-thread callbacks.
            matchedRects = new ArrayList<>();
            if (progressAnimator != null) {
                progressAnimator.cancel();
            }
            stopped = false;
            progressBar.setProgress(0);
            showGuideForStep(PortraitAdvanFragment.this, 2);
            turnDirection = TurnDirection.TURN_RIGHT;
            directionSent = false;
            captureSent = false;
        }

        @Override
        @SuppressLint("WrongThread")
        public Void doInBackground(Void... params) {
            Log.d("EKYC_PortraitAdvan", "live face start");
            // The loop ends once both stopped and captureSent are true, or once the task is
            // cancelled. Otherwise it keeps pulling frames, so a capture request alone does not end
            // it.
            while ((!stopped || !captureSent) && !isCancelled()) {
                // After a capture is requested, the loop keeps spinning here without reading
                // frames until the task is stopped or cancelled.
                if (captureSent || detectionPaused) continue;
                // Cleared first so the wait below can tell when the UI-thread runnable has
                // delivered a new frame.
                faceBitmap = null;
                if (getCaptureActivity() != null) {
                    // Camera2 frames are read directly on this thread from frameProcessor.
                    // Otherwise the preview bitmap is fetched on the UI thread and the loop waits
                    // for it.
                    if (CommonUtils.isCamera2Supported()) {
                        if (getCaptureActivity() != null && getCaptureActivity().frameProcessor != null) {
                            faceBitmap = getCaptureActivity().frameProcessor.getFrame();
                        }
                    } else {
                        getCaptureActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                faceBitmap = getCaptureActivity().portraitHelper.getPreviewBitmap();
                            }
                        });
                    }
                } else {
                    // Without an activity there is no frame source; the cancellation ends the loop
                    // at the isCancelled check below.
                    cancel(true);
                }
                Bitmap interesting_bm = null;
                boolean found = false;
                if (CommonUtils.isCamera2Supported()) {
                    // On the Camera2 path an empty frame cancels the whole task rather than
                    // retrying with the next frame.
                    if (faceBitmap == null) {
                        cancel(true);
                    }
                } else {
                    // Spins until the UI runnable stores the preview bitmap or the task is
                    // cancelled.
                    while (faceBitmap == null && !isCancelled()) {
                    }
                }
                // A cancelled task (no activity, no frame, or stopped) has no frame to crop
                if (isCancelled()) {
                    break;
                }
                // A zero width in intBuffer[0] skips the frame entirely.
                if (BaseCaptureActivity.intBuffer[0] == 0) continue;
                // Clamps the shared crop band to the frame and writes the values back into the
                // static array, so later frames see them too. Example: a 480x640 frame with
                // intBuffer {720, _, 100, 900} becomes width 480 and bottom 640, cropping rows 100
                // to 639 (height 540).
                if (faceBitmap != null &&
                        (faceBitmap.getWidth() < BaseCaptureActivity.intBuffer[0] || BaseCaptureActivity.intBuffer[0] <= 0)) {
                    BaseCaptureActivity.intBuffer[0] = faceBitmap.getWidth();
                }
                if (faceBitmap != null &&
                        (faceBitmap.getHeight() < BaseCaptureActivity.intBuffer[3] || BaseCaptureActivity.intBuffer[3] <= BaseCaptureActivity.intBuffer[2])) {
                    BaseCaptureActivity.intBuffer[3] = faceBitmap.getHeight();
                }
                // Crop starts at x 0 and y intBuffer[2], with width intBuffer[0] and height
                // intBuffer[3] minus intBuffer[2].
                interesting_bm = Bitmap.createBitmap(faceBitmap,
                        0,
                        BaseCaptureActivity.intBuffer[2],
                        BaseCaptureActivity.intBuffer[0],
                        BaseCaptureActivity.intBuffer[3] - BaseCaptureActivity.intBuffer[2]
                );
                FaceDetection faceDetection = null;
                faceDetection = CommonUtils.detectFace(interesting_bm);
                // The crop is only needed for detection and is recycled right after it runs.
                interesting_bm.recycle();
                if (faceDetection != null) {
                    int difference = 0;
                    faceDetection.getBoxInts();
                    int[] currentRect = faceDetection.getBoxInts();
                    // Starting at 1.0 means an empty history counts as a match, so the first face
                    // after a clear is accepted.
                    float minimumSimilarity = 1.0f;
                    /*Lowest overlap between the new face box and the recent ones*/
                    for (int i2 = 0; i2 < matchedRects.size(); i2++) {
                        int[] comparableRect = matchedRects.get(i2);
                        int xA = Math.max(comparableRect[0], currentRect[0]);
                        int yA = Math.max(comparableRect[1], currentRect[1]);
                        int xB = Math.min(comparableRect[2], currentRect[2]);
                        int yB = Math.min(comparableRect[3], currentRect[3]);
                        // compute the area of intersection rectangle
                        int interArea = Math.max(0, xB - xA + 1) * Math.max(0, yB - yA + 1);
                        // compute the area of both rectangles
                        int rectAArea = (comparableRect[2] - comparableRect[0] + 1) * (comparableRect[3] - comparableRect[1] + 1);
                        int rectBArea = (currentRect[2] - currentRect[0] + 1) * (currentRect[3] - currentRect[1] + 1);
                        // compute the intersection over union by taking the intersection
                        // area and dividing it by the sum of prediction + ground-truth
                        // areas - the interesection area
                        float iou = interArea / (float) (rectAArea + rectBArea - interArea);
                        if (iou < minimumSimilarity) {
                            minimumSimilarity = iou;
                        }
                    }
                    // A face is stable only if its box overlaps every remembered box by more than
                    // 0.5. The history holds at most three boxes, dropping the oldest first.
                    if (minimumSimilarity > 0.5f) {
                        difference = 0;
                        /*If list are full, remove the oldest */
                        if (matchedRects.size() == 3) {
                            matchedRects.remove(0);
                        }
                        /*Then add it to the list*/
                        matchedRects.add(currentRect);
                    } else {
                        // A jump wipes the history and this frame counts as not found, so a reset
                        // is published; the next detected frame then starts a fresh history.
                        matchedRects.clear();
                        difference = 1;
                    }
                    if (difference == 0) {
                        found = true;
                    } else {
                        found = false;
                    }
                } else {
                    found = false;
                }
                if (found && !stopped) {
                    if (stopped) {
                        break;
                    }
                    // A stable face that does not yet match the current direction just loops
                    // again; only a missing or unstable face publishes reset.
                    if (CommonUtils.matchesDirection(faceDetection, turnDirection)) {
                        // Capture needs the straight step and progress of at least 85, which is
                        // reached partway through the 67→100 animation started by the "straight"
                        // event; captureSent keeps it to one request.
                        if (!captureSent && turnDirection == TurnDirection.STRAIGHT && progressBar.getProgress() >= 85) {
                            captureSent = true;
                            publishProgress("capture");
                        }
                        // directionSent lets each direction start only one progress animation
                        // until a reset clears the flag.
                        if (!directionSent) {
                            if (turnDirection == TurnDirection.TURN_RIGHT)
                                publishProgress("right");
                            else {
                                if (turnDirection == TurnDirection.TURN_LEFT)
                                    publishProgress("left");
                                else
                                    publishProgress("straight");
                            }
                            directionSent = true;
                        }
                        continue;
                    }
                    continue;
                }
                // Reached only when no stable face was found in this frame.
                publishProgress("reset");
            }

            Log.d("EKYC_PortraitAdvan", "live face end");

            return null;
        }

        @Override
        public void onProgressUpdate(String... params) {
            super.onProgressUpdate(params);
            // With AppConfig.isCompressed, losing the face restarts the whole sequence from the
            // right turn. Otherwise the loss is acted on only at the straight step, which falls
            // back to 67, the start of its third; losses during the right or left steps are
            // ignored.
            if (params[0].equals("reset")) {
                if (AppConfig.isCompressed) {
                    resetTask();
                } else {
                    if (turnDirection == TurnDirection.STRAIGHT) {
                        matchedRects = new ArrayList<>();
                        if (progressAnimator != null) {
                            progressAnimator.cancel();
                        }
                        stopped = false;
                        progressBar.setProgress(67);
                        showGuideForStep(PortraitAdvanFragment.this, 0);
                        turnDirection = TurnDirection.STRAIGHT;
                        directionSent = false;
                        captureSent = false;
                    }
                }
            } else {
                if ((params[0].equals("right")) || params[0].equals("left") || params[0].equals("straight")) {
                    final String cachedParams[] = params;
                    final TurnDirection nextDirection;
                    // Defaults are overwritten by each branch below.
                    int from = 0, to = 34, sleepInterval = 1000;
                    int listenerType = 0;
                    /*Animate progress for the step just reached*/
                    if (params[0].equals("right")) {
                        nextDirection = TurnDirection.TURN_LEFT;
                        from = 0;
                        to = 34;
                        listenerType = 1;
                        sleepInterval = 1000;
                    } else {
                        if (params[0].equals("left")) {
                            nextDirection = TurnDirection.STRAIGHT;
                            from = 34;
                            to = 67;
                            listenerType = 0;
                            sleepInterval = 1000;
                        } else {
                            nextDirection = TurnDirection.STRAIGHT;
                            from = 67;
                            to = 100;
                            listenerType = 0;
                            sleepInterval = 3000;
                        }
                    }
                    progressAnimator = ValueAnimator.ofInt(from,
                            to);
                    progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            progressBar.setProgress((int) valueAnimator.getAnimatedValue());
                        }
                    });
                    // Whatever happens when the animation ends is left to FaceAnimationListener,
                    // which receives this task, the event, listenerType and nextDirection.
                    progressAnimator.addListener(new FaceAnimationListener(this, cachedParams, listenerType, nextDirection));

                    progressAnimator.setDuration(sleepInterval);
                    progressAnimator.start();
                } else if (params[0].equals("capture")) {
                    if (getCaptureActivity() != null) {
                        if (CommonUtils.isCamera2Supported()) {
                            getCaptureActivity().frameProcessor.capturePhoto(true);
                        } else {
                            getCaptureActivity().portraitHelper.capturePhoto(true);
                        }
                    }
                }
            }
        }


        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Two-step flow: turn right, then look straight, with progress halves 0→50 and 50→100 and the
     * same capture at progress 85 or more. No "left" event is ever published by this loop.
     */
    public class TwoAngleFaceTask extends AsyncTask<Void, String, Void> {
        public boolean stopped = false;
        public TurnDirection turnDirection;
        public boolean directionSent = false;
        public boolean captureSent = false;
        public ArrayList<int[]> matchedRects;
        public ValueAnimator progressAnimator;
        public PortraitAdvanFragment outer = PortraitAdvanFragment.this, owner = outer;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Log.d("EKYC_PortraitAdvan", "onPreExecute");
            // Runs on the UI thread before doInBackground, as in the single-angle task.
            resetTask();
        }

        /**
         * Reset animation and task state
         */
        public final void resetTask() {
            // Same first-step reset as the single-angle task: progress 0, right-turn guide, flags
            // cleared.
            matchedRects = new ArrayList<>();
            if (progressAnimator != null) {
                progressAnimator.cancel();
            }
            stopped = false;
            progressBar.setProgress(0);
            showGuideForStep(PortraitAdvanFragment.this, 2);
            turnDirection = TurnDirection.TURN_RIGHT;
            directionSent = false;
            captureSent = false;
        }

        @Override
        @SuppressLint("WrongThread")
        public Void doInBackground(Void... params) {
            Log.d("EKYC_PortraitAdvan", "live face start");
            while ((!stopped || !captureSent) && !isCancelled()) {
                // While a capture is pending or detection is paused, the loop spins without
                // reading frames.
                boolean requireB1 = captureSent || detectionPaused;
                if (requireB1)
                    continue;

                faceBitmap = null;
                if (getCaptureActivity() != null) {
                    if (CommonUtils.isCamera2Supported()) {
                        requireB1 = getCaptureActivity() != null && getCaptureActivity().frameProcessor != null;
                        if (requireB1) {
                            faceBitmap = getCaptureActivity().frameProcessor.getFrame();
                        }
                    } else {
                        getCaptureActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                faceBitmap = getCaptureActivity().portraitHelper.getPreviewBitmap();
                            }
                        });
                    }
                } else {
                    cancel(true);
                }

                boolean found = false;
                FaceDetection faceDetection = null;

                // Camera2 with no frame cancels the task; the other path waits for the UI
                // runnable.
                if (CommonUtils.isCamera2Supported()) {
                    if (faceBitmap == null) {
                        cancel(true);
                    }
                } else {
                    while (faceBitmap == null && !isCancelled()) {
                    }
                }
                // A cancelled task (no activity, no frame, or stopped) has no frame to crop
                if (isCancelled()) {
                    break;
                }

                // The frame is cropped and checked only when intBuffer[0] is non-zero; otherwise
                // the else branch skips it. The band is clamped and written back exactly as in the
                // single-angle task.
                if (BaseCaptureActivity.intBuffer[0] != 0) {
                    if (faceBitmap != null &&
                            (faceBitmap.getWidth() < BaseCaptureActivity.intBuffer[0] ||
                                    BaseCaptureActivity.intBuffer[0] <= 0)) {
                        BaseCaptureActivity.intBuffer[0] = faceBitmap.getWidth();
                    }
                    if (faceBitmap != null &&
                            (faceBitmap.getHeight() < BaseCaptureActivity.intBuffer[3]
                                    || BaseCaptureActivity.intBuffer[3] <= BaseCaptureActivity.intBuffer[2])) {
                        BaseCaptureActivity.intBuffer[3] = faceBitmap.getHeight();
                    }

                    Bitmap interesting_bm = Bitmap.createBitmap(faceBitmap,
                            0,
                            BaseCaptureActivity.intBuffer[2],
                            BaseCaptureActivity.intBuffer[0],
                            BaseCaptureActivity.intBuffer[3] - BaseCaptureActivity.intBuffer[2]
                    );
                    faceDetection = CommonUtils.detectFace(interesting_bm);
                    interesting_bm.recycle();
                    if (faceDetection != null) {
                        int difference;
                        faceDetection.getBoxInts();
                        int[] currentRect = faceDetection.getBoxInts();
                        float minimumSimilarity = 1.0f;
                        /*Lowest overlap between the new face box and the recent ones*/
                        for (int i2 = 0; i2 < matchedRects.size(); i2++) {
                            int[] comparableRect = matchedRects.get(i2);
                            int xA = Math.max(comparableRect[0], currentRect[0]);
                            int yA = Math.max(comparableRect[1], currentRect[1]);
                            int xB = Math.min(comparableRect[2], currentRect[2]);
                            int yB = Math.min(comparableRect[3], currentRect[3]);
                            // compute the area of intersection rectangle
                            int interArea = Math.max(0, xB - xA + 1) * Math.max(0, yB - yA + 1);
                            // compute the area of both rectangles
                            int rectAArea = (comparableRect[2] - comparableRect[0] + 1) * (comparableRect[3] - comparableRect[1] + 1);
                            int rectBArea = (currentRect[2] - currentRect[0] + 1) * (currentRect[3] - currentRect[1] + 1);
                            // compute the intersection over union by taking the intersection
                            // area and dividing it by the sum of prediction + ground-truth
                            // areas - the interesection area
                            float iou = interArea / (float) (rectAArea + rectBArea - interArea);
                            if (iou < minimumSimilarity) {
                                minimumSimilarity = iou;
                            }
                        }
                        // Stability test: the IoU must exceed 0.5 against each of up to three
                        // recent boxes, with the oldest dropped first.
                        if (minimumSimilarity > 0.5f) {
                            difference = 0;
                            /*If list are full, remove the oldest */
                            if (matchedRects.size() == 3) {
                                matchedRects.remove(0);
                            }
                            /*Then add it to the list*/
                            matchedRects.add(currentRect);
                        } else {
                            matchedRects.clear();
                            difference = 1;
                        }
                        if (difference == 0) {
                            found = true;
                        } else {
                            found = false;
                        }
                    } else {
                        found = false;
                    }
                } else {
                    continue;
                }
                // Unlike the single-angle task, a set stopped flag also publishes reset, not only
                // a lost face.
                if (!found || stopped) {
                    publishProgress("reset");
                } else {
                    if (stopped) {
                        break;
                    }
                    if (CommonUtils.matchesDirection(faceDetection, turnDirection)) {
                        // Capture is requested once, at the straight step with progress of 85 or
                        // more, which falls within the 50→100 animation.
                        if (!captureSent && turnDirection == TurnDirection.STRAIGHT && progressBar.getProgress() >= 85) {
                            captureSent = true;
                            publishProgress("capture");
                        }
                        if (!directionSent) {
                            // Any direction other than TURN_RIGHT is reported as "straight", since
                            // this flow has only two steps.
                            if (turnDirection == TurnDirection.TURN_RIGHT)
                                publishProgress("right");
                            else
                                publishProgress("straight");
                            directionSent = true;
                        }
                    }
                }
            }

            Log.d("EKYC_PortraitAdvan", "live face end");

            return null;
        }

        @Override
        public void onProgressUpdate(String... params) {
            super.onProgressUpdate(params);
            if (params[0].equals("reset")) {
                // When not compressed, a loss matters only at the straight step, which falls back
                // to 50, the start of its half.
                if (AppConfig.isCompressed) {
                    resetTask();
                } else {
                    if (turnDirection == TurnDirection.STRAIGHT) {
                        matchedRects = new ArrayList<>();
                        if (progressAnimator != null) {
                            progressAnimator.cancel();
                        }
                        stopped = false;
                        progressBar.setProgress(50);
                        showGuideForStep(PortraitAdvanFragment.this, 0);
                        turnDirection = TurnDirection.STRAIGHT;
                        directionSent = false;
                        captureSent = false;
                    }
                }
            } else {
                if ((params[0].equals("right")) || params[0].equals("straight")) {
                    final String cachedParams[] = params;
                    final TurnDirection nextDirection;
                    int from = 0, to = 50, sleepInterval = 1000;
                    int listenerType = 0;
                    /*Animate progress for the step just reached*/
                    if (params[0].equals("right")) {
                        nextDirection = TurnDirection.STRAIGHT;
                        from = 0;
                        to = 50;
                        listenerType = 0;
                        sleepInterval = 1000;
                    } else {
                        nextDirection = TurnDirection.STRAIGHT;
                        from = 50;
                        to = 100;
                        sleepInterval = 2000;
                    }
                    progressAnimator = ValueAnimator.ofInt(from,
                            to);
                    progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            progressBar.setProgress((int) valueAnimator.getAnimatedValue());
                        }
                    });
                    // PortraitAnimatorListener receives the task, the event, listenerType and
                    // nextDirection, and acts when the animation ends.
                    progressAnimator.addListener(new PortraitAnimatorListener(this, cachedParams, listenerType, nextDirection));

                    progressAnimator.setDuration(sleepInterval);
                    progressAnimator.start();
                } else if (params[0].equals("capture")) {
                    // As in the single-angle task, the capture goes to frameProcessor for Camera2,
                    // otherwise to portraitHelper.
                    if (getCaptureActivity() != null) {
                        if (CommonUtils.isCamera2Supported()) {
                            getCaptureActivity().frameProcessor.capturePhoto(true);
                        } else {
                            getCaptureActivity().portraitHelper.capturePhoto(true);
                        }
                    }
                }
            }
        }


        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Shared by the Repeat and Next layouts; isDoubleClick drops rapid repeat clicks before the
     * view id is checked.
     */
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isDoubleClick())
                return;
            int id = v.getId();
            // Repeat clears the progress, recycles the captured bitmaps, shows the right-turn
            // guide and returns to PORTRAIT, which schedules a fresh task a second later.
            if (id == R.id.btnRepeat) {
                // Repeat clicked
                if (progressBar != null) {
                    progressBar.setProgress(0);
                }
                recycleBitmaps();
                showGuideForStep(PortraitAdvanFragment.this, 2);
                updateState(PortraitPhase.PORTRAIT);
            } else if (id == R.id.btnNext) {
                // Next clicked
                supportFaceAnimation.cancelAnimation();
                nextLayout.setEnabled(false);
                CommonUtils.saveBitmap(getContext(), resultBitmap, "portrait_preview");
                nextLayout.setEnabled(false);
                if (captureListener != null)
                    captureListener.onPhotosReady(portraitBitmap, null, null);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ekyc_portrait_advan, container, false);

        // Records the portrait step in BaseFragment's shared static state.
        BaseFragment.initialState = CaptureStep.PORTRAIT.value;
        blendedLayout = rootView.findViewById(R.id.blendedLayoutForPortrait);
        progressBar = rootView.findViewById(R.id.mLineProgressBar);
        /*From capture angles we start at -90 or -30 degree*/
        if (AppConfig.captureAngles == CaptureAngles.TWO_ANGLES.value) {
            progressBar.setStartDegree(-90);
        } else {
            progressBar.setStartDegree(-30);
        }
        faceImage = rootView.findViewById(R.id.imgFace);
        guideLayout = rootView.findViewById(R.id.guideLayout);
        guideTopText = rootView.findViewById(R.id.tvGuideTop);
        forceExitButton = rootView.findViewById(R.id.btnForceExit);
        LinearLayout guideBottomLayout = rootView.findViewById(R.id.viewGuideBottom);
        faceSupportImage = rootView.findViewById(R.id.imgFaceSupport);
        supportFaceAnimation = rootView.findViewById(R.id.animationSupportFace);
        supportFaceAnimation.bringToFront();
        scanAnimation = rootView.findViewById(R.id.animationScanPortrait);
        scanAnimation.bringToFront();
        leftArrowAnimation = rootView.findViewById(R.id.imgFaceLeft);
        rightArrowAnimation = rootView.findViewById(R.id.imgFaceRight);
        straightArrowImage = rootView.findViewById(R.id.imgFaceStraight);
        supportDotImage = rootView.findViewById(R.id.imgSupportDot);
        guideBottomText = rootView.findViewById(R.id.tvGuideBottom);
        switchCameraButton = rootView.findViewById(R.id.btnSwitchCamera);
        listButtonLayout = rootView.findViewById(R.id.btnList);
        tradeMarkLayout = rootView.findViewById(R.id.llTradeMark);
        supportDialogText = rootView.findViewById(R.id.tvShowDialogSupport);
        bottomBackgroundImage = rootView.findViewById(R.id.imgBottomBackground);
        bottomBackgroundLayout = rootView.findViewById(R.id.rlBottomBackground);
        // Below API 24 the bottom background image is hidden and its layout is made transparent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            bottomBackgroundImage.setVisibility(View.GONE);
            bottomBackgroundLayout.setBackgroundResource(R.color.transparent);
        }
        cameraResultView = rootView.findViewById(R.id.viewCameraResult);
        repeatLayout = rootView.findViewById(R.id.btnRepeat);
        capturedImage = rootView.findViewById(R.id.imgCapturedCircle);
        descriptionText = rootView.findViewById(R.id.tv_description);
        nextLayout = rootView.findViewById(R.id.btnNext);
        nextLayout.bringToFront();
        titleText = rootView.findViewById(R.id.text);
        repeatText = rootView.findViewById(R.id.textRepeat);
        tradeMarkStopLayout = rootView.findViewById(R.id.llTradeMarkStop);
        // Custom colours apply only when both ints are negative; an ARGB colour int with a high
        // alpha byte is negative, e.g. 0xFF2196F3. The cast requires nextLayout's background to be
        // a GradientDrawable.
        if (AppConfig.showCustomColors && AppConfig.buttonColor < 0 && AppConfig.textColor < 0) {
            GradientDrawable shape = (GradientDrawable) nextLayout.getBackground();
            shape.setColor(AppConfig.buttonColor);
            titleText.setTextColor(AppConfig.textColor);
            repeatText.setTextColor(AppConfig.textColor);
            tradeMarkLayout.getLayoutParams().width = CommonUtils.dpToPx(AppConfig.tradeMarkWidth);
            tradeMarkLayout.getLayoutParams().height = CommonUtils.dpToPx(AppConfig.tradeMarkHeight);
            tradeMarkStopLayout.getLayoutParams().width = CommonUtils.dpToPx(AppConfig.tradeMarkWidth);
            tradeMarkStopLayout.getLayoutParams().height = CommonUtils.dpToPx(AppConfig.tradeMarkHeight);
        }

        if (!AppConfig.hideHelp) {
            tradeMarkLayout.setVisibility(View.VISIBLE);
            tradeMarkStopLayout.setVisibility(View.VISIBLE);
            // A remote help image replaces the trademark content only when custom colours are on
            // and a URL is set.
            if (AppConfig.showCustomColors && !CommonUtils.isNullOrEmpty(AppConfig.helpImageUrl)) {
                CommonUtils.loadImageInto(tradeMarkLayout, getActivity(), AppConfig.helpImageUrl);
                CommonUtils.loadImageInto(tradeMarkStopLayout, getActivity(), AppConfig.helpImageUrl);
            }
        } else {
            tradeMarkLayout.setVisibility(View.INVISIBLE);
            tradeMarkStopLayout.setVisibility(View.INVISIBLE);
        }

        // Called before the listeners are attached; it lays out the live phase and schedules the
        // first task start one second later.
        updateState(PortraitPhase.PORTRAIT);
        forceExitButton.setOnClickListener(new FinishClickListener(this));
        supportDialogText.setOnClickListener(new NextClickListener(this));
        switchCameraButton.setOnClickListener(new RetryClickListener2(this));
        nextLayout.setOnClickListener(buttonClickListener);
        repeatLayout.setOnClickListener(buttonClickListener);
        return rootView;
    }

    /**
     * Position 2 shows the right-turn guide, 1 the left-turn guide, and any other value the
     * straight guide. It is static and takes the fragment so the tasks can call it. Any exception,
     * such as views not yet inflated, is printed and ignored.
     */
    public static void showGuideForStep(PortraitAdvanFragment fragment, Integer position) {
        try {
            switch (position) {
                case 2:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fragment.guideBottomText.setText(Html.fromHtml(fragment.getString(R.string.guide_for_capturing_portrain, fragment.getString(R.string.turn_right)), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        fragment.guideBottomText.setText(Html.fromHtml(fragment.getString(R.string.guide_for_capturing_portrain, fragment.getString(R.string.turn_right))));
                    }
                    // The arrow animation restarts only if the right step was not already showing.
                    // Example: two calls with 2 in a row play it once, while left then right plays
                    // it again because the left case clears turnedRight.
                    if (!fragment.turnedRight) {
                        fragment.leftArrowAnimation.setVisibility(View.INVISIBLE);
                        fragment.rightArrowAnimation.setVisibility(View.VISIBLE);
                        fragment.straightArrowImage.setVisibility(View.GONE);
                        fragment.supportFaceAnimation.cancelAnimation();
                        fragment.supportFaceAnimation.setAnimation(R.raw.ekyc_arrow_right);
                        fragment.supportFaceAnimation.playAnimation();
                    }
                    if (AppConfig.captureAngles == CaptureAngles.TWO_ANGLES.value) {
                        fragment.faceSupportImage.setImageResource(R.drawable.img_face_support_right_v2);
                    } else {
                        fragment.faceSupportImage.setImageResource(R.drawable.img_face_support_right_v3);
                    }
                    fragment.faceImage.setImageResource(R.drawable.ic_phai);
                    fragment.turnedLeft = false;
                    fragment.turnedRight = true;
                    break;
                case 1:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fragment.guideBottomText.setText(Html.fromHtml(fragment.getString(R.string.guide_for_capturing_portrain, fragment.getString(R.string.turn_left)), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        fragment.guideBottomText.setText(Html.fromHtml(fragment.getString(R.string.guide_for_capturing_portrain, fragment.getString(R.string.turn_left))));
                    }
                    if (!fragment.turnedLeft) {
                        fragment.leftArrowAnimation.setVisibility(View.VISIBLE);
                        fragment.rightArrowAnimation.setVisibility(View.INVISIBLE);
                        fragment.straightArrowImage.setVisibility(View.GONE);
                        fragment.supportFaceAnimation.cancelAnimation();
                        fragment.supportFaceAnimation.setAnimation(R.raw.ekyc_arrow_left);
                        fragment.supportFaceAnimation.playAnimation();
                    }
                    // The left step always uses the v3 artwork, since only the three-angle flow
                    // reaches it.
                    fragment.faceSupportImage.setImageResource(R.drawable.img_face_support_left_v3);
                    fragment.faceImage.setImageResource(R.drawable.ic_trai);
                    fragment.turnedLeft = true;
                    fragment.turnedRight = false;
                    break;
                default:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fragment.guideBottomText.setText(Html.fromHtml(fragment.getString(R.string.guide_for_capturing_portrain, fragment.getString(R.string.show_central)), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        fragment.guideBottomText.setText(Html.fromHtml(fragment.getString(R.string.guide_for_capturing_portrain, fragment.getString(R.string.show_central))));
                    }
                    if (!fragment.straightShown) {
                        fragment.leftArrowAnimation.setVisibility(View.GONE);
                        fragment.rightArrowAnimation.setVisibility(View.GONE);
                        fragment.straightArrowImage.setVisibility(View.VISIBLE);
                        fragment.supportFaceAnimation.cancelAnimation();
                        fragment.supportFaceAnimation.setAnimation(R.raw.ekyc_arrow_straight);
                        fragment.supportFaceAnimation.playAnimation();
                    }
                    if (AppConfig.captureAngles == CaptureAngles.TWO_ANGLES.value) {
                        fragment.faceSupportImage.setImageResource(R.drawable.img_face_support_straight_v2);
                    } else {
                        fragment.faceSupportImage.setImageResource(R.drawable.img_face_support_straight_v3);
                    }
                    fragment.faceImage.setImageResource(R.drawable.ic_giua);
                    fragment.turnedLeft = false;
                    fragment.turnedRight = false;
                    fragment.straightShown = true;
                    // Returns early so straightShown stays true; the right and left cases fall
                    // through to clear it below.
                    return;
            }
            fragment.straightShown = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static PortraitAdvanFragment newInstance() {
        // Creates the fragment with an empty arguments bundle.
        Bundle b = new Bundle();
        PortraitAdvanFragment HoloBottomSheetFragment = new PortraitAdvanFragment();
        HoloBottomSheetFragment.setArguments(b);
        return HoloBottomSheetFragment;
    }

    /**
     * Invalid bitmaps are ignored. Otherwise the input is copied to an immutable ARGB_8888 bitmap
     * and then recycled, so callers must not use their bitmap after this call; the copy has to
     * come before the recycle.
     */
    public void setCapturedBitmap(Bitmap b) {
        if (CommonUtils.isBitmapInvalid(b)) {
            return;
        }
        resultBitmap = b.copy(Bitmap.Config.ARGB_8888, false);
        // The view changes are posted to the UI thread. Without an activity the copy is still
        // kept, but the screen does not switch to PORTRAIT_STOP.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nextLayout.setEnabled(true);
                    updateState(PortraitPhase.PORTRAIT_STOP);
                    capturedImage.setImageBitmap(resultBitmap);
                }
            });
        }
        b.recycle();
    }

    /**
     * Recycles each bitmap that passes the validity check. The fields keep their references
     * afterwards, so the next check must catch a recycled bitmap.
     */
    public final void recycleBitmaps() {
        if (!CommonUtils.isBitmapInvalid(portraitBitmap)) {
            portraitBitmap.recycle();
        }
        if (!CommonUtils.isBitmapInvalid(resultBitmap)) {
            resultBitmap.recycle();
        }
    }

    /**
     * Drops a pending start, then cancels only the task of the configured angle mode. A task that
     * has already finished is left alone.
     */
    public final void cancelFaceTask() {
        faceTaskHandler.removeCallbacksAndMessages(null);
        if (AppConfig.captureAngles == CaptureAngles.TWO_ANGLES.value) {
            if (twoAngleTask != null && twoAngleTask.getStatus() != AsyncTask.Status.FINISHED) {
                twoAngleTask.cancel(true);
            }
        } else {
            if (singleAngleTask != null && singleAngleTask.getStatus() != AsyncTask.Status.FINISHED) {
                singleAngleTask.cancel(true);
            }
        }
    }

    /**
     * A fresh task object is created each time, since an AsyncTask can be executed only once.
     * execute() runs tasks one after another on a serial executor, so the new loop begins only
     * after a cancelled one has left doInBackground.
     */
    public final void startFaceTask() {
        // start a new face detection task;
        if (AppConfig.captureAngles == CaptureAngles.TWO_ANGLES.value) {
            twoAngleTask = new TwoAngleFaceTask();
            twoAngleTask.execute();
        } else {
            singleAngleTask = new SingleAngleFaceTask();
            singleAngleTask.execute();
        }
    }

    @Override
    public void onDestroy() {
        cancelFaceTask();
        recycleBitmaps();
        isResumed = true;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The running task and its pending start end here; onResume starts a new one
        isResumed = false;
        cancelFaceTask();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Only a resume after onPause restarts detection, and only while still in PORTRAIT; in
        // PORTRAIT_STOP the result view stays as is.
        if (!isResumed) {
            if (phase == PortraitPhase.PORTRAIT) {
                startFaceTask();
            }
        }
        super.onResume();
    }

}

/*
 * Fragment for the portrait step, with two states: PORTRAIT shows the camera guide and
 * PORTRAIT_STOP shows the captured preview with complete and repeat buttons. onCreateView binds
 * the views, applies AppConfig options, enters PORTRAIT and wires the click listeners. When
 * AppConfig.allowGallery is set, PORTRAIT schedules a LiveFaceTask that pulls frames from the
 * capture activity, crops them by BaseCaptureActivity.intBuffer, runs face detection and reports
 * through postStatus, which updates views on the UI thread. onPortraitCaptured keeps a preview
 * copy and switches to PORTRAIT_STOP; Next hands cropBitmap to the callback, while Repeat recycles
 * the bitmaps and returns to PORTRAIT. setState, onPause, onResume and onDestroy share
 * liveHandler, liveTask and liveStopped to start and stop the detection loop.
 */
package app.ekyc.portrait;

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

import com.telviren.idg.sdk.view.CircleBoderView;
import com.telviren.idg.sdk.view.CircleBorderBlueView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import app.config.AppConfig;
import app.resource.drawable.ColorRes;
import app.resource.drawable.IdRes;
import app.resource.drawable.LayoutRes;
import app.resource.drawable.StringRes;
import app.scan.types.CaptureStep;
import app.ui.capture.BaseCaptureActivity;
import app.util.CommonUtils;
import face.blazeface.FaceDetection;
import face.blazeface.TurnDirection;

public class PortraitFragment extends BaseFragment {
    /**
     * Current screen state; onResume reads it to decide whether to restart live detection.
     */
    public PortraitState state = PortraitState.PORTRAIT;
    public Button forceExitButton;
    public TextView guideTop;
    public TextView guideBottom;
    public ImageButton captureButton;
    public ImageButton switchCameraButton;
    public LinearLayout trademarkLayout;
    public LinearLayout trademarkStopLayout;
    public LinearLayout listButton;
    public LinearLayout guideLayout;
    public RelativeLayout cameraResultView;
    public CircleImageView capturedCircleImage;
    public TextView descriptionText;
    public LinearLayout nextLayout;
    public TextView nextText;
    public LinearLayout repeatLayout;
    public TextView repeatText;
    public CircleBoderView redCircle;
    public CircleBorderBlueView blueCircle;
    public RelativeLayout bottomBackground;
    public ImageView bottomBackgroundImage;
    public Bitmap cropBitmap;
    public Bitmap previewBitmap;
    public TextView supportText;
    public LiveFaceTask liveTask;
    // Written on the UI thread while the live task waits for it
    public volatile Bitmap liveFrame;
    /**
     * Set false in onPause and not set back to true here, so every resume after the first pause
     * restarts the task when the state allows.
     */
    public boolean isActive = true;
    public PortraitCallback callback;
    public CaptureListener captureListener;
    public LinearLayout blendedLayout;

    public interface PortraitCallback {
        void onPhotosReady(Bitmap cropped, Bitmap fullImg, Bitmap preview);

        void onRetry();
    }

    public interface CaptureListener {
        void onCaptured();
    }

    /**
     * Arguments are an empty Bundle; the fragment reads no arguments of its own.
     */
    public static PortraitFragment newInstance() {
        Bundle args = new Bundle();
        PortraitFragment fragment = new PortraitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public enum PortraitState {
        PORTRAIT,
        PORTRAIT_STOP,
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes.fragment_ekyc_portrait_basic, container, false);
        initialState = CaptureStep.PORTRAIT.value;

        //Initialize view and variable
        blendedLayout = v.findViewById(IdRes.blendedLayoutForPortrait);
        guideTop = v.findViewById(IdRes.tvGuideTop);
        forceExitButton = v.findViewById(IdRes.btnForceExit);
        guideBottom = v.findViewById(IdRes.tvGuideBottom);
        captureButton = v.findViewById(IdRes.btnCapture);
        // Draws the capture button above its siblings in the same parent so overlapping views do
        // not cover it.
        captureButton.bringToFront();
        switchCameraButton = v.findViewById(IdRes.btnSwitchCamera);
        trademarkLayout = v.findViewById(IdRes.llTradeMark);

        listButton = v.findViewById(IdRes.btnList);
        guideLayout = v.findViewById(IdRes.guideLayout);
        cameraResultView = v.findViewById(IdRes.viewCameraResult);

        repeatLayout = v.findViewById(IdRes.btnRepeat);
        capturedCircleImage = v.findViewById(IdRes.imgCapturedCircle);
        descriptionText = v.findViewById(IdRes.tv_description);
        nextLayout = v.findViewById(IdRes.btnNext);
        nextLayout.bringToFront();
        nextText = v.findViewById(IdRes.text);
        repeatText = v.findViewById(IdRes.textRepeat);

        trademarkStopLayout = v.findViewById(IdRes.llTradeMarkStop);
        redCircle = v.findViewById(IdRes.imgCircleRed);
        blueCircle = v.findViewById(IdRes.imgCircleBlue);
        supportText = v.findViewById(IdRes.tvShowDialogSupport);
        bottomBackgroundImage = v.findViewById(IdRes.imgBottomBackground);
        bottomBackground = v.findViewById(IdRes.rlBottomBackground);


        // Below API 24 the bottom background image is removed and its container made transparent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            bottomBackgroundImage.setVisibility(View.GONE);
            bottomBackground.setBackgroundResource(ColorRes.transparent);
        }

        if (AppConfig.showCustomColors) {
            if (AppConfig.buttonColor >= 0 || AppConfig.textColor >= 0) {
            } else {

                // The cast assumes the Next button's background is a GradientDrawable; any other
                // drawable would throw ClassCastException here.
                GradientDrawable drawable = (GradientDrawable) nextLayout.getBackground();
                drawable.setColor(AppConfig.buttonColor);

                nextText.setTextColor(AppConfig.textColor);
                repeatText.setTextColor(AppConfig.textColor);
                trademarkLayout.getLayoutParams().width = CommonUtils.dpToPx(AppConfig.tradeMarkWidth);
                trademarkLayout.getLayoutParams().height = CommonUtils.dpToPx(AppConfig.tradeMarkHeight);
                trademarkStopLayout.getLayoutParams().width = CommonUtils.dpToPx(AppConfig.tradeMarkWidth);
                trademarkStopLayout.getLayoutParams().height = CommonUtils.dpToPx(AppConfig.tradeMarkHeight);
            }

        }

        // INVISIBLE keeps the trademark areas' space in the layout, whereas GONE would collapse
        // it.
        if (!AppConfig.hideHelp) {
            trademarkLayout.setVisibility(View.VISIBLE);
            trademarkStopLayout.setVisibility(View.VISIBLE);

            if (AppConfig.showCustomColors) {
                if (!CommonUtils.isEmpty(AppConfig.helpImageUrl)) {
                    CommonUtils.loadImage(trademarkLayout, getActivity(), AppConfig.helpImageUrl);
                    CommonUtils.loadImage(trademarkStopLayout, getActivity(), AppConfig.helpImageUrl);
                }
            }
        } else {
            trademarkLayout.setVisibility(View.INVISIBLE);
            trademarkStopLayout.setVisibility(View.INVISIBLE);
        }


        if (AppConfig.allowGallery) {
            redCircle.setVisibility(View.VISIBLE);
        } else {
            redCircle.setVisibility(View.GONE);
        }


        // Entering PORTRAIT here also schedules the live face task when allowGallery is set,
        // before any listener is attached.
        setState(PortraitState.PORTRAIT);

        //Capture portrait
        captureButton.setOnClickListener(new StopCaptureClickListener(this));

        //Support tip
        supportText.setOnClickListener(new ConfirmClickListener(this));

        forceExitButton.setOnClickListener(new CloseClickListener(this));

        //Toggle camera
        switchCameraButton.setOnClickListener(new RetryClickListener(this));

        // One shared listener handles both buttons and tells them apart by view id.
        nextLayout.setOnClickListener(buttonClickListener);
        repeatLayout.setOnClickListener(buttonClickListener);
        return v;
    }

    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Next is disabled before the callback so a second tap cannot deliver the photos
            // twice; it is enabled again only by entering PORTRAIT_STOP or by onPortraitCaptured.
            if (isDoubleClick()) return;
            int id = v.getId();
            if (id == IdRes.btnNext) {
                nextLayout.setEnabled(false);
                CommonUtils.saveDebugImage(getContext(), previewBitmap, "portrait_preview");

                nextLayout.setEnabled(false);
                if (callback != null) {
                    callback.onPhotosReady(cropBitmap, null, null);
                }
            } else if (id == IdRes.btnRepeat) {
                // Repeat frees both bitmaps before going back to live capture, which again
                // disables Next.
                recycleBitmaps();
                setState(PortraitState.PORTRAIT);
            }
        }
    };

    /**
     * Recycles each bitmap that CommonUtils.isBitmapEmpty does not report as empty; the fields
     * still point to the recycled objects afterwards.
     */
    public final void recycleBitmaps() {
        if (!CommonUtils.isBitmapEmpty(cropBitmap)) {
            cropBitmap.recycle();
        }
        if (!CommonUtils.isBitmapEmpty(previewBitmap)) {
            previewBitmap.recycle();
        }
    }

    /**
     * Static and callable from the live task's background thread, because all view work is posted
     * to the capture activity's UI thread; with no capture activity nothing is posted.
     */
    public static void postStatus(final PortraitFragment fragment, final boolean validated) {
        // The frame is taken now, while the loop is done with it, not the next one it may fetch
        final Bitmap frame = fragment.liveFrame;
        if (fragment.getCaptureActivity() != null) {
            fragment.getCaptureActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (validated) {
                        // Blanks the top guide only while clearGuideTop is false; setState does
                        // the reverse and blanks it when the flag is true.
                        if (!fragment.clearGuideTop) {
                            fragment.guideTop.setText("");
                        }
                        fragment.captureButton.setVisibility(View.GONE);
                        fragment.redCircle.setVisibility(View.VISIBLE);
                        fragment.blueCircle.setVisibility(View.GONE);
                        fragment.capturedCircleImage.setVisibility(View.VISIBLE);
                        if (AppConfig.allowGallery && frame != null)
                            frame.recycle();
                        fragment.capturedCircleImage.setVisibility(View.VISIBLE);
                    } else {
                        // A failed check shows the switch-camera button and hides the capture
                        // button and the captured circle.
                        fragment.switchCameraButton.setVisibility(View.VISIBLE);
                        fragment.captureButton.setVisibility(View.GONE);
                        fragment.capturedCircleImage.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    /**
     * Called with a captured bitmap that this method recycles at the end, so the caller must not
     * use it afterwards; an empty bitmap is ignored.
     */
    public void onPortraitCaptured(Bitmap portraitBitmap) {
        if (CommonUtils.isBitmapEmpty(portraitBitmap)) return;
        // An immutable ARGB_8888 copy is taken first, so the UI runnable below still has a valid
        // preview after the original is recycled.
        previewBitmap = portraitBitmap.copy(Bitmap.Config.ARGB_8888, false);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nextLayout.setEnabled(true);
                    setState(PortraitState.PORTRAIT_STOP);
                    capturedCircleImage.setImageBitmap(previewBitmap);
                }
            });
        }
        portraitBitmap.recycle();
    }

    public boolean clearGuideTop = false;
    public boolean liveStopped = false;
    // Holds the delayed start of the live task, so that a state change, pause or destroy drops it
    public final Handler liveHandler = new Handler(Looper.getMainLooper());

    /**
     * Touches views, so it must run on the UI thread. A live task start still pending from an
     * earlier PORTRAIT is dropped.
     */
    public final void setState(PortraitState state) {
        this.state = state;
        liveHandler.removeCallbacksAndMessages(null);
        // Each case sets the visibility of every control it uses, so a state can be entered from
        // either state.
        switch (state) {
            // Result screen: hides the camera controls, labels Next as complete and shows the
            // captured circle with the description and repeat text.
            case PORTRAIT_STOP: {
                nextLayout.setEnabled(true);
                restoreBrightness();
                guideBottom.setText("");
                switchCameraButton.setVisibility(View.GONE);
                captureButton.setVisibility(View.GONE);
                forceExitButton.setVisibility(View.GONE);

                blendedLayout.setVisibility(View.GONE);
                supportText.setVisibility(View.GONE);
                ((TextView) (nextLayout.findViewById(IdRes.text))).setText(StringRes.ekyc_complete);

                // The flags form of Html.fromHtml exists only from API 24, so older devices use
                // the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    descriptionText.setText(Html.fromHtml(getString(StringRes.portrait_description), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    descriptionText.setText(Html.fromHtml(getString(StringRes.portrait_description)));
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    repeatText.setText(Html.fromHtml(getString(StringRes.ekyc_repeat), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    repeatText.setText(Html.fromHtml(getString(StringRes.ekyc_repeat)));
                }
                listButton.setVisibility(View.VISIBLE);
                capturedCircleImage.setVisibility(View.VISIBLE);
                cameraResultView.setVisibility(View.VISIBLE);
                break;
            }

            // Live guide screen: Next stays disabled until a portrait is captured.
            case PORTRAIT: {
                nextLayout.setEnabled(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    guideBottom.setText(Html.fromHtml(getString(StringRes.portrait_guide_bottom_manual), Html.FROM_HTML_MODE_COMPACT));
                    guideTop.setText(Html.fromHtml(getString(StringRes.str_anh_chan_dung), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    guideBottom.setText(Html.fromHtml(getString(StringRes.portrait_guide_bottom_manual)));
                    guideTop.setText(Html.fromHtml(getString(StringRes.str_anh_chan_dung)));
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    supportText.setText(Html.fromHtml(getString(StringRes.ekyc_support), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    supportText.setText(Html.fromHtml(getString(StringRes.ekyc_support)));
                }

                if (AppConfig.showTips) {
                    supportText.setVisibility(View.VISIBLE);
                } else {
                    supportText.setVisibility(View.GONE);
                }
                if (clearGuideTop) {
                    guideTop.setText("");
                }

                forceExitButton.setVisibility(View.VISIBLE);

                blendedLayout.setVisibility(View.VISIBLE);

                guideLayout.setVisibility(View.VISIBLE);

                // The switch-camera button follows AppConfig.saveImages here, while postStatus may
                // show it later regardless.
                if (AppConfig.saveImages) {
                    switchCameraButton.setVisibility(View.VISIBLE);
                } else {
                    switchCameraButton.setVisibility(View.GONE);
                }

                captureButton.setVisibility(View.VISIBLE);
                listButton.setVisibility(View.GONE);
                cameraResultView.setVisibility(View.GONE);

                if (AppConfig.allowGallery) {
                    // Cancels a task that is still running so that two detection loops never poll
                    // frames together.
                    if (liveTask != null && liveTask.getStatus() != AsyncTask.Status.FINISHED) {
                        liveTask.cancel(true);
                    }
                    // The new task starts 1000 ms later through liveHandler, so a state change,
                    // pause or destroy within that second cancels the start.
                    liveHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            liveTask = new LiveFaceTask();
                            liveTask.execute();
                        }
                    }, 1000);

                    redCircle.setVisibility(View.VISIBLE);
                    // In live mode the red circle replaces the capture button shown a few lines
                    // above.
                    captureButton.setVisibility(View.GONE);
                } else {
                    redCircle.setVisibility(View.GONE);
                    captureButton.setVisibility(View.VISIBLE);
                }

                raiseBrightness();
                break;
            }
        }
    }

    /**
     * Inner class that holds the fragment, which is what the lint suppression covers. It loops
     * until liveStopped becomes true or the task is cancelled.
     */
    @SuppressLint("StaticFieldLeak")
    public class LiveFaceTask extends AsyncTask<Void, TurnDirection, Void> {
        // Recent face boxes for the liveness check, at most 3
        public ArrayList<int[]> recentFaces;
        /**
         * Head direction that CommonUtils.isTurnMatched must confirm before a good result is
         * reported; onPreExecute sets it to STRAIGHT.
         */
        public TurnDirection faceDirection;
        public PortraitFragment outer = PortraitFragment.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Log.d("IDGPortraitBasic", "onPreExecute");
            recentFaces = new ArrayList<>();
            postStatus(PortraitFragment.this, false);
            faceDirection = TurnDirection.STRAIGHT;
            liveStopped = false;
        }

        @Override
        public Void doInBackground(Void... voids) {
            Log.d("IDGPortraitBasic", "live face start");
            while (!liveStopped && !isCancelled()) {
                // Cleared each pass so the null checks below can tell whether a new frame arrived.
                liveFrame = null;
                if (getCaptureActivity() != null) {
                    if (CommonUtils.isCamera2Supported()) {
                        if (getCaptureActivity() != null && getCaptureActivity().frameProcessor != null) {
                            liveFrame = getCaptureActivity().frameProcessor.getFrame();
                        }
                    } else {
                        // Without Camera2 the frame is requested on the UI thread, and this thread
                        // spins below until liveFrame becomes non-null or the task is cancelled.
                        getCaptureActivity().runOnUiThread(new ResultRefreshTask(this));
                    }
                } else {
                    // With no capture activity the task cancels itself, and the loop ends at the
                    // cancellation check.
                    cancel(true);
                }
                if (CommonUtils.isCamera2Supported()) {
                    // Under Camera2 a missing frame cancels the task instead of waiting for one.
                    if (liveFrame == null) {
                        cancel(true);
                    }
                } else {
                    while (liveFrame == null && !isCancelled()) {
                    }
                }
                // A cancelled task (no activity, no frame, or stopped) has no frame to crop
                if (isCancelled()) {
                    break;
                }

                // Crop region: [0] width, [2] top, [3] bottom
                if (BaseCaptureActivity.intBuffer[0] == 0) {
                    continue;
                }

                // Clamps the crop width to the frame width when it is larger or not positive.
                if (liveFrame != null && (liveFrame.getWidth() < BaseCaptureActivity.intBuffer[0] || BaseCaptureActivity.intBuffer[0] <= 0)) {
                    BaseCaptureActivity.intBuffer[0] = liveFrame.getWidth();
                }

                // Clamps the crop bottom to the frame height when it is past the frame or not
                // below the top. For example, a 720x1280 frame with buffer width 800, top 200 and
                // bottom 1500 is cropped from y 200 at 720x1080.
                if (liveFrame != null && (liveFrame.getHeight() < BaseCaptureActivity.intBuffer[3] || BaseCaptureActivity.intBuffer[3] <= BaseCaptureActivity.intBuffer[2])) {
                    BaseCaptureActivity.intBuffer[3] = liveFrame.getHeight();
                }

                Bitmap bm = Bitmap.createBitmap(liveFrame, 0, BaseCaptureActivity.intBuffer[2],
                        BaseCaptureActivity.intBuffer[0],
                        BaseCaptureActivity.intBuffer[3] - BaseCaptureActivity.intBuffer[2]);

                FaceDetection result = CommonUtils.detectFace(bm);
                // Only the detection result is used after this, so the crop is freed at once.
                bm.recycle();

                boolean goodLiveLiness = false;

                if (result != null) {
                    result.getBoxInts();
                    int[] currFace = result.getBoxInts();

                    // Despite its name, this ends as the smallest IoU against any stored box; with
                    // an empty history it stays 1.0 and the face is accepted.
                    float maxIOU = 1.0f;
                    for (int i = 0; i < recentFaces.size(); i++) {
                        int[] box = recentFaces.get(i);
                        int inrerLeft = Math.max(box[0], currFace[0]);
                        int innerTop = Math.max(box[1], currFace[1]);

                        int innerRight = Math.min(box[2], currFace[2]);
                        int innerBottom = Math.min(box[3], currFace[3]);

                        // Coordinates count as inclusive, hence the +1; max(0, ...) gives zero
                        // overlap for boxes that do not meet.
                        int interL = Math.max(0, innerRight - inrerLeft + 1);
                        int interW = Math.max(0, innerBottom - innerTop + 1);
                        int intersection = interL * interW;

                        int b1 = (box[2] - box[0] + 1) * (box[3] - box[1] + 1);
                        int b2 = (currFace[2] - currFace[0] + 1) * (currFace[3] - currFace[1] + 1);
                        // For example, boxes [0,0,9,9] and [5,0,14,9] overlap in 5x10 = 50 pixels
                        // of 100 each, so IoU is 50 / (100 + 100 - 50) = 0.33.
                        float iou = (float) intersection / (b1 + b2 - intersection);
                        if (iou < maxIOU) {
                            maxIOU = iou;
                        }
                    }

                    // The face is kept only if it overlaps every stored box by more than half; the
                    // oldest box is dropped so the list holds at most three. A larger move clears
                    // the history.
                    if (maxIOU > 0.5f) {
                        if (recentFaces.size() == 3) {
                            recentFaces.remove(0);
                        }
                        recentFaces.add(currFace);
                        goodLiveLiness = false;
                    } else {
                        recentFaces.clear();
                        goodLiveLiness = true;
                    }

                    // A face that stays in place across recent frames counts as good
                    goodLiveLiness = !goodLiveLiness;
                }

                // No face, or a face that moved, reports not validated; a steady face is reported
                // as validated only when the turn check also passes, and otherwise nothing is
                // posted.
                if (goodLiveLiness) {
                    if (CommonUtils.isTurnMatched(result, faceDirection)) {
                        postStatus(PortraitFragment.this, true);
                    }
                } else {
                    postStatus(PortraitFragment.this, false);
                }
            }

            Log.d("IDGPortraitBasic", "live face end");
            return null;
        }
    }

    @Override
    public void onDestroy() {
        // Drops a pending task start and cancels the running loop before the bitmaps are recycled.
        liveHandler.removeCallbacksAndMessages(null);
        if (liveTask != null && liveTask.getStatus() != AsyncTask.Status.FINISHED) {
            liveTask.cancel(true);
        }
        recycleBitmaps();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Marks that a pause happened, so onResume knows to restart live detection. The live task
        // and its pending start end here.
        isActive = false;
        liveHandler.removeCallbacksAndMessages(null);
        // cancel(true) also interrupts the task's thread, and the loop stops at its next
        // isCancelled check.
        if (liveTask != null) {
            liveTask.cancel(true);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (!isActive) {
            // Restarts at once, without the one-second delay used in setState, and only in live
            // mode on the PORTRAIT screen.
            if (state == PortraitState.PORTRAIT && AppConfig.allowGallery) {
                liveTask = new LiveFaceTask();
                liveTask.execute();
            }
        }
        super.onResume();
    }
}

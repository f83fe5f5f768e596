/*
 * Screen for capturing the back of an ID document, switching between a live-capture layout (REAR)
 * and a review layout (REAR_STOP). onCreateView binds the views, applies AppConfig colours,
 * trademark sizes and the help image, sets the static initialState, shows REAR and wires the
 * listeners. setCapturedImages stores private copies of a capture, recycles the inputs and
 * switches to review on the UI thread. Next saves the preview and passes both copies to
 * resultListener. Repeat discards them and returns to REAR, and onDestroy discards them as well.
 */
package app.ekyc.portrait;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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

import app.config.AppConfig;
import app.resource.drawable.IdRes;
import app.resource.drawable.LayoutRes;
import app.resource.drawable.StringRes;
import app.scan.types.CaptureStep;
import app.scan.types.IdDocumentType;
import app.util.CommonUtils;

public class RearCaptureFragment extends BaseFragment {
    /**
     * Name passed to CommonUtils.saveBitmap when Next stores the preview.
     */
    private static final String PREVIEWS_PATH = "rear_preview";

    public LinearLayout blendedLayout;
    public LinearLayout listLayout;
    public LinearLayout nextLayout;
    public LinearLayout tradeMarkLayout;
    public LinearLayout tradeMarkStopLayout;
    public LinearLayout cameraFocusLayout;
    public LinearLayout repeatLayout;
    public RelativeLayout cameraResultLayout;
    /**
     * Private copies made in setCapturedImages; clearBitmaps recycles and nulls them on Repeat and
     * in onDestroy.
     */
    public Bitmap originalBitmap;
    public Bitmap previewBitmap;

    public LinearLayout guideLayout;
    public TextView guideImageText;
    public TextView guideTopText;
    public TextView guideBottomText;
    public TextView descriptionText;
    public TextView topResultText;
    public TextView repeatText;
    public TextView bodyText;
    public Button forceExitButton;
    public ImageButton captureButton;
    public ImageButton switchCameraButton;
    public ImageView capturedImageView;

    public LottieAnimationView documentResultAnimation;

    /**
     * Must be set by the host before Next is tapped, because the click handler calls it without a
     * null check.
     */
    public CaptureResultListener resultListener;

    /**
     * REAR is the live-capture layout; REAR_STOP is the review of a captured rear image.
     */
    public enum CaptureState {
        REAR,

        REAR_STOP
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rapid repeated taps are dropped before either button acts.
            if (isDoubleClick()) return;

            int id = v.getId();
            if (id == IdRes.btnNext) {
                // Disabled at once so Next cannot hand off the result twice; REAR_STOP enables it
                // again.
                nextLayout.setEnabled(false);
                CommonUtils.saveBitmap(getContext(), previewBitmap, PREVIEWS_PATH);
                // The listener receives the fragment's own bitmaps, which clearBitmaps recycles on
                // Repeat or destroy, so it must copy them if it keeps them longer.
                resultListener.onCaptureFinished(originalBitmap, previewBitmap);
            } else if (id == IdRes.btnRepeat) {
                clearBitmaps();
                showState(CaptureState.REAR);
            }
        }
    };

    /**
     * REAR disables Next, shows the capture and exit controls, and hides the action list and
     * result panel. REAR_STOP does the reverse, plays the result animation and hides
     * switch-camera.
     */
    public final void showState(CaptureState state) {
        switch (state) {
            case REAR:
                nextLayout.setEnabled(false);

                guideImageText.setText(getString(StringRes.str_mat_sau));
                guideTopText.setText("");
                forceExitButton.setVisibility(View.VISIBLE);

                // Only identity and military card types get guide texts. Any other type leaves the
                // top guide empty and the bottom guide unchanged.
                int type = AppConfig.cardType;
                if (type == IdDocumentType.IDENTITY_CARD.value) {
                    // The one-argument Html.fromHtml is used below API 24 (N), where the overload
                    // with flags does not exist.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        guideBottomText.setText(Html.fromHtml(getString(StringRes.guide_for_capturing_id_card)));
                        guideTopText.setText(Html.fromHtml(getString(StringRes.str_mat_sau_cmt)));
                    } else {
                        guideBottomText.setText(Html.fromHtml(getString(StringRes.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
                        guideTopText.setText(Html.fromHtml(getString(StringRes.str_mat_sau_cmt), Html.FROM_HTML_MODE_COMPACT));
                    }
                } else if (type == IdDocumentType.MILITARY_CARD.value) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        guideBottomText.setText(Html.fromHtml(getString(StringRes.guide_for_capturing_id_card)));
                        guideTopText.setText(Html.fromHtml(getString(StringRes.str_mat_sau_cmt_quandoi)));
                    } else {
                        guideBottomText.setText(Html.fromHtml(getString(StringRes.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
                        guideTopText.setText(Html.fromHtml(getString(StringRes.str_mat_sau_cmt_quandoi), Html.FROM_HTML_MODE_COMPACT));
                    }
                }

                captureButton.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
                cameraResultLayout.setVisibility(View.GONE);
                break;
            case REAR_STOP:
                nextLayout.setEnabled(true);

                documentResultAnimation.playAnimation();
                blendedLayout.setVisibility(View.VISIBLE);
                guideLayout.setVisibility(View.VISIBLE);
                switchCameraButton.setVisibility(View.GONE);
                guideTopText.setText("");
                guideBottomText.setText("");
                forceExitButton.setVisibility(View.GONE);

                captureButton.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);

                // The description is formatted with the rear label as its argument; other card
                // types keep the previous description text.
                int typeCard = AppConfig.cardType;
                if (typeCard == IdDocumentType.IDENTITY_CARD.value) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        descriptionText.setText(Html.fromHtml(getString(StringRes.description_capturing_id_card, getString(StringRes.ekyc_rear))));
                    } else {
                        descriptionText.setText(Html.fromHtml(getString(StringRes.description_capturing_id_card, getString(StringRes.ekyc_rear)), Html.FROM_HTML_MODE_COMPACT));
                    }
                } else if (typeCard == IdDocumentType.MILITARY_CARD.value) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        descriptionText.setText(Html.fromHtml(getString(StringRes.description_capturing_military_card, getString(StringRes.ekyc_rear))));
                    } else {
                        descriptionText.setText(Html.fromHtml(getString(StringRes.description_capturing_military_card, getString(StringRes.ekyc_rear)), Html.FROM_HTML_MODE_COMPACT));
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    repeatText.setText(Html.fromHtml(getString(StringRes.ekyc_repeat), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    repeatText.setText(Html.fromHtml(getString(StringRes.ekyc_repeat)));
                }

                topResultText.setVisibility(View.VISIBLE);
                capturedImageView.setVisibility(View.VISIBLE);
                cameraResultLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_ekyc_rear, container, false);
        // This field is static, so it records the REAR step for every reader of BaseFragment once
        // this view is inflated.
        BaseFragment.initialState = CaptureStep.REAR.value;

        blendedLayout = view.findViewById(IdRes.blendedLayout);
        cameraFocusLayout = view.findViewById(IdRes.viewCameraFocus);
        guideImageText = view.findViewById(IdRes.tvGuildImage);
        guideLayout = view.findViewById(IdRes.guideLayout);
        guideTopText = view.findViewById(IdRes.tvGuideTop);
        forceExitButton = view.findViewById(IdRes.btnForceExit);
        guideBottomText = view.findViewById(IdRes.tvGuideBottom);
        captureButton = view.findViewById(IdRes.btnCapture);
        switchCameraButton = view.findViewById(IdRes.btnSwitchCamera);
        tradeMarkLayout = view.findViewById(IdRes.llTradeMark);
        listLayout = view.findViewById(IdRes.btnList);

        documentResultAnimation = view.findViewById(IdRes.animationDocumentResult);
        // Raised above its siblings so the result animation draws on top.
        documentResultAnimation.bringToFront();

        cameraResultLayout = view.findViewById(IdRes.viewCameraResult);

        topResultText = view.findViewById(IdRes.tvTopResult);
        // Hidden until REAR_STOP shows it.
        topResultText.setVisibility(View.GONE);

        repeatLayout = view.findViewById(IdRes.btnRepeat);
        capturedImageView = view.findViewById(IdRes.imgCaptured);
        descriptionText = view.findViewById(IdRes.tv_description);
        nextLayout = view.findViewById(IdRes.btnNext);

        repeatText = view.findViewById(IdRes.textRepeat);
        bodyText = view.findViewById(IdRes.text);

        tradeMarkStopLayout = view.findViewById(IdRes.llTradeMarkStop);

        // Colours apply only when both values are negative ints. For packed ARGB this means the
        // top alpha bit is set, as in 0xFF2196F3, so a value of 0 skips the whole block, trademark
        // sizing included. The Next background must be a GradientDrawable for the cast to succeed.
        if (AppConfig.showCustomColors && AppConfig.buttonColor < 0 && AppConfig.textColor < 0) {
            GradientDrawable gradientDrawable = (GradientDrawable) nextLayout.getBackground();
            gradientDrawable.setColor(AppConfig.buttonColor);
            bodyText.setTextColor(AppConfig.textColor);
            repeatText.setTextColor(AppConfig.textColor);

            tradeMarkLayout.getLayoutParams().width = (CommonUtils.toPixels(AppConfig.tradeMarkWidth));
            tradeMarkLayout.getLayoutParams().height = (CommonUtils.toPixels(AppConfig.tradeMarkHeight));

            tradeMarkStopLayout.getLayoutParams().width = (CommonUtils.toPixels(AppConfig.tradeMarkWidth));
            tradeMarkStopLayout.getLayoutParams().height = (CommonUtils.toPixels(AppConfig.tradeMarkHeight));
        }

        // INVISIBLE keeps the trademark space in the layout. The help image is loaded into both
        // trademark views only when custom colours are on and the URL is not empty.
        if (!AppConfig.hideHelp) {
            tradeMarkLayout.setVisibility(View.VISIBLE);
            tradeMarkStopLayout.setVisibility(View.VISIBLE);
            if (AppConfig.showCustomColors) {
                if (!CommonUtils.isEmpty(AppConfig.helpImageUrl)) {
                    CommonUtils.loadImageInto(tradeMarkLayout, getActivity(), AppConfig.helpImageUrl);
                    CommonUtils.loadImageInto(tradeMarkStopLayout, getActivity(), AppConfig.helpImageUrl);
                }
            }
        } else {
            tradeMarkLayout.setVisibility(View.INVISIBLE);
            tradeMarkStopLayout.setVisibility(View.INVISIBLE);
        }

        // Starts in the capture layout; setCapturedImages moves it to review later.
        showState(CaptureState.REAR);

        // Touch, capture and exit handling is handed to helper listeners that receive this
        // fragment.
        cameraFocusLayout.setOnTouchListener(new PreviewTouchListener(this));

        captureButton.setOnClickListener(new ToggleClickListener(this));

        forceExitButton.setOnClickListener(new FinishOnClickListener(this));

        // Next and Repeat share clickListener, which branches on the view id.
        nextLayout.setOnClickListener(clickListener);
        repeatLayout.setOnClickListener(clickListener);

        return view;
    }

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static RearCaptureFragment newInstance() {
        Bundle args = new Bundle();

        RearCaptureFragment fragment = new RearCaptureFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Returns without changes if the helper reports either input null or recycled. Otherwise it
     * keeps immutable ARGB_8888 copies and recycles the inputs, so the caller must not use them
     * afterwards. The layout change is posted to the UI thread, so this may be called from a
     * worker thread. When the fragment is detached, the copies are still stored but nothing is
     * shown.
     */
    public void setCapturedImages(Bitmap originalBitmap, Bitmap previewBitmap) {
        if (CommonUtils.anyNullOrRecycled(new Bitmap[]{originalBitmap, previewBitmap})) {
            return;
        }
        this.previewBitmap = previewBitmap.copy(Bitmap.Config.ARGB_8888, false);
        this.originalBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, false);

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showState(CaptureState.REAR_STOP);
                    // Uses the field copy rather than the parameter, because the parameter is
                    // recycled below, possibly before this runnable runs.
                    capturedImageView.setImageBitmap(RearCaptureFragment.this.previewBitmap);
                }
            });
        }

        originalBitmap.recycle();
        previewBitmap.recycle();
    }

    /**
     * Each field is recycled only when the helper reports it live, then nulled so a later call,
     * such as onDestroy after Repeat, skips it.
     */
    public final void clearBitmaps() {
        if (!CommonUtils.isNullOrRecycled(originalBitmap)) {
            originalBitmap.recycle();
            originalBitmap = null;
        }

        if (!CommonUtils.isNullOrRecycled(previewBitmap)) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
    }

    @Override
    public void onDestroy() {
        // Frees the capture copies when the fragment is destroyed.
        clearBitmaps();

        super.onDestroy();
    }

    public interface CaptureResultListener {

        /**
         * Called by the Next button with the two review copies.
         */
        void onCaptureFinished(Bitmap originalBitmap, Bitmap previewBitmap);
    }
}

/*
 * Runs the front-side document capture screen. It binds the inflated views, applies colour and
 * help settings from AppConfig, and switches between a live guide state and a captured-result
 * state through applyState. Captured bitmaps arrive via onImagesCaptured, which copies them into
 * the fragment's fields and shows the result on the UI thread. The Next button hands those copies
 * to the CaptureCallback, and Repeat recycles them and returns to the guide state. The fragment
 * owns the stored copies and recycles them on Repeat and in onDestroy.
 */
package app.ekyc.portrait;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.AppConfig;
import app.resource.drawable.IdRes;
import app.resource.drawable.LayoutRes;
import app.resource.drawable.StringRes;
import app.scan.types.CaptureStep;
import app.scan.types.IdDocumentType;
import app.util.CommonUtils;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Màn hình chụp, xử lý ảnh mặt trước giấy tờ.
 */
@SuppressWarnings("deprecation")
public class FrontCaptureFragment extends BaseFragment {

    /**
     * Receives the stored source and preview bitmaps when Next is pressed. It must be assigned
     * before that click, because the handler calls it without a null check.
     */
    public CaptureCallback callback;

    public LinearLayout blendedLayout;
    public LinearLayout cameraFocusView;
    public ImageView capturedImageView;
    public Button forceExitButton;
    public TextView guideBottomText;
    public TextView guideTopText;
    public TextView guideImageText;
    public ImageView captureButton;
    public LinearLayout tradeMarkLayout;
    public LinearLayout listLayout;
    public LinearLayout guideLayout;
    public TextView descriptionText;
    public LinearLayout nextButton;
    public TextView nextButtonText;
    public TextView repeatText;
    public TextView chooseNextText;
    public LinearLayout repeatButton;
    public RelativeLayout cameraResultView;
    public LinearLayout tradeMarkStopLayout;
    public TextView topResultText;
    public LottieAnimationView documentResultAnimation;



    /**
     * Fragment-owned copies made in onImagesCaptured; they stay set until recycleBitmaps recycles
     * them and clears the fields.
     */
    public Bitmap previewBitmap;
    public Bitmap sourceBitmap;

    /**
     * One handler shared by the Next and Repeat buttons, which tells them apart by view id.
     */
    public View.OnClickListener clickListener;

    public FrontCaptureFragment() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeated tap reported by the base class's isDoubleClick is ignored, so one
                // press cannot act twice.
                if (isDoubleClick()) {
                    return;
                }
                final int id = v.getId();
                if (id == IdRes.btnNext) {
                    // Disabling Next stops the images being sent twice; only entering FRONT_STOP
                    // enables it again.
                    nextButton.setEnabled(false);
                    CommonUtils.saveBitmap(getActivity(), previewBitmap, "front_preview");
                    // The callback gets the same bitmap objects this fragment holds, not copies,
                    // so they are recycled when Repeat is pressed or the fragment is destroyed.
                    callback.onImagesReady(sourceBitmap, previewBitmap);
                } else if (id == IdRes.btnRepeat) {
                    // Repeat drops the captured pair before going back to the guide state, so no
                    // stale bitmaps are kept.
                    recycleBitmaps();
                    applyState(CaptureState.FRONT);
                }
            }
        };
    }

    /**
     * Sets up the screen for one of two states. FRONT shows the guide texts and the capture
     * button, and FRONT_STOP shows the captured image with the Next/Repeat list. The texts are
     * chosen by comparing AppConfig.cardType with the four IdDocumentType values. If none matches,
     * those texts keep their old values, but the visibility and enabled changes outside the chains
     * still apply.
     */
    @SuppressWarnings("IfCanBeSwitch")
    public final void applyState(CaptureState state) {
        switch (state) {
            case FRONT:
                nextButton.setEnabled(false);
                blendedLayout.setVisibility(View.VISIBLE);
                guideLayout.setVisibility(View.VISIBLE);
                forceExitButton.setVisibility(View.VISIBLE);
                // Example: with an identity card, the top guide shows the front-of-card string and
                // the bottom shows the generic card guide.
                if (AppConfig.cardType == IdDocumentType.IDENTITY_CARD.value) {
                    guideImageText.setText(getString(StringRes.str_mat_truoc));
                    // On API 24 (N) and later, the two-argument Html.fromHtml with
                    // FROM_HTML_MODE_COMPACT is used; older versions only have the one-argument
                    // form.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        guideBottomText.setText(Html.fromHtml(getString(StringRes.guide_for_capturing_id_card)));
                        guideTopText.setText(Html.fromHtml(getString(StringRes.str_mat_truoc_cmt)));
                    } else {
                        guideBottomText.setText(Html.fromHtml(getString(StringRes.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
                        guideTopText.setText(Html.fromHtml(getString(StringRes.str_mat_truoc_cmt), Html.FROM_HTML_MODE_COMPACT));
                    }
                    chooseNextText.setText(getString(StringRes.txt_choose_next_front));
                } else if (AppConfig.cardType == IdDocumentType.MILITARY_CARD.value) {
                    guideImageText.setText(getString(StringRes.str_mat_truoc));
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        guideBottomText.setText(Html.fromHtml(getString(StringRes.guide_for_capturing_id_card)));
                        guideTopText.setText(Html.fromHtml(getString(StringRes.str_mat_truoc_cmt_quandoi)));
                    } else {
                        guideBottomText.setText(Html.fromHtml(getString(StringRes.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
                        guideTopText.setText(Html.fromHtml(getString(StringRes.str_mat_truoc_cmt_quandoi), Html.FROM_HTML_MODE_COMPACT));
                    }
                    chooseNextText.setText(getString(StringRes.txt_choose_next_front));
                } else if (AppConfig.cardType == IdDocumentType.PASSPORT.value) {
                    // Passport and driver license clear the guide image caption. Their choose-next
                    // hint uses choose_next_rear instead of the front-side hint.
                    guideImageText.setText("");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        guideBottomText.setText(Html.fromHtml(getString(StringRes.guide_for_capturing_passport)));
                        guideTopText.setText(Html.fromHtml(getString(StringRes.str_thong_tin_ho_chieu)));
                    } else {
                        guideBottomText.setText(Html.fromHtml(getString(StringRes.guide_for_capturing_passport), Html.FROM_HTML_MODE_COMPACT));
                        guideTopText.setText(Html.fromHtml(getString(StringRes.str_thong_tin_ho_chieu), Html.FROM_HTML_MODE_COMPACT));
                    }
                    chooseNextText.setText(getString(StringRes.choose_next_rear));
                } else if (AppConfig.cardType == IdDocumentType.DRIVER_LICENSE.value) {
                    guideImageText.setText("");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        guideBottomText.setText(Html.fromHtml(getString(StringRes.guide_for_capturing_id_card)));
                        guideTopText.setText(Html.fromHtml(getString(StringRes.str_thong_tin_driver)));
                    } else {
                        guideBottomText.setText(Html.fromHtml(getString(StringRes.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
                        guideTopText.setText(Html.fromHtml(getString(StringRes.str_thong_tin_driver), Html.FROM_HTML_MODE_COMPACT));
                    }
                    chooseNextText.setText(getString(StringRes.choose_next_rear));
                }
                // These steps run for every card type: capture is available, and the result panel
                // and button list are hidden.
                captureButton.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
                // The Next label is reset here by resource id, and FRONT_STOP overwrites it again
                // for each card type.
                TextView buttonText = nextButton.findViewById(IdRes.text);
                buttonText.setText(StringRes.ekyc_next);
                cameraResultView.setVisibility(View.GONE);
                break;

            case FRONT_STOP:
                // Next is enabled only in this state, so it can be pressed only after a captured
                // image is shown.
                nextButton.setEnabled(true);
                // The result animation restarts each time this state is entered.
                documentResultAnimation.playAnimation();
                // The guide texts are emptied so they do not show over the captured result.
                guideTopText.setText("");
                guideBottomText.setText("");
                captureButton.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                forceExitButton.setVisibility(View.GONE);
                // Identity and military cards show the top result text and label Next with the
                // back-side string. Passport and driver license hide that text and use the plain
                // next label.
                if (AppConfig.cardType == IdDocumentType.IDENTITY_CARD.value) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        // The description template gets the front-side word as its format
                        // argument; the passport description below takes no argument.
                        descriptionText.setText(Html.fromHtml(getString(StringRes.description_capturing_id_card, getString(StringRes.ekyc_front))));
                    } else {
                        descriptionText.setText(Html.fromHtml(getString(StringRes.description_capturing_id_card, getString(StringRes.ekyc_front)), Html.FROM_HTML_MODE_COMPACT));
                    }
                    topResultText.setVisibility(View.VISIBLE);
                    nextButtonText.setText(getResources().getString(StringRes.str_mat_sau));
                } else if (AppConfig.cardType == IdDocumentType.MILITARY_CARD.value) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        descriptionText.setText(Html.fromHtml(getString(StringRes.description_capturing_military_card, getString(StringRes.ekyc_front))));
                    } else {
                        descriptionText.setText(Html.fromHtml(getString(StringRes.description_capturing_military_card, getString(StringRes.ekyc_front)), Html.FROM_HTML_MODE_COMPACT));
                    }
                    topResultText.setVisibility(View.VISIBLE);
                    nextButtonText.setText(getResources().getString(StringRes.str_mat_sau));
                } else if (AppConfig.cardType == IdDocumentType.PASSPORT.value) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        descriptionText.setText(Html.fromHtml(getString(StringRes.description_capturing_passport)));
                    } else {
                        descriptionText.setText(Html.fromHtml(getString(StringRes.description_capturing_passport), Html.FROM_HTML_MODE_COMPACT));
                    }
                    topResultText.setVisibility(View.GONE);
                    nextButtonText.setText(getResources().getString(StringRes.ekyc_next));
                } else if (AppConfig.cardType == IdDocumentType.DRIVER_LICENSE.value) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        descriptionText.setText(Html.fromHtml(getString(StringRes.description_capturing_driver, getString(StringRes.ekyc_front))));
                    } else {
                        descriptionText.setText(Html.fromHtml(getString(StringRes.description_capturing_driver, getString(StringRes.ekyc_front)), Html.FROM_HTML_MODE_COMPACT));
                    }
                    topResultText.setVisibility(View.GONE);
                    nextButtonText.setText(getResources().getString(StringRes.ekyc_next));
                }
                // The repeat label is the same for all card types.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    repeatText.setText(Html.fromHtml(getString(StringRes.ekyc_repeat)));
                } else {
                    repeatText.setText(Html.fromHtml(getString(StringRes.ekyc_repeat), Html.FROM_HTML_MODE_COMPACT));
                }
                // Both the image view and its result container are made visible; the bitmap itself
                // is set by the caller, as in onImagesCaptured.
                capturedImageView.setVisibility(View.VISIBLE);
                cameraResultView.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Inflates the front layout and binds every view field, then applies AppConfig styling and
     * help visibility. Only after that does it set the FRONT state and attach listeners.
     * applyState dereferences the bound fields, so it cannot run earlier.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_ekyc_front, container, false);
        initialState = CaptureStep.FRONT.value;
        blendedLayout = (LinearLayout) view.findViewById(IdRes.blendedLayout);
        cameraFocusView = (LinearLayout) view.findViewById(IdRes.viewCameraFocus);
        guideImageText = (TextView) view.findViewById(IdRes.tvGuildImage);
        guideLayout = (LinearLayout) view.findViewById(IdRes.guideLayout);
        guideTopText = (TextView) view.findViewById(IdRes.tvGuideTop);
        forceExitButton = (Button) view.findViewById(IdRes.btnForceExit);
        guideBottomText = (TextView) view.findViewById(IdRes.tvGuideBottom);
        captureButton = (ImageView) view.findViewById(IdRes.btnCapture);
        ImageView switchCamButton = (ImageView) view.findViewById(IdRes.btnSwitchCamera);
        tradeMarkLayout = (LinearLayout) view.findViewById(IdRes.llTradeMark);
        listLayout = (LinearLayout) view.findViewById(IdRes.btnList);
        documentResultAnimation = (LottieAnimationView) view.findViewById(IdRes.animationDocumentResult);
        // Raises the animation above its siblings so the result views drawn later do not cover it.
        documentResultAnimation.bringToFront();
        cameraResultView = (RelativeLayout) view.findViewById(IdRes.viewCameraResult);
        topResultText = (TextView) view.findViewById(IdRes.tvTopResult);
        // Hidden at start; only FRONT_STOP for identity or military cards makes it visible.
        topResultText.setVisibility(View.GONE);
        repeatButton = (LinearLayout) view.findViewById(IdRes.btnRepeat);
        capturedImageView = (ImageView) view.findViewById(IdRes.imgCaptured);
        descriptionText = (TextView) view.findViewById(IdRes.tv_description);
        nextButton = (LinearLayout) view.findViewById(IdRes.btnNext);
        nextButtonText = (TextView) view.findViewById(IdRes.text);
        repeatText = (TextView) view.findViewById(IdRes.textRepeat);
        tradeMarkStopLayout = (LinearLayout) view.findViewById(IdRes.llTradeMarkStop);
        chooseNextText = (TextView) view.findViewById(IdRes.txtChooseNext);
        //change buttonColor, textColor
        if (AppConfig.showCustomColors && AppConfig.buttonColor < 0 && AppConfig.textColor < 0) {
            ((GradientDrawable) nextButton.getBackground()).setColor(AppConfig.buttonColor);//hand over color to the button
            nextButtonText.setTextColor(AppConfig.textColor);
            repeatText.setTextColor(AppConfig.textColor);
            // Both trademark areas get the same configured width and height, converted through
            // CommonUtils.toPixels.
            tradeMarkLayout.getLayoutParams().width = CommonUtils.toPixels(AppConfig.tradeMarkWidth);
            tradeMarkLayout.getLayoutParams().height = CommonUtils.toPixels(AppConfig.tradeMarkHeight);
            tradeMarkStopLayout.getLayoutParams().width = CommonUtils.toPixels(AppConfig.tradeMarkWidth);
            tradeMarkStopLayout.getLayoutParams().height = CommonUtils.toPixels(AppConfig.tradeMarkHeight);
        }
        //show trademark, hide trademark
        if (!AppConfig.hideHelp) {
            // When help is shown, both trademark areas are visible. The other branch uses
            // INVISIBLE, which keeps their layout space, unlike GONE.
            tradeMarkLayout.setVisibility(View.VISIBLE);
            tradeMarkStopLayout.setVisibility(View.VISIBLE);
            // The remote help image loads only with custom colours on and a non-empty URL;
            // otherwise the layout's own content stays.
            if (AppConfig.showCustomColors && !CommonUtils.isNullOrEmpty(AppConfig.helpImageUrl)) {
                CommonUtils.loadTradeMark(tradeMarkLayout, getActivity(), AppConfig.helpImageUrl);
                CommonUtils.loadTradeMark(tradeMarkStopLayout, getActivity(), AppConfig.helpImageUrl);
            }
        } else {
            tradeMarkLayout.setVisibility(View.INVISIBLE);
            tradeMarkStopLayout.setVisibility(View.INVISIBLE);
        }
        // The initial state is applied before any listener is attached, so the first click always
        // finds the guide state set up.
        applyState(CaptureState.FRONT);
        cameraFocusView.setOnTouchListener(new ResultTouchListener(this));
        captureButton.setOnClickListener(new CameraToggleClickListener(this));
        forceExitButton.setOnClickListener(new CloseClickListener2(this));
        // Next and Repeat share clickListener, which decides by view id.
        nextButton.setOnClickListener(clickListener);
        repeatButton.setOnClickListener(clickListener);
        return view;
    }


    /**
     * Creates the fragment with an empty arguments bundle; callback still has to be set
     * separately.
     */
    public static FrontCaptureFragment newInstance() {
        Bundle args = new Bundle();
        FrontCaptureFragment fragment = new FrontCaptureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sự kiện trả lại ảnh đã chụp.
     *
     * @param source  Ảnh gốc.
     * @param preview Ảnh xem trước.
     */
    public void onImagesCaptured(final Bitmap source, final Bitmap preview) {
        // If either bitmap fails the validity check, the method returns before copying or
        // recycling anything, so the fragment's state stays as it was.
        if (CommonUtils.isAnyBitmapInvalid(new Bitmap[]{source, preview})) {
            return;
        }
        // Immutable ARGB_8888 copies are taken first, because the caller's bitmaps are recycled at
        // the end of this method.
        previewBitmap = preview.copy(Bitmap.Config.ARGB_8888, false);
        sourceBitmap = source.copy(Bitmap.Config.ARGB_8888, false);

        // The UI update runs only while attached. runOnUiThread runs it at once on the UI thread,
        // or posts it from any other thread.
        if (getActivity() != null) {
            final Activity activity = getActivity();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The state switch comes before setting the image, so the result container is
                    // visible when the preview copy is shown.
                    applyState(CaptureState.FRONT_STOP);
                    capturedImageView.setImageBitmap(previewBitmap);
                }
            });
        }

        // Giải phóng bộ nhớ ảnh gốc.
        source.recycle();
        // The caller's bitmaps are recycled even when no activity is attached, so the caller must
        // not use them after this call.
        preview.recycle();
    }

    /**
     * Giải phóng bộ nhớ các ảnh đã lưu.
     */
    public final void recycleBitmaps() {
        // Each bitmap is recycled only if CommonUtils reports it valid, and its field is then
        // nulled. A second call therefore skips the fields already cleared.
        if (!CommonUtils.isBitmapInvalid(sourceBitmap)) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (!CommonUtils.isBitmapInvalid(previewBitmap)) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
    }

    @Override
    public void onDestroy() {
        // The stored copies are released before the base class's teardown.
        recycleBitmaps();
        super.onDestroy();
    }

    /**
     * FRONT is the live capture guide; FRONT_STOP shows the captured result with Next and Repeat.
     */
    public enum CaptureState {
        FRONT,
        FRONT_STOP
    }

    /**
     * Implemented by the host to receive the front source and preview bitmaps from the Next
     * button.
     */
    public interface CaptureCallback {
        void onImagesReady(Bitmap source, Bitmap preview);
    }
}

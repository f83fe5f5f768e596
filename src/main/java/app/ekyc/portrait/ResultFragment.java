/*
 * Shows the outcome of a document scan in one of three parallel layout sections (identity or
 * military card, passport, driver license), chosen by AppConfig.cardType, together with previews
 * of the saved front, rear and portrait images. showOcrResult parses the server JSON through the
 * matching TypeToken subclass, keeps the raw text in resultJson and sets a colored status line.
 * setResultField and the update*Icons methods then parse resultJson again to fill each field and
 * mark it against AppConfig.scaleRatio. Liveness, add-face and error methods switch to the UI
 * thread and write the same text into all three sections. Every method here uses views bound in
 * onCreateView, so none may run before it.
 */
package app.ekyc.portrait;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import idg.api.client.IdgApiClient;
import app.api.model.ApiResponse;
import app.api.model.DriverResultData;
import app.api.model.IdentityResultData;
import app.api.model.PassportResultData;
import app.api.model.ResponseStatus;
import app.config.AppConfig;
import app.resource.drawable.ColorRes;
import app.resource.drawable.DrawableRes;
import app.resource.drawable.IdRes;
import app.resource.drawable.LayoutRes;
import app.resource.drawable.StringRes;
import app.scan.types.CaptureStep;
import app.scan.types.IdDocumentType;
import app.scan.types.ScanMode;
import app.util.CommonUtils;

/**
 * Fragment for the CaptureStep.RESULT step; every view field below is bound once in onCreateView
 * and stays null until then.
 */
public class ResultFragment extends BaseFragment {
    private static final String TAG = "IDG_ResultFragment";

    /**
     * Called by the exit button before the activity finishes; onClick dereferences it without a
     * null check, so it must be assigned before btnExit can be tapped.
     */
    public ExitListener exitListener;

    /**
     * Bitmaps decoded in onCreateView and reused by clickListener to fill the enlarged preview;
     * BitmapFactory.decodeFile returns null for a missing or unreadable file, which leaves the
     * target image empty.
     */
    public Bitmap frontPreviewBitmap;
    public Bitmap rearPreviewBitmap;
    public Bitmap portraitPreviewBitmap;

    public TextView sdkVersionText;
    public TextView serverVersionText;

    /**
     * Alternate layouts: the review thumbnails hide resultLayout and show reviewLayout, and
     * btnBack reverses this, so after any of those clicks only one of the two is visible.
     */
    public RelativeLayout resultLayout;
    public RelativeLayout reviewLayout;

    /**
     * Thumbnails whose clicks hide resultLayout, show reviewLayout and bring up the matching
     * enlarged image.
     */
    public RoundedImageView frontReviewImage;
    public RoundedImageView rearReviewImage;
    public CircleImageView portraitReviewImage;
    public LinearLayout trademarkLayout;
    public Button exitButton;
    public Button backButton;

    /**
     * Second set of thumbnails showing the same bitmaps; their clicks only swap the enlarged image
     * and leave both layouts as they are.
     */
    public RoundedImageView frontImage;
    public RoundedImageView rearImage;
    public CircleImageView portraitImage;

    /**
     * Enlarged views: previewImage shows the front or rear bitmap and previewPortraitImage the
     * portrait, and each click makes one of them visible and hides the other.
     */
    public RoundedImageView previewImage;
    public CircleImageView previewPortraitImage;

    /**
     * Shared parser for all response types; the TypeToken subclasses supply the generic type it
     * cannot infer from a class alone.
     */
    public Gson gson = new Gson();

    public LinearLayout identityLayout;
    public TextView errorText;
    public View rootView;
    public TextView compareResultText;

    public LinearLayout compareIdLayout;

    public TextView livenessResultText;
    public ImageView idProbImage;
    public ImageView nameProbImage;
    public ImageView birthDayProbImage;
    public ImageView recentLocationImage;
    public ImageView issueDateProbImage;
    public ImageView originLocationImage;
    public LinearLayout livenessIdLayout;

    public TextView addFaceResultText;
    public LinearLayout addFaceIdLayout;

    public LinearLayout passportLayout;
    public LinearLayout passportLivenessLayout;
    public LinearLayout passportAddFaceLayout;
    public LinearLayout passportCompareLayout;
    public TextView passportLivenessResult;
    public TextView passportAddFaceResult;
    public TextView passportCompareResult;
    public TextView passportErrorText;

    public ImageView passportIdProb;
    public ImageView passportNameProb;
    public ImageView passportGenderProb;
    public ImageView passportBirthDayProb;
    public ImageView passportBirthPlaceProb;
    public ImageView passportIssueDateProb;
    public ImageView passportValidDateProb;
    public ImageView passportOriginLocationProb;

    public LinearLayout driverLayout;
    public LinearLayout driverLivenessLayout;
    public LinearLayout driverAddFaceLayout;
    public LinearLayout driverCompareLayout;
    public TextView driverLivenessResult;
    public TextView driverAddFaceResult;
    public TextView driverCompareResult;
    public TextView driverErrorText;

    public ImageView driverIdProb;
    public ImageView driverNameProb;
    public ImageView driverGenderProb;
    public ImageView driverBirthDayProb;
    public ImageView driverBirthPlaceProb;
    public ImageView driverIssueDateProb;
    public ImageView driverValidDateProb;
    public ImageView driverOriginLocationProb;
    public ImageView driverRankProb;

    /**
     * Raw JSON from the last showOcrResult call, parsed again by setResultField and the icon
     * methods; after a null response or a parse failure it holds the error_ocr_alert text instead.
     */
    public String resultJson = "";
    /**
     * Markup for the ID value with low-confidence characters colored, rebuilt on each
     * setResultField call for the "id" key and cleared whenever extraction fails.
     */
    public String idHtmlText = "";
    /**
     * Placeholder for empty or unreadable fields, read from StringRes.unknown_msg at the end of
     * onCreateView.
     */
    public String unknownText = "";

    /**
     * Creates the fragment with an empty arguments Bundle; all configuration is read from
     * AppConfig statics instead.
     */
    public static ResultFragment newInstance() {
        Bundle args = new Bundle();
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates and binds the layout, applies the AppConfig visibility rules, wires clickListener
     * to the eight clickable views and loads the saved previews; later methods reuse the fields
     * bound here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes.fragment_ekyc_result, container, false);


        initialState = CaptureStep.RESULT.value;

        resultLayout = (RelativeLayout) rootView.findViewById(IdRes.resultLayout);
        exitButton = (Button) rootView.findViewById(IdRes.btnExit);

        RelativeLayout rlTitleResult = (RelativeLayout) rootView.findViewById(IdRes.rlTitleResult);
        if (AppConfig.showTips) {
            rlTitleResult.setVisibility(View.GONE);
        } else {
            rlTitleResult.setVisibility(View.VISIBLE);
        }

        identityLayout = (LinearLayout) rootView.findViewById(IdRes.viewIndentity);

        LinearLayout viewError = (LinearLayout) rootView.findViewById(IdRes.viewError);

        errorText = (TextView) rootView.findViewById(IdRes.tvError);

        TextView textViewId = (TextView) rootView.findViewById(IdRes.tv_id);
        TextView textViewName = (TextView) rootView.findViewById(IdRes.tv_name);
        TextView textViewBirthday = (TextView) rootView.findViewById(IdRes.tv_birth_day);
        TextView textViewRecentLocation = (TextView) rootView.findViewById(IdRes.tv_recent_location);
        TextView textViewGender = (TextView) rootView.findViewById(IdRes.tv_gender);
        TextView textViewIssueDate = (TextView) rootView.findViewById(IdRes.tv_issue_date);
        TextView textViewIssuePlace = (TextView) rootView.findViewById(IdRes.tv_issue_place);
        compareResultText = (TextView) rootView.findViewById(IdRes.tv_compare_result);

        livenessResultText = (TextView) rootView.findViewById(IdRes.tv_check_live_id);

        addFaceResultText = (TextView) rootView.findViewById(IdRes.tv_add_face_id);

        idProbImage = (ImageView) rootView.findViewById(IdRes.img_id_prob);
        nameProbImage = (ImageView) rootView.findViewById(IdRes.img_name_prob);
        birthDayProbImage = (ImageView) rootView.findViewById(IdRes.img_birth_day_prob);
        recentLocationImage = (ImageView) rootView.findViewById(IdRes.img_recent_location);
        issueDateProbImage = (ImageView) rootView.findViewById(IdRes.img_issue_date_prob);
        originLocationImage = (ImageView) rootView.findViewById(IdRes.img_origin_location);

        addFaceIdLayout = (LinearLayout) rootView.findViewById(IdRes.llAddFaceId);
        livenessIdLayout = (LinearLayout) rootView.findViewById(IdRes.llLivenessId);
        compareIdLayout = (LinearLayout) rootView.findViewById(IdRes.llCompareId);

        sdkVersionText = (TextView) rootView.findViewById(IdRes.tv_version_sdk);
        serverVersionText = (TextView) rootView.findViewById(IdRes.tv_version_server);

        passportLayout = (LinearLayout) rootView.findViewById(IdRes.viewPassport);

        LinearLayout viewErrorPassport = (LinearLayout) rootView.findViewById(IdRes.viewErrorPassport);
        passportErrorText = (TextView) rootView.findViewById(IdRes.tvErrorPassport);

        TextView textViewPassportId = (TextView) rootView.findViewById(IdRes.tv_id_passport);
        TextView textViewPassportName = (TextView) rootView.findViewById(IdRes.tv_name_passport);
        TextView textViewPassportGender = (TextView) rootView.findViewById(IdRes.tv_gender_passport);
        TextView textViewPassportBirthDay = (TextView) rootView.findViewById(IdRes.tv_birth_day_passport);
        TextView textViewPassportBirthPlace = (TextView) rootView.findViewById(IdRes.tv_birth_place_passport);
        TextView textViewPassportIssueDate = (TextView) rootView.findViewById(IdRes.tv_issue_date_passport);
        TextView textViewPassportValidDate = (TextView) rootView.findViewById(IdRes.tv_valid_date_passport);
        TextView textViewPassportIssuePlace = (TextView) rootView.findViewById(IdRes.tv_issue_place_passport);
        passportCompareResult = (TextView) rootView.findViewById(IdRes.tv_compare_result_passport);

        passportLivenessResult = (TextView) rootView.findViewById(IdRes.tv_check_live_passport);

        passportAddFaceResult = (TextView) rootView.findViewById(IdRes.tv_add_face_passport);

        passportIdProb = (ImageView) rootView.findViewById(IdRes.img_id_passport_prob);
        passportNameProb = (ImageView) rootView.findViewById(IdRes.img_name_passport_prob);
        passportGenderProb = (ImageView) rootView.findViewById(IdRes.img_gender_passport_prob);
        passportBirthDayProb = (ImageView) rootView.findViewById(IdRes.img_birth_day_passport_prob);
        passportBirthPlaceProb = (ImageView) rootView.findViewById(IdRes.img_birth_place_passport_prob);
        passportIssueDateProb = (ImageView) rootView.findViewById(IdRes.img_issue_date_passport_prob);
        passportOriginLocationProb = (ImageView) rootView.findViewById(IdRes.img_origin_location_passport_prob);
        passportValidDateProb = (ImageView) rootView.findViewById(IdRes.img_valid_date_passport_prob);

        passportLivenessLayout = (LinearLayout) rootView.findViewById(IdRes.llLivenessPassport);
        passportAddFaceLayout = (LinearLayout) rootView.findViewById(IdRes.llAddFacePassport);
        passportCompareLayout = (LinearLayout) rootView.findViewById(IdRes.llComparePassport);

        driverLayout = (LinearLayout) rootView.findViewById(IdRes.viewDriver);

        LinearLayout viewErrorDriver = (LinearLayout) rootView.findViewById(IdRes.viewErrorDriver);
        driverErrorText = (TextView) rootView.findViewById(IdRes.tvErrorDriver);

        TextView textViewDriverId = (TextView) rootView.findViewById(IdRes.tv_id_driver);
        TextView textViewDriverName = (TextView) rootView.findViewById(IdRes.tv_name_driver);
        TextView textViewDriverGender = (TextView) rootView.findViewById(IdRes.tv_gender_driver);
        TextView textViewDriverBirthDay = (TextView) rootView.findViewById(IdRes.tv_birth_day_driver);
        TextView textViewDriverbirthPlace = (TextView) rootView.findViewById(IdRes.tv_birth_place_driver);
        TextView textViewDriverIssueDate = (TextView) rootView.findViewById(IdRes.tv_issue_date_driver);
        TextView textViewDriverValidDate = (TextView) rootView.findViewById(IdRes.tv_valid_date_driver);
        TextView textViewDriverIssuePlace = (TextView) rootView.findViewById(IdRes.tv_issue_place_driver);
        driverCompareResult = (TextView) rootView.findViewById(IdRes.tv_compare_result_driver);
        driverLivenessResult = (TextView) rootView.findViewById(IdRes.tv_check_live_driver);
        driverAddFaceResult = (TextView) rootView.findViewById(IdRes.tv_add_face_driver);
        TextView driverRankText = (TextView) rootView.findViewById(IdRes.tv_rank_driver);

        driverIdProb = (ImageView) rootView.findViewById(IdRes.img_id_driver_prob);
        driverNameProb = (ImageView) rootView.findViewById(IdRes.img_name_driver_prob);
        driverGenderProb = (ImageView) rootView.findViewById(IdRes.img_gender_driver_prob);
        driverBirthDayProb = (ImageView) rootView.findViewById(IdRes.img_birth_day_driver_prob);
        driverBirthPlaceProb = (ImageView) rootView.findViewById(IdRes.img_birth_place_driver_prob);
        driverIssueDateProb = (ImageView) rootView.findViewById(IdRes.img_issue_date_driver_prob);
        driverOriginLocationProb = (ImageView) rootView.findViewById(IdRes.img_origin_location_driver_prob);
        driverValidDateProb = (ImageView) rootView.findViewById(IdRes.img_valid_date_driver_prob);
        driverRankProb = (ImageView) rootView.findViewById(IdRes.img_rank_driver_prob);

        driverLivenessLayout = (LinearLayout) rootView.findViewById(IdRes.llLivenessDriver);
        driverAddFaceLayout = (LinearLayout) rootView.findViewById(IdRes.llAddFaceDriver);
        driverCompareLayout = (LinearLayout) rootView.findViewById(IdRes.llCompareDriver);

        frontReviewImage = (RoundedImageView) rootView.findViewById(IdRes.imgFrontReview);
        rearReviewImage = (RoundedImageView) rootView.findViewById(IdRes.imgRearReview);
        portraitReviewImage = (CircleImageView) rootView.findViewById(IdRes.imgPortraitReview);
        trademarkLayout = (LinearLayout) rootView.findViewById(IdRes.llTradeMark);

        reviewLayout = (RelativeLayout) rootView.findViewById(IdRes.reviewLayout);
        backButton = (Button) rootView.findViewById(IdRes.btnBack);

        previewPortraitImage = (CircleImageView) rootView.findViewById(IdRes.imgPreviewPortrait);
        previewImage = (RoundedImageView) rootView.findViewById(IdRes.imgPreview);
        rearImage = (RoundedImageView) rootView.findViewById(IdRes.imgRear);
        frontImage = (RoundedImageView) rootView.findViewById(IdRes.imgFront);
        portraitImage = (CircleImageView) rootView.findViewById(IdRes.imgPortrait);

        // When hidden, the help area uses INVISIBLE rather than GONE, so it keeps its space in the
        // layout. A custom background image is applied only when custom colors are on and
        // helpImageUrl is set, and it is sized from tradeMarkWidth and tradeMarkHeight through
        // CommonUtils.toPixels.
        if (!AppConfig.hideHelp) {
            trademarkLayout.setVisibility(View.VISIBLE);
            if (AppConfig.showCustomColors && !CommonUtils.isNullOrEmpty(AppConfig.helpImageUrl)) {
                CommonUtils.setBackgroundImage(trademarkLayout, this.getActivity(), AppConfig.helpImageUrl);
                trademarkLayout.getLayoutParams().width = CommonUtils.toPixels(AppConfig.tradeMarkWidth);
                trademarkLayout.getLayoutParams().height = CommonUtils.toPixels(AppConfig.tradeMarkHeight);
            }
        } else {
            trademarkLayout.setVisibility(View.INVISIBLE);
        }

        // One listener serves every clickable view and dispatches on the view id, so a new
        // clickable view needs both a registration here and a branch in clickListener.
        exitButton.setOnClickListener(clickListener);

        frontReviewImage.setOnClickListener(clickListener);
        rearReviewImage.setOnClickListener(clickListener);
        portraitReviewImage.setOnClickListener(clickListener);


        rearImage.setOnClickListener(clickListener);
        frontImage.setOnClickListener(clickListener);
        portraitImage.setOnClickListener(clickListener);

        backButton.setOnClickListener(clickListener);

        //setup
        if(AppConfig.cardType == IdDocumentType.IDENTITY_CARD.value || AppConfig.cardType == IdDocumentType.MILITARY_CARD.value) {
            // Only the section for the configured card type stays visible. Identity and military
            // cards share one section, and any other card type leaves all three sections as the
            // layout defines them.
            identityLayout.setVisibility(View.VISIBLE);
            passportLayout.setVisibility(View.GONE);
            driverLayout.setVisibility(View.GONE);
        }else if(AppConfig.cardType == IdDocumentType.PASSPORT.value) {
            identityLayout.setVisibility(View.GONE);
            passportLayout.setVisibility(View.VISIBLE);
            driverLayout.setVisibility(View.GONE);
        }else if(AppConfig.cardType == IdDocumentType.DRIVER_LICENSE.value) {
            identityLayout.setVisibility(View.GONE);
            passportLayout.setVisibility(View.GONE);
            driverLayout.setVisibility(View.VISIBLE);
        }


        if (AppConfig.captureMode == ScanMode.STANDARD.value) {
            if (AppConfig.enableDebug) {
                livenessIdLayout.setVisibility(View.VISIBLE);
                passportLivenessLayout.setVisibility(View.VISIBLE);
                driverLivenessLayout.setVisibility(View.VISIBLE);
            } else {
                livenessIdLayout.setVisibility(View.GONE);
                passportLivenessLayout.setVisibility(View.GONE);
                driverLivenessLayout.setVisibility(View.GONE);
            }
        } else if (AppConfig.captureMode == ScanMode.ADVANCED.value) {
            if (AppConfig.showGuide) {
                livenessIdLayout.setVisibility(View.VISIBLE);
                passportLivenessLayout.setVisibility(View.VISIBLE);
                driverLivenessLayout.setVisibility(View.VISIBLE);
            } else {
                livenessIdLayout.setVisibility(View.GONE);
                passportLivenessLayout.setVisibility(View.GONE);
                driverLivenessLayout.setVisibility(View.GONE);
            }
        }

        if (!AppConfig.enableSound) {
            addFaceIdLayout.setVisibility(View.GONE);
            passportAddFaceLayout.setVisibility(View.GONE);
            driverAddFaceLayout.setVisibility(View.GONE);
        } else {
            addFaceIdLayout.setVisibility(View.VISIBLE);
            passportAddFaceLayout.setVisibility(View.VISIBLE);
            driverAddFaceLayout.setVisibility(View.VISIBLE);
        }

        livenessIdLayout.setVisibility(View.GONE);
        passportLivenessLayout.setVisibility(View.GONE);
        driverLivenessLayout.setVisibility(View.GONE);

        // Previews are read from the files CommonUtils.getFilePath resolves for these three names;
        // a missing file gives a null bitmap and an empty image view rather than an error.
        Bitmap frontBitmap = BitmapFactory.decodeFile(CommonUtils.getFilePath(this.getContext(), "front_preview"));
        Bitmap rearBitmap = BitmapFactory.decodeFile(CommonUtils.getFilePath(this.getContext(), "rear_preview"));
        Bitmap portraitBitmap = BitmapFactory.decodeFile(CommonUtils.getFilePath(this.getContext(), "portrait_preview"));



        this.frontPreviewBitmap = frontBitmap;
        this.rearPreviewBitmap = rearBitmap;
        this.portraitPreviewBitmap = portraitBitmap;

        frontReviewImage.setImageBitmap(frontBitmap);
        rearReviewImage.setImageBitmap(rearBitmap);
        rearImage.setImageBitmap(rearBitmap);


        // Only identity and military cards show a rear image; passports and driver licenses hide
        // both rear thumbnails, and other card types keep the layout default.
        if(AppConfig.cardType == IdDocumentType.IDENTITY_CARD.value || AppConfig.cardType == IdDocumentType.MILITARY_CARD.value) {
            rearReviewImage.setVisibility(View.VISIBLE);
            rearImage.setVisibility(View.VISIBLE);
        }else if(AppConfig.cardType == IdDocumentType.PASSPORT.value || AppConfig.cardType == IdDocumentType.DRIVER_LICENSE.value) {
            rearReviewImage.setVisibility(View.GONE);
            rearImage.setVisibility(View.GONE);
        }

        portraitReviewImage.setImageBitmap(portraitBitmap);

        frontImage.setImageBitmap(frontBitmap);
        portraitImage.setImageBitmap(portraitBitmap);
        // previewPortraitImage receives the portrait only here; clickListener later just toggles
        // its visibility.
        previewPortraitImage.setImageBitmap(portraitBitmap);


        // Loaded after all views are bound; setResultField substitutes it for missing or empty
        // fields.
        unknownText = getString(StringRes.unknown_msg);

        return rootView;
    }

    /**
     * Dispatches on view id. The three review thumbnails switch from resultLayout to reviewLayout
     * and show one enlarged image, and btnBack switches back. The imgFront, imgRear and
     * imgPortrait thumbnails only change which enlarged image is visible. btnExit notifies
     * exitListener and then finishes the host activity.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == IdRes.btnExit) {
                exitListener.onExit();
                // finish() is skipped when the fragment is detached, because getActivity() then
                // returns null.
                if (getActivity() != null) getActivity().finish();

            } else if (id == IdRes.imgFrontReview) {
                previewPortraitImage.setVisibility(View.GONE);
                // The front and rear branches must set the bitmap each time because they share the
                // single previewImage.
                previewImage.setImageBitmap(frontPreviewBitmap);
                previewImage.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                reviewLayout.setVisibility(View.VISIBLE);
            } else if (id == IdRes.imgRearReview) {
                previewPortraitImage.setVisibility(View.GONE);
                previewImage.setImageBitmap(rearPreviewBitmap);
                previewImage.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                reviewLayout.setVisibility(View.VISIBLE);
            } else if (id == IdRes.imgPortraitReview) {
                // No bitmap assignment is needed here because previewPortraitImage already holds
                // the portrait from onCreateView.
                previewImage.setVisibility(View.GONE);
                previewPortraitImage.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                reviewLayout.setVisibility(View.VISIBLE);
            } else if (id == IdRes.btnBack) {
                resultLayout.setVisibility(View.VISIBLE);
                reviewLayout.setVisibility(View.GONE);
            } else if (id == IdRes.imgRear) {
                previewImage.setImageBitmap(rearPreviewBitmap);
                previewPortraitImage.setVisibility(View.GONE);
                previewImage.setVisibility(View.VISIBLE);
            } else if (id == IdRes.imgFront) {
                previewImage.setImageBitmap(frontPreviewBitmap);
                previewPortraitImage.setVisibility(View.GONE);
                previewImage.setVisibility(View.VISIBLE);
            } else if (id == IdRes.imgPortrait) {
                // previewImage is loaded with the portrait but hidden at once, so only
                // previewPortraitImage actually shows it.
                previewImage.setImageBitmap(portraitPreviewBitmap);
                previewImage.setVisibility(View.GONE);
                previewPortraitImage.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * Lets the host react to btnExit; onExit runs first and finish() follows.
     */
    public interface ExitListener {
        void onExit();
    }

    /**
     * Parses a recognition response for the configured card type and fills that section on the UI
     * thread, doing nothing if no base activity is attached. A null parse result or any exception
     * gives red cannot_connect_server and swaps resultJson for the error_ocr_alert text. A message
     * other than IDG-00000000 gives red str_errorCode. IDG-00000000 gives either the first warning
     * in yellow or str_hop_le in green, then fills fields and icons. A null message gives red
     * str_errorCode.
     */
    public void showOcrResult(final String json) {
        if (getBaseActivity() != null) {
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Stored before parsing because setResultField and the update*Icons methods
                    // read the fields from resultJson, not from the typed ApiResponse.
                    resultJson = json;
                    if (AppConfig.cardType == IdDocumentType.IDENTITY_CARD.getValue() || AppConfig.cardType == IdDocumentType.MILITARY_CARD.getValue()) {
                        try {

                            // The TypeToken subclass supplies the full generic type, so data is
                            // built as IdentityResultData rather than a generic map.
                            ApiResponse<IdentityResultData> apiResponse = gson.fromJson(json, new IdentityResultType().getType());
                            // Gson returns null for empty input, and that case lands in the
                            // cannot_connect_server branch below.
                            if (apiResponse != null) {
                                String errorMessage = null;
                                // getMessage is guarded on its own, so a failure here only leaves
                                // errorMessage null, which later takes the red str_errorCode
                                // branch.
                                try {
                                    errorMessage = apiResponse.getMessage();
                                } catch (Exception e) {
                                    Log.e(TAG, "Cannot extract msg -> " + e);
                                }

                                String warningMessage = null;
                                try {
                                    // Only the first warning is shown. A null data object or an
                                    // empty warnings list throws here and is caught, leaving
                                    // warningMessage null so that the green str_hop_le text is
                                    // used instead.
                                    if (apiResponse.getData().getWarnings() != null) {
                                        warningMessage = apiResponse.getData().getWarnings().get(0);
                                    }
                                } catch (Exception ex) {
                                    Log.d(TAG, "Cannot extract warning msg");
                                }
                                // The success code must match exactly as received; any other
                                // non-null message is shown as str_errorCode in red.
                                if (errorMessage != null && !errorMessage.equals("IDG-00000000")) {
                                    String errorCode = getString(StringRes.str_errorCode);

                                    try {
                                        // IDG-00000090 also opens a dialog with str_expert_token;
                                        // the red error text below is set either way.
                                        if (apiResponse.getMessage().trim().equals("IDG-00000090")) {
                                            showMessageDialog(getResources().getString(StringRes.str_expert_token));
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    getErrorText().setText(errorCode);
                                    getErrorText().setTextColor(getResources().getColor(ColorRes.md_red_600));
                                } else {
                                    // Reached when errorMessage is IDG-00000000 or null; only the
                                    // former shows the extracted fields.
                                    if (errorMessage != null) {
                                        try {
                                            if (warningMessage != null && !warningMessage.isEmpty()) {
                                                getErrorText().setText(warningMessage);
                                                getErrorText().setTextColor(getResources().getColor(ColorRes.md_yellow_600));
                                            } else {
                                                getErrorText().setText(getResources().getString(StringRes.str_hop_le));
                                                getErrorText().setTextColor(getResources().getColor(ColorRes.md_green_600));
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        // Each key names an entry of the "object" member in
                                        // resultJson. The "id" key also builds the colored ID
                                        // markup and sets idProbImage, and updateIdentityIcons
                                        // then marks the remaining fields.
                                        setResultField(IdRes.tv_id, "id");
                                        setResultField(IdRes.tv_name, "name");
                                        setResultField(IdRes.tv_birth_day, "birth_day");
                                        setResultField(IdRes.tv_recent_location, "recent_location");
                                        setResultField(IdRes.tv_gender, "gender");
                                        setResultField(IdRes.tv_issue_date, "issue_date");
                                        setResultField(IdRes.tv_issue_place, "issue_place");
                                        updateIdentityIcons();

                                    } else {
                                        getErrorText().setText(getString(StringRes.str_errorCode));
                                        getErrorText().setTextColor(getResources().getColor(ColorRes.md_red_600));
                                    }
                                }
                            } else {
                                // A null response is reported like a connection failure, and
                                // resultJson is replaced so that getResultJson returns the
                                // error_ocr_alert text instead of the input.
                                errorText.setText(getResources().getString(StringRes.cannot_connect_server));
                                getErrorText().setTextColor(getResources().getColor(ColorRes.md_red_600));
                                resultJson = getResources().getString(StringRes.error_ocr_alert);
                            }
                        } catch (Exception e) {
                            // Catches Gson syntax errors and any other failure above, with the
                            // same outcome as a null response.
                            e.printStackTrace();
                            errorText.setText(getResources().getString(StringRes.cannot_connect_server));
                            getErrorText().setTextColor(getResources().getColor(ColorRes.md_red_600));
                            Log.e(TAG, "Cannot extract info -> " + e);
                            resultJson = getResources().getString(StringRes.error_ocr_alert);
                        }
                    } else if (AppConfig.cardType == IdDocumentType.PASSPORT.getValue()) {
                        // The passport flow follows the identity branch step for step but writes
                        // to the passport views and reads eight fields, including birth_place and
                        // valid_date.
                        try {
                            ApiResponse<PassportResultData> apiResponse = gson.fromJson(json, new PassportResultType().getType());
                            Log.d(TAG,"RESULT" + resultJson);
                            if (apiResponse != null) {
                                String errorMessage = null;
                                try {
                                    errorMessage = apiResponse.getMessage();
                                } catch (Exception e) {
                                    Log.e(TAG, "Cannot extract msg -> " + e);
                                }

                                String warningMessage = null;
                                try {
                                    if (apiResponse.getData().getWarnings() != null) {
                                        warningMessage = apiResponse.getData().getWarnings().get(0);
                                    }
                                } catch (Exception ex) {
                                    Log.d(TAG, "Cannot extract warning msg");
                                }


                                if (errorMessage != null && !errorMessage.equals("IDG-00000000")) {
                                    String errorCode = getString(StringRes.str_errorCode);

                                    try {
                                        if (apiResponse.getMessage().trim().equals("IDG-00000090")) {
                                            showMessageDialog(getResources().getString(StringRes.str_expert_token));
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    getPassportErrorText().setText(errorCode);
                                    getPassportErrorText().setTextColor(getResources().getColor(ColorRes.md_red_600));
                                } else {
                                    if (errorMessage != null) {
                                        try {
                                            if (warningMessage != null && !warningMessage.isEmpty()) {
                                                getPassportErrorText().setText(warningMessage);
                                                getPassportErrorText().setTextColor(getResources().getColor(ColorRes.md_yellow_600));
                                            }else {
                                                getPassportErrorText().setText(getResources().getString(StringRes.str_hop_le));
                                                getPassportErrorText().setTextColor(getResources().getColor(ColorRes.md_green_600));
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        setResultField(IdRes.tv_id_passport, "id");
                                        setResultField(IdRes.tv_name_passport, "name");
                                        setResultField(IdRes.tv_gender_passport, "gender");
                                        setResultField(IdRes.tv_birth_day_passport, "birth_day");
                                        setResultField(IdRes.tv_birth_place_passport, "birth_place");
                                        setResultField(IdRes.tv_issue_date_passport, "issue_date");
                                        setResultField(IdRes.tv_valid_date_passport, "valid_date");
                                        setResultField(IdRes.tv_issue_place_passport, "issue_place");
                                        updatePassportIcons();
                                    } else {
                                        getPassportErrorText().setText(getString(StringRes.str_errorCode));
                                        getPassportErrorText().setTextColor(getResources().getColor(ColorRes.md_red_600));
                                    }
                                }

                            } else {
                                getPassportErrorText().setText(getResources().getString(StringRes.cannot_connect_server));
                                getPassportErrorText().setTextColor(getResources().getColor(ColorRes.md_red_600));
                                resultJson = getResources().getString(StringRes.error_ocr_alert);
                            }
                        } catch (Exception e) {
                            passportErrorText.setText(getResources().getString(StringRes.cannot_connect_server));
                            passportErrorText.setTextColor(getResources().getColor(ColorRes.md_red_600));
                            Log.e(TAG, "Cannot extract info -> " + e);
                            resultJson = getResources().getString(StringRes.error_ocr_alert);
                        }
                    } else if (AppConfig.cardType == IdDocumentType.DRIVER_LICENSE.getValue()) {
                        // The driver-license flow follows the identity branch step for step and
                        // also fills the rank field.
                        try {

                            ApiResponse<DriverResultData> apiResponse = gson.fromJson(json, new DriverResultType().getType());
                            Log.d(TAG,"RESULT" + getResultJson());
                            if (apiResponse != null) {
                                String errorMessage = null;
                                try {
                                    errorMessage = apiResponse.getMessage();
                                } catch (Exception e) {
                                    Log.e(TAG, "Cannot extract msg -> " + e);
                                }

                                String warningMessage = null;
                                try {
                                    if (apiResponse.getData().getWarnings() != null) {
                                        warningMessage = apiResponse.getData().getWarnings().get(0);
                                    }
                                } catch (Exception ex) {
                                    Log.d(TAG, "Cannot extract warning msg");
                                }

                                if (errorMessage != null && !errorMessage.equals("IDG-00000000")) {
                                    String errorCode = getString(StringRes.str_errorCode);

                                    try {
                                        if (apiResponse.getMessage().trim().equals("IDG-00000090")) {
                                            showMessageDialog(getResources().getString(StringRes.str_expert_token));
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    getDriverErrorText().setText(errorCode);
                                    getDriverErrorText().setTextColor(getResources().getColor(ColorRes.md_red_600));
                                } else {
                                    if (errorMessage != null) {
                                        try {
                                            if (warningMessage != null && !warningMessage.isEmpty()) {
                                                getDriverErrorText().setText(warningMessage);
                                                getDriverErrorText().setTextColor(getResources().getColor(ColorRes.md_yellow_600));
                                            } else {
                                                getDriverErrorText().setText(getResources().getString(StringRes.str_hop_le));
                                                getDriverErrorText().setTextColor(getResources().getColor(ColorRes.md_green_600));
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        setResultField(IdRes.tv_id_driver, "id");
                                        setResultField(IdRes.tv_name_driver, "name");
                                        setResultField(IdRes.tv_gender_driver, "gender");
                                        setResultField(IdRes.tv_birth_day_driver, "birth_day");
                                        setResultField(IdRes.tv_birth_place_driver, "recent_location");
                                        setResultField(IdRes.tv_issue_date_driver, "issue_date");
                                        setResultField(IdRes.tv_valid_date_driver, "valid_date");
                                        setResultField(IdRes.tv_issue_place_driver, "issue_place");
                                        // Driver results add a rank value, whose icon
                                        // updateDriverIcons sets from rank_prob.
                                        setResultField(IdRes.tv_rank_driver, "rank");
                                        updateDriverIcons();
                                    } else {
                                        getDriverErrorText().setText(getString(StringRes.str_errorCode));
                                        getDriverErrorText().setTextColor(getResources().getColor(ColorRes.md_red_600));
                                    }
                                }
                            } else {
                                getDriverErrorText().setText(getResources().getString(StringRes.cannot_connect_server));
                                getDriverErrorText().setTextColor(getResources().getColor(ColorRes.md_red_600));
                                resultJson = getResources().getString(StringRes.error_ocr_alert);
                            }

                        } catch (Exception e) {
                            driverErrorText.setText(getResources().getString(StringRes.cannot_connect_server));
                            driverErrorText.setTextColor(getResources().getColor(ColorRes.md_red_600));
                            Log.e(TAG, "Cannot extract info -> " + e);
                            resultJson = getResources().getString(StringRes.error_ocr_alert);
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows a liveness verdict in all three sections on the UI thread. The text is data.message
     * when it can be read. A failure to read it gives cannot_connect_server under the success
     * code, or IdgApiClient.getApiErrorMessage for any other code. A null or unparsable response
     * also gives cannot_connect_server. For example, code IDG-00000000 with status "failure" and
     * message "x" shows "x" in red.
     */
    public void showLivenessResult(final String json) {
        if (getBaseActivity() != null) {
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean isPass = false;
                    // Without a response code the raw input is shown as is
                    String errorMessage = json;
                    try {
                        ApiResponse<ResponseStatus> apiResponse = gson.fromJson(json, new LivenessResultType().getType());
                        if (apiResponse != null) {
                            // Only this exact code can produce a pass, and only when data.status
                            // equals "success"; every other path, including both catch blocks,
                            // leaves isPass false and the text red.
                            if (apiResponse.code != null && apiResponse.code.equals("IDG-00000000")) {
                                try {
                                    errorMessage = apiResponse.data.message;
                                    isPass = apiResponse.data.status != null && apiResponse.data.status.equals("success");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    errorMessage = getResources().getString(StringRes.cannot_connect_server);
                                }
                            } else {
                                if (apiResponse.code != null) {
                                    try {
                                        errorMessage = apiResponse.data.message;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        errorMessage = IdgApiClient.getApiErrorMessage(getBaseActivity(), apiResponse.code);
                                    }
                                }
                            }
                        } else {
                            errorMessage = getResources().getString(StringRes.cannot_connect_server);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        errorMessage = getResources().getString(StringRes.cannot_connect_server);
                    } finally {
                        // Runs in finally, so even after an exception all three views receive the
                        // same color and text.
                        if (isPass) {
                            livenessResultText.setTextColor(getResources().getColor(ColorRes.md_green_600));
                            passportLivenessResult.setTextColor(getResources().getColor(ColorRes.md_green_600));
                            driverLivenessResult.setTextColor(getResources().getColor(ColorRes.md_green_600));
                        } else {
                            livenessResultText.setTextColor(getResources().getColor(ColorRes.md_red_600));
                            passportLivenessResult.setTextColor(getResources().getColor(ColorRes.md_red_600));
                            driverLivenessResult.setTextColor(getResources().getColor(ColorRes.md_red_600));
                        }
                        livenessResultText.setText(errorMessage);
                        passportLivenessResult.setText(errorMessage);
                        driverLivenessResult.setText(errorMessage);
                    }
                }
            });
        }
    }

    /**
     * Copies one key of resultJson's "object" into the TextView resId, substituting unknownText
     * for an empty value or any extraction failure. For the "id" key it also reads id_probs, one
     * probability per character, wraps each character below AppConfig.scaleRatio in a red font
     * tag, and sets idProbImage to ic_not_correct if any is low. Example: id "0123", id_probs
     * "[0.9,0.4,0.95,0.8]" and scaleRatio 0.5 color only the "1" and give the not-correct icon.
     */
    public void setResultField(int resId, String fieldName) {
        String fieldValue = null;
        try {
            if (fieldName.equals("id")) {
                // Cleared up front so that a failed id lookup never renders markup left over from
                // an earlier call.
                idHtmlText = "";
            }
            JSONObject jsonObject = new JSONObject(resultJson);
            fieldValue = jsonObject.getJSONObject("object").getString(fieldName);
            if (fieldName.equals("id")) {
                String idProb = jsonObject.getJSONObject("object").getString("id_probs");
                // substring drops the first and last characters, the brackets of a list written
                // like "[0.9,0.4]", before splitting on commas.
                String[] probs = idProb.substring(1, idProb.length() - 1).split(",");
                // split("") yields one-character strings; some Java versions add a leading empty
                // element, which the next check removes so that chars lines up with probs.
                String[] chars = fieldValue.split("");
                if (chars[0].trim().equals("")) {
                    chars = Arrays.copyOfRange(chars, 1, chars.length);
                }
                List<String> list = new ArrayList<>();
                if (probs.length > 0) {
                    // idHtmlText is cleared again before the markup is rebuilt.
                    idHtmlText = "";
                    // probs is indexed by character position, so fewer probabilities than
                    // characters throws ArrayIndexOutOfBoundsException and the outer catch shows
                    // unknownText for the whole ID.
                    for (int i = 0; i < chars.length; i++) {
                        list.add(probs[i]);
                        // Only a probability strictly below scaleRatio marks the character; a
                        // value equal to the threshold counts as confident.
                        if (Double.parseDouble(list.get(i)) < AppConfig.scaleRatio) {
                            chars[i] = "<font color=\"#ff3d00\">" + chars[i] + "</font>";
                        }
                        idHtmlText += chars[i];
                    }
                    try {
                        // The icon starts correct and flips to not-correct at the first
                        // probability below scaleRatio.
                        idProbImage.setImageResource(DrawableRes.ic_correct);
                        for (int i = 0; i < list.size(); i++) {
                            if (Double.parseDouble(list.get(i)) < AppConfig.scaleRatio) {
                                idProbImage.setImageResource(DrawableRes.ic_not_correct);
                                break;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
            // An empty value is shown as unknownText, the same as a missing key, which the catch
            // below handles.
            if (fieldValue.equals("")) {
                fieldValue = unknownText;
            }
        } catch (Exception e) {
            Log.e(TAG, "Cannot extract " + fieldName + " -> " + e);
            fieldValue = unknownText;
            // Resetting idHtmlText here stops the HTML step below from replacing unknownText with
            // stale markup.
            idHtmlText = "";
        }
        try {
            ((TextView) rootView.findViewById(resId)).setText(fieldValue);
            // Only IdRes.tv_id gets the colored markup; the passport and driver ID views keep the
            // plain value set just above.
            if (resId == IdRes.tv_id && !idHtmlText.isEmpty()) {
                // Html.fromHtml with a flags argument exists from API 24 (N); older releases fall
                // back to the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ((TextView) rootView.findViewById(resId)).setText(Html.fromHtml(idHtmlText, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    ((TextView) rootView.findViewById(resId)).setText(Html.fromHtml(idHtmlText));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    public TextView getErrorText() {
        return errorText;
    }

    public TextView getPassportErrorText() {
        return passportErrorText;
    }

    public TextView getDriverErrorText() {
        return driverErrorText;
    }

    /**
     * Returns the raw response passed to showOcrResult, or the error_ocr_alert text after a null
     * response or a failed parse.
     */
    public String getResultJson() {
        return resultJson;
    }

    /**
     * Hides the compare, liveness and add-face rows of all three sections and both portrait
     * thumbnails; it dereferences views bound in onCreateView, so it must run after that.
     */
    public void hideResultViews() {
        compareIdLayout.setVisibility(View.GONE);
        passportCompareLayout.setVisibility(View.GONE);
        driverCompareLayout.setVisibility(View.GONE);

        livenessIdLayout.setVisibility(View.GONE);
        passportLivenessLayout.setVisibility(View.GONE);
        driverLivenessLayout.setVisibility(View.GONE);

        addFaceIdLayout.setVisibility(View.GONE);
        passportAddFaceLayout.setVisibility(View.GONE);
        driverAddFaceLayout.setVisibility(View.GONE);

        portraitReviewImage.setVisibility(View.GONE);
        portraitImage.setVisibility(View.GONE);
    }


    /**
     * Marks all three sections with red str_errorCode when isValid is false; true leaves every
     * view as it was. Runs on the UI thread and does nothing without a base activity.
     */
    public void showErrorState(final boolean isValid) {
        if (getBaseActivity() != null) {
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isValid) {
                        errorText.setText(getResources().getString(StringRes.str_errorCode));
                        getErrorText().setTextColor(getResources().getColor(ColorRes.md_red_600));

                        passportErrorText.setText(getString(StringRes.str_errorCode));
                        passportErrorText.setTextColor(getResources().getColor(ColorRes.md_red_600));

                        driverErrorText.setText(getString(StringRes.str_errorCode));
                        driverErrorText.setTextColor(getResources().getColor(ColorRes.md_red_600));
                    }
                }
            });
        }
    }

    /**
     * Sets the identity-section icons by comparing each *_prob value in resultJson's "object" with
     * AppConfig.scaleRatio, where a value equal to the threshold counts as correct; name_prob 0.7
     * with scaleRatio 0.7 shows ic_correct. getJSONObject and getDouble throw on a missing key, so
     * a missing *_prob ends the remaining checks and leaves those icons unchanged. The ID icon is
     * set by setResultField instead.
     */
    public void updateIdentityIcons() {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.getJSONObject("object") != null) {

                if (jsonObject.getJSONObject("object").getDouble("name_prob") >= AppConfig.scaleRatio) {
                    nameProbImage.setImageResource(DrawableRes.ic_correct);
                } else {
                    nameProbImage.setImageResource(DrawableRes.ic_not_correct);
                }

                // issue_place_prob drives originLocationImage.
                if (jsonObject.getJSONObject("object").getDouble("issue_place_prob") >= AppConfig.scaleRatio) {
                    originLocationImage.setImageResource(DrawableRes.ic_correct);
                } else {
                    originLocationImage.setImageResource(DrawableRes.ic_not_correct);
                }


                // setIssueDateIcon catches its own errors, so a missing issue date probability
                // does not stop the checks that follow.
                setIssueDateIcon(jsonObject, issueDateProbImage);
                if (jsonObject.getJSONObject("object").getDouble("recent_location_prob") >= AppConfig.scaleRatio) {
                    recentLocationImage.setImageResource(DrawableRes.ic_correct);
                } else {
                    recentLocationImage.setImageResource(DrawableRes.ic_not_correct);
                }

                if (jsonObject.getJSONObject("object").getDouble("birth_day_prob") >= AppConfig.scaleRatio) {
                    birthDayProbImage.setImageResource(DrawableRes.ic_correct);
                } else {
                    birthDayProbImage.setImageResource(DrawableRes.ic_not_correct);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same threshold rule to the passport section, covering ID, name, gender, birth
     * day and place, issue and valid dates, and issue place; the first missing *_prob key ends the
     * run and leaves the later icons unchanged.
     */
    public void updatePassportIcons() {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.getJSONObject("object") != null) {

                if (jsonObject.getJSONObject("object").getDouble("id_prob") >= AppConfig.scaleRatio) {
                    passportIdProb.setImageResource(DrawableRes.ic_correct);
                } else {
                    passportIdProb.setImageResource(DrawableRes.ic_not_correct);
                }

                if (jsonObject.getJSONObject("object").getDouble("name_prob") >= AppConfig.scaleRatio) {
                    passportNameProb.setImageResource(DrawableRes.ic_correct);
                } else {
                    passportNameProb.setImageResource(DrawableRes.ic_not_correct);
                }

                if (jsonObject.getJSONObject("object").getDouble("gender_prob") >= AppConfig.scaleRatio) {
                    passportGenderProb.setImageResource(DrawableRes.ic_correct);
                } else {
                    passportGenderProb.setImageResource(DrawableRes.ic_not_correct);
                }

                if (jsonObject.getJSONObject("object").getDouble("birth_day_prob") >= AppConfig.scaleRatio) {
                    passportBirthDayProb.setImageResource(DrawableRes.ic_correct);
                } else {
                    passportBirthDayProb.setImageResource(DrawableRes.ic_not_correct);
                }

                if (jsonObject.getJSONObject("object").getDouble("birth_place_prob") >= AppConfig.scaleRatio) {
                    passportBirthPlaceProb.setImageResource(DrawableRes.ic_correct);
                } else {
                    passportBirthPlaceProb.setImageResource(DrawableRes.ic_not_correct);
                }

                setIssueDateIcon(jsonObject, passportIssueDateProb);
                if (jsonObject.getJSONObject("object").getDouble("valid_date_prob") >= AppConfig.scaleRatio) {
                    passportValidDateProb.setImageResource(DrawableRes.ic_correct);
                } else {
                    passportValidDateProb.setImageResource(DrawableRes.ic_not_correct);
                }
                // As in the identity section, issue_place_prob drives the origin-location icon.
                if (jsonObject.getJSONObject("object").getDouble("issue_place_prob") >= AppConfig.scaleRatio) {
                    passportOriginLocationProb.setImageResource(DrawableRes.ic_correct);
                } else {
                    passportOriginLocationProb.setImageResource(DrawableRes.ic_not_correct);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The driver-section version of the same rule adds rank_prob. Checks run in the order written,
     * so a missing birth_place_prob, for example, leaves the rank icon unchanged.
     */
    public void updateDriverIcons() {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.getJSONObject("object") != null) {

                if (jsonObject.getJSONObject("object").getDouble("id_prob") >= AppConfig.scaleRatio) {
                    driverIdProb.setImageResource(DrawableRes.ic_correct);
                } else {
                    driverIdProb.setImageResource(DrawableRes.ic_not_correct);
                }

                if (jsonObject.getJSONObject("object").getDouble("name_prob") >= AppConfig.scaleRatio) {
                    driverNameProb.setImageResource(DrawableRes.ic_correct);
                } else {
                    driverNameProb.setImageResource(DrawableRes.ic_not_correct);
                }

                if (jsonObject.getJSONObject("object").getDouble("gender_prob") >= AppConfig.scaleRatio) {
                    driverGenderProb.setImageResource(DrawableRes.ic_correct);
                } else {
                    driverGenderProb.setImageResource(DrawableRes.ic_not_correct);
                }

                if (jsonObject.getJSONObject("object").getDouble("birth_day_prob") >= AppConfig.scaleRatio) {
                    driverBirthDayProb.setImageResource(DrawableRes.ic_correct);
                } else {
                    driverBirthDayProb.setImageResource(DrawableRes.ic_not_correct);
                }

                setIssueDateIcon(jsonObject, driverIssueDateProb);
                if (jsonObject.getJSONObject("object").getDouble("valid_date_prob") >= AppConfig.scaleRatio) {
                    driverValidDateProb.setImageResource(DrawableRes.ic_correct);
                } else {
                    driverValidDateProb.setImageResource(DrawableRes.ic_not_correct);
                }
                if (jsonObject.getJSONObject("object").getDouble("issue_place_prob") >= AppConfig.scaleRatio) {
                    driverOriginLocationProb.setImageResource(DrawableRes.ic_correct);
                } else {
                    driverOriginLocationProb.setImageResource(DrawableRes.ic_not_correct);
                }
                if (jsonObject.getJSONObject("object").getDouble("birth_place_prob") >= AppConfig.scaleRatio) {
                    driverBirthPlaceProb.setImageResource(DrawableRes.ic_correct);
                } else {
                    driverBirthPlaceProb.setImageResource(DrawableRes.ic_not_correct);
                }
                if (jsonObject.getJSONObject("object").getDouble("rank_prob") >= AppConfig.scaleRatio) {
                    driverRankProb.setImageResource(DrawableRes.ic_correct);
                } else {
                    driverRankProb.setImageResource(DrawableRes.ic_not_correct);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks an issue date from either a per-part array or a single value. When issue_date_probs
     * exists, every entry must reach scaleRatio: [0.9, 0.6] with scaleRatio 0.7 gives
     * ic_not_correct, and an empty array gives ic_correct. Otherwise issue_date_prob is compared
     * on its own. With neither key, or on any exception, the icon is left unchanged.
     */
    public final void setIssueDateIcon(JSONObject jsonObject, ImageView imageView) {
        try {
            if (jsonObject.getJSONObject("object").has("issue_date_probs")) {
                JSONArray jsonArray = jsonObject.getJSONObject("object").getJSONArray("issue_date_probs");
                boolean isValid = true;
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    // String.valueOf lets entries be numbers or numeric strings; anything else
                    // throws NumberFormatException before the icon is set.
                    double prob = Double.parseDouble(String.valueOf(jsonArray.get(i)));
                    if (prob < AppConfig.scaleRatio) {
                        isValid = false;
                        break;

                    }
                }
                imageView.setImageResource(isValid ? DrawableRes.ic_correct : DrawableRes.ic_not_correct);
                Log.d(TAG, "check issue date: " + isValid);
            } else if (jsonObject.getJSONObject("object").has("issue_date_prob")) {
                if (jsonObject.getJSONObject("object").getDouble("issue_date_prob") >= AppConfig.scaleRatio) {
                    imageView.setImageResource(DrawableRes.ic_correct);
                } else {
                    imageView.setImageResource(DrawableRes.ic_not_correct);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows ekyc_add_face_fail in red in all three sections on the UI thread, whichever section is
     * visible.
     */
    public void showAddFaceFail() {
        if (getBaseActivity() != null) {
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addFaceResultText.setText(getResources().getString(StringRes.ekyc_add_face_fail));
                    addFaceResultText.setTextColor(getResources().getColor(ColorRes.md_red_600));
                    passportAddFaceResult.setText(getResources().getString(StringRes.ekyc_add_face_fail));
                    passportAddFaceResult.setTextColor(getResources().getColor(ColorRes.md_red_600));
                    driverAddFaceResult.setText(getResources().getString(StringRes.ekyc_add_face_fail));
                    driverAddFaceResult.setTextColor(getResources().getColor(ColorRes.md_red_600));
                }
            });
        }
    }


    /**
     * Shows liveness_fail_mark in red in all three sections; showLivenessResult writes the same
     * views, so whichever call runs last decides what is shown.
     */
    public void showLivenessFail() {
        if (getBaseActivity() != null) {
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    livenessResultText.setTextColor(getResources().getColor(ColorRes.md_red_600));
                    passportLivenessResult.setTextColor(getResources().getColor(ColorRes.md_red_600));
                    driverLivenessResult.setTextColor(getResources().getColor(ColorRes.md_red_600));

                    livenessResultText.setText(getResources().getString(StringRes.liveness_fail_mark));
                    passportLivenessResult.setText(getResources().getString(StringRes.liveness_fail_mark));
                    driverLivenessResult.setText(getResources().getString(StringRes.liveness_fail_mark));
                }
            });
        }
    }

}

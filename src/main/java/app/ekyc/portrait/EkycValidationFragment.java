/*
 * Shows a panel of eKYC check results. onCreateView inflates the result layout and binds its text
 * rows. It shows or hides the trademark strip according to AppConfig.hideHelp, and it hides the
 * front/rear card row for passports and driver licenses. showCheckResult can be called from any
 * thread: it posts to the host activity's UI thread to write the outcome into the masked-face row,
 * and on true it bumps the shared AppConfig.validationCount. All settings come from static
 * AppConfig fields, not from the fragment's arguments.
 */
package app.ekyc.portrait;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import app.util.CommonUtils;
import app.config.AppConfig;
import app.resource.drawable.ColorIds;
import app.resource.drawable.LayoutIds;
import app.resource.drawable.StringIds;
import app.resource.drawable.ViewIds;
import app.scan.types.IdDocumentType;

/**
 * The view fields are null until onCreateView runs, so showCheckResult must not run before the
 * view has been created.
 */
public class EkycValidationFragment extends BaseFragment {

    public TextView validCardText;
    public TextView validCardNumberText;
    public TextView livenessFaceText;
    public TextView maskedFaceText;
    public TextView eyeOpenText;
    public TextView blurFaceText;
    public View rootView;
    public TextView frontRearCardText;
    public LinearLayout frontRearCardLayout;
    public TextView blurText;
    public TextView qualityIdCardText;
    public TextView issueDateText;
    public TextView expireText;
    public Gson gson = new Gson();
    public LinearLayout tradeMarkLayout;
    public TextView errorText;


    /**
     * Builds the fragment with an empty arguments Bundle. The class reads no arguments.
     */
    public static EkycValidationFragment newInstance() {

        Bundle args = new Bundle();

        EkycValidationFragment fragment = new EkycValidationFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_ekyc_validation, container, false);
        errorText = rootView.findViewById(ViewIds.tvError);
        frontRearCardText = rootView.findViewById(ViewIds.tv_front_rear_card);
        blurText = rootView.findViewById(ViewIds.tv_mo_nhoe);
        qualityIdCardText = rootView.findViewById(ViewIds.tv_quality_id_card);
        issueDateText = rootView.findViewById(ViewIds.tv_quality_issue_date);
        expireText = rootView.findViewById(ViewIds.tv_expire_card);
        validCardText = rootView.findViewById(ViewIds.tv_valid_card);
        validCardNumberText = rootView.findViewById(ViewIds.tv_valid_card_number);
        livenessFaceText = rootView.findViewById(ViewIds.tv_liveness_face);
        maskedFaceText = rootView.findViewById(ViewIds.tv_masked_face);
        eyeOpenText = rootView.findViewById(ViewIds.tv_eye_open);
        blurFaceText = rootView.findViewById(ViewIds.tv_blur_face);
        tradeMarkLayout = rootView.findViewById(ViewIds.llTradeMark);
        frontRearCardLayout = rootView.findViewById(ViewIds.llFrontRearCard);
        // When hideHelp is set, the strip is hidden with INVISIBLE, not GONE, so it keeps its
        // space and the rows below do not shift. A custom image and size are applied only if
        // custom colors are on and a help image URL is set.
        if (!AppConfig.hideHelp) {
            tradeMarkLayout.setVisibility(View.VISIBLE);
            if (AppConfig.showCustomColors && !CommonUtils.isNullOrEmpty(AppConfig.helpImageUrl)) {
                CommonUtils.loadTradeMark(tradeMarkLayout, getActivity(), AppConfig.helpImageUrl);
                // AppConfig sizes are in dp and are converted to pixels before they are written
                // into the existing layout params.
                tradeMarkLayout.getLayoutParams().width = CommonUtils.dpToPx(AppConfig.tradeMarkWidth);
                tradeMarkLayout.getLayoutParams().height = CommonUtils.dpToPx(AppConfig.tradeMarkHeight);
            }
        } else {
            tradeMarkLayout.setVisibility(View.INVISIBLE);
        }


        // The front/rear row is removed with GONE for passports and driver licenses, and made
        // visible for identity and military cards. Any other card type keeps the visibility from
        // the layout.
        if (AppConfig.cardType == IdDocumentType.PASSPORT.value
                || AppConfig.cardType == IdDocumentType.DRIVER_LICENSE.value) {
            frontRearCardLayout.setVisibility(View.GONE);
        } else if (AppConfig.cardType == IdDocumentType.IDENTITY_CARD.value
                || AppConfig.cardType == IdDocumentType.MILITARY_CARD.value) {
            frontRearCardLayout.setVisibility(View.VISIBLE);
        }


        return rootView;
    }

    /**
     * The UI work is posted to the host activity's main thread. If getHostActivity() returns null,
     * the call does nothing, so neither the text nor AppConfig.validationCount changes.
     */
    public void showCheckResult( boolean result) {

        if (getHostActivity() != null) {
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // false shows ekyc_rs_yes in red. true shows ekyc_rs_no in green and is the
                    // only path that increments AppConfig.validationCount.
                    if (!result) {
                        maskedFaceText.setText(StringIds.ekyc_rs_yes);
                        maskedFaceText.setTextColor(getResources().getColor(ColorIds.md_red_600));

                    } else {
                        AppConfig.validationCount++;
                        maskedFaceText.setText(StringIds.ekyc_rs_no);
                        maskedFaceText.setTextColor(getResources().getColor(ColorIds.md_green_600));

                    }
                }
            });
        }
    }



    public enum ValidationResult {
        GOOD,
        BAD,
        NONE
    }
}

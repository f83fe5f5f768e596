/*
 * Shows a help screen with an image chosen by newInstance, a caption chosen by AppConfig.cardType,
 * an optional trademark area and an understand button. onCreateView applies AppConfig's colors,
 * sizes and help flags once, and a button tap passes a double-click guard before reaching the
 * host-set UnderstandListener.
 */
package app.ekyc.portrait;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.CommonUtils;
import app.config.AppConfig;
import io.kyc.scan.sdk.R;
import app.scan.types.IdDocumentType;

public class HelpCardFragment extends BaseFragment {

    public ImageView bgImage;

    public LinearLayout understandButton;

    public LinearLayout tradeMarkStop;

    /**
     * Static and shared by every instance: holds the id from the latest newInstance call and
     * serves only as a fallback when the arguments lack the image.
     */
    public static int helpImageRes;

    private static final String ARG_HELP_IMAGE = "helpImageRes";

    public UnderstandListener listener;
    public TextView textView;

    public static HelpCardFragment newInstance(int helpImage) {

        Bundle args = new Bundle();
        args.putInt(ARG_HELP_IMAGE, helpImage);

        HelpCardFragment fragment = new HelpCardFragment();
        fragment.setArguments(args);
        // The image id is kept in the arguments bundle, so each instance shows its own image
        // and keeps it when the system recreates the fragment.
        helpImageRes = helpImage;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_help_card, container, false);

        bgImage = v.findViewById(R.id.bgHelp);
        understandButton = v.findViewById(R.id.btnUnderstand);
        textView = v.findViewById(R.id.text);

        understandButton.setOnClickListener(onUnderstandClick);

        tradeMarkStop = v.findViewById(R.id.llTradeMarkStop);

        // Identity cards get str_mat_truoc and passports str_understand; any other type keeps the
        // layout's text.
        if (AppConfig.cardType.intValue() == IdDocumentType.IDENTITY_CARD.value) {
            textView.setText(getString(R.string.str_mat_truoc));
        } else if (AppConfig.cardType.intValue() == IdDocumentType.PASSPORT.value) {
            textView.setText(getString(R.string.str_understand));
        }

        Bundle args = getArguments();
        // Arguments win: after instances are made for images A then B, the first still shows A
        // from its bundle, while one without a bundle shows B from the static field.
        bgImage.setImageResource(args != null ? args.getInt(ARG_HELP_IMAGE, helpImageRes) : helpImageRes);

        if (AppConfig.showCustomColors) {
            // Custom colors apply only when all three values are negative
            if ((AppConfig.buttonColor < 0) && (AppConfig.textColor < 0) && (AppConfig.backgroundColor < 0)) {
                ((GradientDrawable) understandButton.getBackground()).setColor(AppConfig.buttonColor);
                textView.setTextColor(AppConfig.textColor);
                tradeMarkStop.getLayoutParams().width = CommonUtils.dpToPx(AppConfig.tradeMarkWidth);
                tradeMarkStop.getLayoutParams().height = CommonUtils.dpToPx(AppConfig.tradeMarkHeight);

                bgImage.setBackgroundColor(AppConfig.backgroundColor);
            }
        }

        if (!AppConfig.hideHelp) {
            tradeMarkStop.setVisibility(View.VISIBLE);

            if (AppConfig.showCustomColors) {
                if (!CommonUtils.isNullOrEmpty(AppConfig.helpImageUrl)) {
                    CommonUtils.loadImage(tradeMarkStop, getActivity(), AppConfig.helpImageUrl);
                }
            }
        } else {
            // INVISIBLE hides the trademark area but keeps its space in the layout.
            tradeMarkStop.setVisibility(View.INVISIBLE);
        }

        return v;
    }

    public View.OnClickListener onUnderstandClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps that BaseFragment's isDoubleClick flags are dropped, and a null listener makes
            // the tap do nothing.
            if (isDoubleClick()) return;

            if (v.getId() == R.id.btnUnderstand) {
                if (listener != null) {
                    listener.onUnderstand3();
                }
            }
        }
    };

    public interface UnderstandListener {
        void onUnderstand3();
    }
}

/*
 * Help screen with a background image and an understand button. A click passes the double-click
 * guard and a network check before it notifies the listener. The image comes from the argument
 * bundle, with the static imageRes as a fallback. Custom colours and trademark sizes from
 * AppConfig are applied only when all three colours are negative ints. The trademark area's
 * visibility follows AppConfig.hideHelp.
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
import android.widget.Toast;
import app.util.CommonUtils;
import app.config.AppConfig;
import org.kyc.id.sdk.R;

public class HelpBasicFragment extends BaseFragment implements View.OnClickListener {

    public ImageView bgImage;

    public LinearLayout understandButton;

    public TextView messageText;

    public LinearLayout tradeMarkStop;

    /**
     * Static copy of the image from the latest newInstance call. Each instance shows the image
     * kept in its own argument bundle.
     */
    public static int imageRes;

    private static final String ARG_IMAGE_RES = "imageRes";

    /**
     * Set by the host. While it is null, a valid click does nothing.
     */
    public HelpBasicFragment.OnUnderstandListener listener;

    /**
     * The resource is written to the arguments bundle, which the framework restores when the
     * fragment is recreated, and it is also copied to the static field.
     */
    public static HelpBasicFragment newInstance(int imageRes) {
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_IMAGE_RES, imageRes);
        HelpBasicFragment fragment = new HelpBasicFragment();
        fragment.setArguments(arguments);
        HelpBasicFragment.imageRes = imageRes;
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnUnderstand) {
            if (isDoubleClick()) {
                return;
            }
            // Without network, shows a toast and stops, so onUnderstand is never called offline.
            if (this.getCaptureActivity() != null && !CommonUtils.isNetworkAvailable(this.getCaptureActivity())) {
                Toast.makeText(this.getActivity(), getString(R.string.no_connect_internet), Toast.LENGTH_SHORT).show();
                return;
            }
            if (this.listener != null) {
                this.listener.onUnderstand();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_portrait_basic, container, false);
        this.bgImage = view.findViewById(R.id.bgHelp);
        this.understandButton = view.findViewById(R.id.btnUnderstand);
        this.tradeMarkStop = view.findViewById(R.id.llTradeMarkStop);
        this.messageText = view.findViewById(R.id.text);
        this.understandButton.setOnClickListener(this);
        Bundle args = getArguments();
        // A fragment created without newInstance has no argument, so it falls back to the static
        // value from the latest newInstance call.
        this.bgImage.setImageResource(args != null && args.containsKey(ARG_IMAGE_RES)
                ? args.getInt(ARG_IMAGE_RES) : HelpBasicFragment.imageRes);
        // ARGB colours with alpha of at least 0x80 are negative as signed ints, so an opaque
        // colour such as 0xFF000000 passes this check.
        if (AppConfig.showCustomColors &&
                AppConfig.buttonColor < 0 &&
                AppConfig.textColor < 0 &&
                AppConfig.backgroundColor < 0) {
            GradientDrawable background = (GradientDrawable)this.understandButton.getBackground();
            background.setColor(AppConfig.buttonColor);
            this.messageText.setTextColor(AppConfig.textColor);
            // Trademark width and height are configured in dp and converted to pixels here.
            this.tradeMarkStop.getLayoutParams().width = CommonUtils.dpToPx(AppConfig.tradeMarkWidth);
            this.tradeMarkStop.getLayoutParams().height = CommonUtils.dpToPx(AppConfig.tradeMarkHeight);
            this.bgImage.setBackgroundColor(AppConfig.backgroundColor);
        }

        if (!AppConfig.hideHelp) {
            this.tradeMarkStop.setVisibility(View.VISIBLE);
            if (AppConfig.showCustomColors && !CommonUtils.isEmpty(AppConfig.helpImageUrl)) {
                CommonUtils.loadBackground(this.tradeMarkStop, getActivity(), AppConfig.helpImageUrl);
            }
        } else {
            // INVISIBLE hides the trademark area but keeps its space in the layout.
            this.tradeMarkStop.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    public interface OnUnderstandListener {
        void onUnderstand();
    }
}

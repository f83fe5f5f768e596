/*
 * Builds the document-type selection screen. It inflates the layout, keeps its views in public
 * fields, applies client branding from AppConfig, and attaches a separate click listener to each
 * of the four document rows and to the exit button. The title and subtitle are parsed as HTML from
 * the configured client id and client name. Unless help is hidden, the logo is shown, optionally
 * loaded from a URL at a configured size.
 */
package app.ekyc.portrait;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.config.AppConfig;
import app.resource.drawable.IdRes;
import app.resource.drawable.LayoutRes;
import app.util.CommonUtils;

/**
 * Class này sử dụng để chọn loại giấy tờ muốn quét
 */
public class SelectDocumentFragment extends BaseFragment {

    /**
     * Attaches an empty argument Bundle, so getArguments() returns non-null even though no
     * arguments are set.
     */
    public static SelectDocumentFragment newInstance() {
        Bundle args = new Bundle();
        SelectDocumentFragment fragment = new SelectDocumentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives the chosen document type as an int code.
     */
    public interface OnDocumentSelectedListener {
        void onDocumentSelected(int documentType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes.fragment_ekyc_select, container, false);
        RelativeLayout rlSelectDocument = rootView.findViewById(IdRes.rlSelectDocument);
        titleView = rootView.findViewById(IdRes.txtTitleSelect);
        subtitleView = rootView.findViewById(IdRes.txtSubTitleSelect);
        identityCardLayout = rootView.findViewById(IdRes.llSelectIdentityCard);
        passportLayout = rootView.findViewById(IdRes.llSelectPassport);
        militaryCardLayout = rootView.findViewById(IdRes.llSelectMilitaryCard);
        driverLicenseLayout = rootView.findViewById(IdRes.llSelectDriverLicense);
        logoImage = rootView.findViewById(IdRes.imgTradeMark);
        exitButton = rootView.findViewById(IdRes.btnExitSelectDocument);
        // An empty client name keeps the layout's own subtitle. Otherwise the name is rendered as
        // HTML, with the flag-taking fromHtml on API 24 (N) and above and the single-argument form
        // below it.
        if (!AppConfig.clientName.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                subtitleView.setText(Html.fromHtml(AppConfig.clientName, Html.FROM_HTML_MODE_COMPACT));
            } else {
                //noinspection deprecation
                subtitleView.setText(Html.fromHtml(AppConfig.clientName));
            }
        }
        // Unlike the client name, the client id is trimmed before parsing; it replaces the title
        // text.
        if (!AppConfig.clientId.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                titleView.setText(Html.fromHtml(AppConfig.clientId.trim(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                //noinspection deprecation
                titleView.setText(Html.fromHtml(AppConfig.clientId.trim()));
            }
        }
        if (!AppConfig.hideHelp) {
            logoImage.setVisibility(View.VISIBLE);
            // The remote image and its size apply only when custom colours are enabled and a URL
            // is set; otherwise the layout's own logo stays at its layout size. Width and height
            // are configured in dp and converted to pixels.
            if (AppConfig.showCustomColors && !CommonUtils.isEmptyString(AppConfig.helpImageUrl)) {
                CommonUtils.loadImage(logoImage, getActivity(), AppConfig.helpImageUrl);
                logoImage.getLayoutParams().width = CommonUtils.dpToPx(AppConfig.tradeMarkWidth);
                logoImage.getLayoutParams().height = CommonUtils.dpToPx(AppConfig.tradeMarkHeight);
            }
        } else {
            // INVISIBLE rather than GONE keeps the logo's space in the layout.
            logoImage.setVisibility(View.INVISIBLE);
        }
        identityCardLayout.setOnClickListener(new IdentityCardClickListener(this));
        passportLayout.setOnClickListener(new PassportClickListener(this));
        militaryCardLayout.setOnClickListener(new MilitaryCardClickListener(this));
        driverLicenseLayout.setOnClickListener(new DriverLicenseClickListener(this));
        exitButton.setOnClickListener(new NullSafeFinishListener(this));
        return rootView;
    }

    /**
     * Views set by onCreateView; they are null until it runs.
     */
    public View rootView;
    public LinearLayout identityCardLayout, passportLayout, militaryCardLayout, driverLicenseLayout;
    public ImageView logoImage, exitButton;
    public TextView titleView, subtitleView;
    public OnDocumentSelectedListener listener;
}

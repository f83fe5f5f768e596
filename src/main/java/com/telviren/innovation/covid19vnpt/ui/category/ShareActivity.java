/*
 * Shows the user's health status from a scanned QR result. initView first shows the main view and
 * hides llPopup. It then decodes the result JSON from the launching intent and reads the stored
 * user. It fills a main set of views and a popup set of views with the user's name, the current
 * time, the status text in the app's language, the declaration label, and an icon and background
 * color chosen by status code. That setup runs only when both the user and the decoded result are
 * present; otherwise the views keep what the layout defines. initView relies on the public view
 * fields that ShareActivity$$ViewBinder assigns having been bound first.
 */
package com.telviren.innovation.covid19vnpt.ui.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.model.gson.NCoviApiUtils;
import app.util.AppConstants;
import app.util.StringUtils;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.covid19vnpt.model.response.qrcode.QRCodeScannerResultObject;
import com.telviren.innovation.ncovi.R;

import covid.enums.HealthStatus;
import covid.enums.Language;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ShareActivity extends BaseActivity  {
    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.imgStatus)
    public CircleImageView imgStatus;
    @BindView(R.id.tvStatus)
    public TextView tvStatus;
    @BindView(R.id.llDialog)
    public LinearLayout llDialog;
    @BindView(R.id.tvFullName)
    public TextView tvFullName;
    @BindView(R.id.tvTimeGenerateQRCode)
    public TextView tvTimeGenerateQRCode;
    @BindView(R.id.tvFullNamePopup)
    public TextView tvFullNamePopup;
    @BindView(R.id.tvTimeCertificate)
    public TextView tvTimeCertificate;
    @BindView(R.id.tvStatusPopup)
    public TextView tvStatusPopup;
    @BindView(R.id.imgStatusPopup)
    public CircleImageView imgStatusPopup;
    @BindView(R.id.rlBackgroundHealth)
    public RelativeLayout rlBackgroundHealth;
    @BindView(R.id.llPopup)
    public LinearLayout llPopup;
    @BindView(R.id.llViewMain)
    public LinearLayout llViewMain;
    @BindView(R.id.imgNone)
    public ImageView imgNone;
    @BindView(R.id.tvStatusDeclare)
    public TextView tvStatusDeclare;
    @BindView(R.id.tvStatusDeclarePopup)
    public TextView tvStatusDeclarePopup;
    /**
     * Decoded in initView from the intent extra. It stays null when the extra is missing, empty or
     * not valid JSON, and all of the status setup is then skipped.
     */
    public QRCodeScannerResultObject qrCodeResult;

    @Override
    public int getLayoutId() {
        // Layout for this screen; it must contain every id the binder requires, or binding fails.
        return R.layout.activity_healthy;
    }

    @Override
    public void initView(){
        // The outer catch ends setup with only a printed trace, so an exception part way through
        // leaves every later view unset.
        try {
            llViewMain.setVisibility(View.VISIBLE);
            // llPopup, which the share button in the binder renders to an image, starts hidden, so
            // only the main view is visible.
            llPopup.setVisibility(View.GONE);

            try {
                // The extra carries a JSON form of QRCodeScannerResultObject. A parse failure is
                // caught by this inner block, so it does not abort the rest of initView.
                String abc = getIntent().getStringExtra("KEY_QR_CODE_OBJECT");
                if (!StringUtils.isEmpty(abc)) {
                    Gson gson = new Gson();
                    qrCodeResult = gson.fromJson(abc, QRCodeScannerResultObject.class);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            UserDTO user = NCoviApiUtils.getUser(this);
            if(user != null && qrCodeResult != null) {
                if (!StringUtils.isEmpty(user.getBirthday())) {
                    String time = user.getBirthday();
                    // The birthday is expected as day, month and four-digit year separated by
                    // slashes. A string that does not parse leaves d null, and the block below is
                    // skipped. SimpleDateFormat is lenient by default, so an impossible day rolls
                    // into the following month instead of failing.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Date d = null;
                    try {
                        d = sdf.parse(time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (d != null) {
                        Calendar cA = Calendar.getInstance();
                        Calendar cB = Calendar.getInstance();
                        cA.setTime(d);
                        // Setting year, month and day from the same calendar keeps the parsed
                        // date; yearA then holds the current year and yearB the birth year.
                        cA.set(cA.get(Calendar.YEAR), cA.get(Calendar.MONTH), cA.get(Calendar.DAY_OF_MONTH));
                        int yearA = cB.get(Calendar.YEAR);
                        int yearB = cA.get(Calendar.YEAR);
                    }
                }
                if (!StringUtils.isEmpty(user.getFull_name()))
                    tvFullName.setText(user.getFull_name());
                String number = user.getPhone_number();
                // A null phone number or one shorter than 3 characters is not masked, so setup
                // carries on with the views below.
                if (number != null && number.length() >= 3) {
                    StringBuilder modifiedSearch = new StringBuilder(number);
                    // Characters 3 to 6 are replaced with asterisks, so "0123456789" becomes
                    // "012****789". For numbers of 3 to 6 characters, replace clamps the end to
                    // the length, so "12345" becomes "123****".
                    modifiedSearch.replace(3, 7, "****");
                }
                // Stamps the moment the screen is built, not a time taken from the QR result.
                tvTimeGenerateQRCode.setText(StringUtils.formatDate(new Date()));
                // Uses the Vietnamese text when the app language equals the Vietnam code and the
                // English text for any other language; a null language would throw here and end
                // setup through the outer catch.
                tvStatus.setText(AppConstants.language.equals(Language.VIETNAM.code) ? qrCodeResult.getTinhTrang() : qrCodeResult.getTinhTrangEn());
                // Status codes are compared in a fixed order and only the first match applies. A
                // code that matches none of the seven branches leaves the layout's default icon
                // and color on the main card.
                if(qrCodeResult.getStatus() == HealthStatus.KHOE.code){
                    imgStatus.setImageResource(R.drawable.ic_khoe_v2);
                    llDialog.setBackgroundColor(getResources().getColor(R.color.color_status_khoe));
                }else if(qrCodeResult.getStatus() == HealthStatus.KHONGKHOE.code){
                    imgStatus.setImageResource(R.drawable.ic_khongkhoe_v2);
                    llDialog.setBackgroundColor(getResources().getColor(R.color.color_status_kokhoe));
                }else if(qrCodeResult.getStatus() == HealthStatus.YEUTONGUYCO.code){
                    imgStatus.setImageResource(R.drawable.ic_yeutonguyco_v2);
                    llDialog.setBackgroundColor(getResources().getColor(R.color.color_status_yeutonguyco));
                }else if(qrCodeResult.getStatus() == HealthStatus.F1.code){
                    imgStatus.setImageResource(R.drawable.ic_f1_v2);
                    llDialog.setBackgroundColor(getResources().getColor(R.color.color_status_f1));
                }else if(qrCodeResult.getStatus() == HealthStatus.F0.code){
                    imgStatus.setImageResource(R.drawable.ic_f0_v2);
                    llDialog.setBackgroundColor(getResources().getColor(R.color.color_status_f0));
                }else if(qrCodeResult.getStatus() == HealthStatus.OTHER.code){
                    imgStatus.setImageResource(R.drawable.ic_other_v3);
                    llDialog.setBackgroundColor(getResources().getColor(R.color.color_status_other));
                }else if(qrCodeResult.getStatus() == HealthStatus.NONE.code){
                    imgStatus.setImageResource(R.drawable.ic_none_v2);
                    llDialog.setBackgroundColor(getResources().getColor(R.color.color_no_information));
                }

                // The declaration flag sets the main and popup labels to the same string resource.
                if(qrCodeResult.isKhai_bao_y_te()){
                    tvStatusDeclare.setText(getString(R.string.tv_khai_bao_thanh_cong));
                    tvStatusDeclarePopup.setText(getString(R.string.tv_khai_bao_thanh_cong));
                }else{
                    tvStatusDeclare.setText(getString(R.string.tv_chua_khai_bao_y_te));
                    tvStatusDeclarePopup.setText(getString(R.string.tv_chua_khai_bao_y_te));
                }

                if(!StringUtils.isEmpty(user.getFull_name()))
                    tvFullNamePopup.setText(user.getFull_name());
                tvTimeCertificate.setText(StringUtils.formatDate(new Date()));;
                tvStatusPopup.setText(AppConstants.language.equals(Language.VIETNAM.code) ? qrCodeResult.getTinhTrang() : qrCodeResult.getTinhTrangEn());
                // Status icon is shown by default; only the "none" status swaps it for the placeholder
                imgStatusPopup.setVisibility(View.VISIBLE);
                imgNone.setVisibility(View.GONE);
                // This applies the same code-to-color mapping to the popup views. Only the NONE
                // branch differs: it hides the status icon and shows imgNone instead, relying on
                // the visibility reset just above for every other status.
                if(qrCodeResult.getStatus() == HealthStatus.KHOE.code){
                    imgStatusPopup.setImageResource(R.drawable.ic_khoe_v2);
                    rlBackgroundHealth.setBackgroundColor(getResources().getColor(R.color.color_status_khoe));
                }else if(qrCodeResult.getStatus() == HealthStatus.KHONGKHOE.code){
                    imgStatusPopup.setImageResource(R.drawable.ic_khongkhoe_v2);
                    rlBackgroundHealth.setBackgroundColor(getResources().getColor(R.color.color_status_kokhoe));
                }else if(qrCodeResult.getStatus() == HealthStatus.YEUTONGUYCO.code){
                    imgStatusPopup.setImageResource(R.drawable.ic_yeutonguyco_v2);
                    rlBackgroundHealth.setBackgroundColor(getResources().getColor(R.color.color_status_yeutonguyco));
                }else if(qrCodeResult.getStatus() == HealthStatus.F1.code){
                    imgStatusPopup.setImageResource(R.drawable.ic_f1_v2);
                    rlBackgroundHealth.setBackgroundColor(getResources().getColor(R.color.color_status_f1));
                }else if(qrCodeResult.getStatus() == HealthStatus.F0.code){
                    imgStatusPopup.setImageResource(R.drawable.ic_f0_v2);
                    rlBackgroundHealth.setBackgroundColor(getResources().getColor(R.color.color_status_f0));
                }else if(qrCodeResult.getStatus() == HealthStatus.OTHER.code){
                    imgStatusPopup.setImageResource(R.drawable.ic_other_v3);
                    rlBackgroundHealth.setBackgroundColor(getResources().getColor(R.color.color_status_other));
                }else if(qrCodeResult.getStatus() == HealthStatus.NONE.code){
                    imgStatusPopup.setVisibility(View.GONE);
                    imgNone.setVisibility(View.VISIBLE);
                    rlBackgroundHealth.setBackgroundColor(getResources().getColor(R.color.color_no_information));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

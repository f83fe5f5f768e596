/*
 * Lets the user choose the app language and enter a phone number to register or log in. onCreate
 * binds the views, clears any saved user, highlights the stored language and fills
 * AppConstants.deviceId. Each action button checks connectivity and double taps, records the
 * action in AppConstants.authAction and validates the phone number into the phoneNumber field. It
 * then calls login, which shows a spinner on the UI thread, sends the request on a background
 * thread and hands the outcome to LoginResultTask on the UI thread. A language change updates the
 * resource configuration and relabels the visible texts.
 */
package com.telviren.innovation.covid19vnpt.activity;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.innovation.covid19vnpt.model.param.LoginParam;
import com.telviren.innovation.ncovi.R;

import covid.enums.AuthAction;
import covid.enums.Language;

import app.model.gson.NCoviApiUtils;
import app.ui.callback.LoginResultTask;
import app.util.AppConstants;
import app.util.StringUtils;

import android.support.v7.app.AppCompatActivity;

import java.util.Locale;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.tvVietNam)
    public TextView tvVietNam;

    @BindView(R.id.btnVietNam)
    public LinearLayout btnVietNam;

    @BindView(R.id.tvEnglish)
    public TextView tvEnglish;

    @BindView(R.id.btnEnglish)
    public LinearLayout btnEnglish;

    @BindView(R.id.tvPhone)
    public TextView tvPhone;

    @BindView(R.id.edtPhone)
    public EditText edtPhone;

    @BindView(R.id.btnRegisterNew)
    public TextView btnRegisterNew;

    @BindView(R.id.btnLogin)
    public TextView btnLogin;

    @BindView(R.id.title_register)
    public TextView titleRegister;

    /**
     * Filled by validatePhone and read by login, so validation must run first; starts as an empty
     * string.
     */
    public String phoneNumber = "";
    /**
     * Created lazily by login and reused on later attempts.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        // Reset user
        NCoviApiUtils.clearUser(LoginActivity.this);

        // Highlights the toggle that matches the stored language code. With no stored language,
        // neither toggle is highlighted and the layout's own styling stays.
        if (!StringUtils.isEmpty(AppConstants.language)){
            if (AppConstants.language.equals(Language.ENGLISH.code)) {
                highlightEnglish();
            }
            if (AppConstants.language.equals(Language.VIETNAM.code)) {
                highlightVietnam();
            }
        }

        // deviceId is the literal "Android" followed by ANDROID_ID; for example, an ID of abc123
        // gives "Androidabc123". login sends this value with the request.
        AppConstants.deviceId = new StringBuilder("Android")
                    .append(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID))
                    .toString();
   }

    public void onBtnVietNamClicked() {
        setLanguage(Language.VIETNAM.code);
        highlightVietnam();
    }

    public void onBtnEnglishClicked() {
        setLanguage(Language.ENGLISH.code);
        highlightEnglish();
    }

    public void onBtnRegisterNewClicked() {
        // Connectivity is checked before the double-tap check, so an offline tap shows the toast
        // every time.
        if (!StringUtils.isNetworkConnected(LoginActivity.this)) {
            Toast.makeText(LoginActivity.this, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isDoubleClick()) {
            return;
        }
        // authAction is set before validation, so it changes even if the phone number is then
        // rejected.
        AppConstants.authAction = AuthAction.REGISTER.value;
        if (validatePhone()) {
            login();
        }
    }

    public void onBtnLoginClicked() {
        if (!StringUtils.isNetworkConnected(LoginActivity.this)) {
            Toast.makeText(LoginActivity.this, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isDoubleClick()) {
            return;
        }
        // Same flow as registration; only the stored authAction value differs.
        AppConstants.authAction = AuthAction.LOGIN.value;

        if (validatePhone()) {
            login();
        }
    }

    public final void login() {
        try {
            LoginParam param = new LoginParam();
            param.setPhone_number(phoneNumber);
            // Every profile field other than the phone number and device id is sent as an empty
            // string.
            param.setGender("");
            param.setBirthday("");
            param.setTinh_tp("");
            param.setTinh_tp_id("");
            param.setQuan_huyen("");
            param.setQuan_huyen_id("");
            param.setXa_phuong("");
            param.setXa_phuong_id("");
            param.setAddress("");
            param.setCountry("");
            param.setFull_name("");
            param.setDevice_id(AppConstants.deviceId);
            param.setCmt("");

            // Show progress dialog
            LoginActivity.this.runOnUiThread(() -> {
                // The dialog is built once and afterwards only shown again, so repeated logins do
                // not stack new dialogs.
                if(progressDialog==null) {
                    progressDialog = new ProgressDialog(this, 2);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setTitle("");
                    progressDialog.setMessage(getString(R.string.text_loading));
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCanceledOnTouchOutside(false);
                }
                progressDialog.show();
            });

            // The request runs on a new thread, and its result is posted back to the UI thread. If
            // postLogin2 throws, the exception is logged, the dialog is dismissed and a failed
            // LoginResultTask is posted.
            new Thread(() -> {
                try {
                    boolean loginSuccess = NCoviApiUtils.postLogin2(LoginActivity.this, param);

                    // LoginResultTask receives the boolean result and runs on the UI thread
                    // through runOnUiThread.
                    runOnUiThread(new LoginResultTask(LoginActivity.this, loginSuccess));
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    });
                    // An exception is reported the same way as an unsuccessful login. It runs
                    // after the dismissal posted just before it, because both are queued on the UI
                    // thread in order.
                    runOnUiThread(new LoginResultTask(LoginActivity.this, false));
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies lang as the locale through updateConfiguration and then saves it. It uses setLocale
     * on Nougat and later, and the locale field before that. Views that are already inflated keep
     * their old text, so each visible label and hint is reloaded from resources afterwards.
     */
    public final void setLanguage(String lang) {
        AppConstants.language = lang;
        Locale locale = new Locale(lang);
        Configuration config = new Configuration();
        if (StringUtils.isAtLeastNougat()) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        NCoviApiUtils.saveLanguage(LoginActivity.this, lang);

        titleRegister.setText(getResources().getString(R.string.title_register));
        tvPhone.setText(getResources().getString(R.string.phone));
        edtPhone.setHint(getResources().getString(R.string.phone_hint));
        btnRegisterNew.setText(getResources().getString(R.string.tv_new_register));
        btnLogin.setText(getResources().getString(R.string.tv_login));
    }

    /**
     * Marks English as chosen: its toggle gets the chosen background and blue text, while
     * Vietnamese gets the unchosen background and gray text. highlightVietnam is the mirror image.
     */
    public final void highlightEnglish() {
        btnVietNam.setBackground(getResources().getDrawable(R.drawable.bg_btn_unchoose));
        tvVietNam.setTextColor(getResources().getColor(R.color.text_gray));
        btnEnglish.setBackground(getResources().getDrawable(R.drawable.bg_btn_choose));
        tvEnglish.setTextColor(getResources().getColor(R.color.color_blue_yte));
    }

    public final void highlightVietnam() {
        btnVietNam.setBackground(getResources().getDrawable(R.drawable.bg_btn_choose));
        tvVietNam.setTextColor(getResources().getColor(R.color.color_blue_yte));
        btnEnglish.setBackground(getResources().getDrawable(R.drawable.bg_btn_unchoose));
        tvEnglish.setTextColor(getResources().getColor(R.color.text_gray));
    }

    /**
     * Reads the field into phoneNumber and returns false, with focus and a toast, when the number
     * is empty or fails StringUtils.isValidPhone. Each case has its own message; for example, an
     * empty field shows phone_notnull and never reaches the format check.
     */
    public final boolean validatePhone() {
        phoneNumber = edtPhone.getText().toString();

        if (StringUtils.isEmpty(phoneNumber)) {
            edtPhone.requestFocus();
            Toast.makeText(LoginActivity.this, getResources().getString(R.string.phone_notnull), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtils.isEmpty(phoneNumber) && !StringUtils.isValidPhone(phoneNumber)) {
            edtPhone.requestFocus();
            Toast.makeText(LoginActivity.this, getResources().getString(R.string.phone_notmatch), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

}

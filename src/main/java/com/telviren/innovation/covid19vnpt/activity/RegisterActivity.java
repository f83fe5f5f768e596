/*
 * Shows a registration form for name, birthday, gender, ID number, country, a province, district
 * and village address, and phone, and sends the result to NCoviApiUtils.postLogin2. onCreate binds
 * the views, highlights the stored language, makes the policy text clickable, fills the country
 * and province spinners from cached lists with a placeholder first, and formats a typed birthday
 * live as DD/MM/YYYY. The generated binder's Send OTP handler reads and validates the form, calls
 * showLoadingDialog and runs login on a worker thread. login hands the outcome to
 * RegisterSubmitTask on the UI thread. setLanguage switches the locale and relabels every view in
 * place.
 */
package com.telviren.innovation.covid19vnpt.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.model.param.LoginParam;
import com.telviren.innovation.ncovi.R;

import covid.enums.Language;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import app.model.gson.NCoviApiUtils;
import app.ui.adapter.DataObjectSpinnerAdapter;
import app.ui.callback.RegisterDistrictSelectedListener;
import app.ui.callback.RegisterPolicySpan;
import app.ui.callback.RegisterSubmitTask;
import app.ui.callback.RegisterVillageSelectedListener;
import app.ui.callback.DataNameComparator;
import app.ui.callback.EmptyItemSelectedListener;
import app.util.AppConstants;
import app.util.StringUtils;
import app.text.LogMessageBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Locale;

public class RegisterActivity extends AppCompatActivity {

    /**
     * These fields are public so RegisterActivity$$ViewBinder can fill them; its unbind sets them
     * back to null.
     */
    @BindView(R.id.tvFullName)
    public TextView tvFullName;
    @BindView(R.id.edtFullName)
    public EditText edtFullName;
    @BindView(R.id.tvDate)
    public TextView tvDate;
    @BindView(R.id.tvBirthday)
    public TextView tvBirthday;
    @BindView(R.id.tvGender)
    public TextView tvGender;
    @BindView(R.id.rbMale)
    public RadioButton rbMale;
    @BindView(R.id.rbFemale)
    public RadioButton rbFemale;
    @BindView(R.id.tvAddress)
    public TextView tvAddress;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    @BindView(R.id.edtPhone)
    public EditText edtPhone;
    @BindView(R.id.btnSendOTP)
    public TextView btnSendOTP;
    @BindView(R.id.tvCMND)
    public TextView tvCMND;
    @BindView(R.id.edtCMND)
    public EditText edtCMND;
    @BindView(R.id.cbCamKet)
    public CheckBox cbCamKet;
    @BindView(R.id.countrySpn)
    public Spinner countrySpn;
    @BindView(R.id.edtSoNha)
    public EditText edtSoNha;
    @BindView(R.id.edtBirthday)
    public EditText edtBirthday;
    @BindView(R.id.provinceSpn)
    public Spinner provinceSpn;
    @BindView(R.id.districtSpn)
    public Spinner districtSpn;
    @BindView(R.id.villageSpn)
    public Spinner villageSpn;
    @BindView(R.id.tv_rule)
    public TextView tvRule;
    @BindView(R.id.btnVietNam)
    public LinearLayout btnVietNam;
    @BindView(R.id.btnEnglish)
    public LinearLayout btnEnglish;
    @BindView(R.id.title_register)
    public TextView titleRegister;
    @BindView(R.id.tvCountry)
    public TextView tvCountry;
    @BindView(R.id.tvVietNam)
    public TextView tvVietNam;
    @BindView(R.id.tvEnglish)
    public TextView tvEnglish;
    /**
     * Created on the first showLoadingDialog call and reused after that.
     */
    public ProgressDialog loadingDialog;

    /**
     * The Send OTP handler copies the form into these just before validating it. The empty
     * defaults let the empty checks work on a first submit of an unfilled form.
     */
    public String fullName = "", birthday = "", address = "", phone = "", gender = "", cmnd = "";
    public String country = "", provinceName = "", districtName = "", villageName = "", houseNumber = "";
    public String ruleText;
    /**
     * districts and villages are filled from the cache in onCreate; no method in this class reads
     * them, districtItems or villageItems.
     */
    public ArrayList<DataObject> districtItems = new ArrayList<>();
    public ArrayList<DataObject> provinces = new ArrayList<>();
    public ArrayList<DataObject> villageItems = new ArrayList<>();
    public ArrayList<DataObject> districts = new ArrayList<>();
    public ArrayList<DataObject> villages = new ArrayList<>();
    /**
     * These start as empty instances and are replaced from the spinners on each Send OTP press.
     */
    public DataObject selectedProvince = new DataObject();
    public DataObject selectedDistrict = new DataObject();
    public DataObject selectedVillage = new DataObject();
    public ArrayList<String> countryNames;
    public String provinceId = "", districtId = "", villageId = "";
    public SpannableString ruleSpannable;
    public ClickableSpan ruleSpan;
    /**
     * Holds the picked birthday; the picker dialog reopens on this date once tvBirthday has text.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Writes the picked day, month and year into calendar, then shows that date in tvBirthday,
     * formatted by StringUtils.formatDate, in the normal black colour.
     */
    public DatePickerDialog.OnDateSetListener birthdayPickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.YEAR, year);
            tvBirthday.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.tv_black));
            tvBirthday.setText(StringUtils.formatDate(calendar.getTime()));
        }
    };

    /**
     * This runs on the worker thread started by the Send OTP handler, blocks on the network call
     * and hands the result to the UI thread. An exception is printed and reported as a failed
     * login.
     */
    public void login(LoginParam loginParam) {
        try {
            boolean isLogin = NCoviApiUtils.postLogin2(this, loginParam);
            runOnUiThread(new RegisterSubmitTask(this, isLogin));
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new RegisterSubmitTask(this, false));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // bind must come before any view field is used, since every @BindView field stays null
        // until then.
        ButterKnife.bind(this);

        // With a stored language, only the matching button is highlighted; with none, neither
        // button is.
        if (!StringUtils.isEmpty(AppConstants.language)) {
            if (AppConstants.language.equals(Language.ENGLISH.code)) {
                highlightEnglish();
            }
            if (AppConstants.language.equals(Language.VIETNAM.code)) {
                highlightVietnam();
            }
        }

        // The rule text becomes a SpannableString carrying a RegisterPolicySpan from the first "Đ"
        // (Vietnamese) or the first "T" (English) to the end. LinkMovementMethod makes that span
        // receive taps. For any other language the text is set back without a span.
        ruleText = tvRule.getText().toString();
        if (!StringUtils.isEmpty(ruleText)) {
            ruleSpannable = new SpannableString(ruleText);
            ruleSpan = new RegisterPolicySpan(this);
            if (AppConstants.language.equals(Language.VIETNAM.code)) {
                ruleSpannable.setSpan(ruleSpan, ruleText.indexOf("Đ"), ruleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (AppConstants.language.equals(Language.ENGLISH.code)) {
                ruleSpannable.setSpan(ruleSpan, ruleText.indexOf("T"), ruleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvRule.setText(ruleSpannable);
            tvRule.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The device id is built from the prefix "Android" and the ANDROID_ID secure setting, and
        // is read later when the LoginParam is filled.
        AppConstants.deviceId = LogMessageBuilder.newBuilder("Android").append(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)).
                toString();

        // The country spinner lists the names from StringUtils.getCountryNames and starts on the
        // first entry.
        countryNames = StringUtils.getCountryNames(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_simple_spinner, R.id.text, countryNames);
        countrySpn.setAdapter(adapter);
        countrySpn.setSelection(0);

        provinces = NCoviApiUtils.getCachedDataObjects(this, "KEY_PROVINCE");
        districts = NCoviApiUtils.getCachedDataObjects(this, "KEY_DISTRICT");
        villages = NCoviApiUtils.getCachedDataObjects(this, "KEY_VILLAGE");
        // Sorting happens before the placeholder is inserted, so the placeholder with ID "0" stays
        // at index 0. The submit check and setLanguage both depend on that position.
        Collections.sort(provinces, new DataNameComparator(this));
        DataObject dataObjectA = new DataObject();
        dataObjectA.setName(getResources().getString(R.string.hint_select_city));
        dataObjectA.setID("0");
        provinces.add(0, dataObjectA);
        DataObjectSpinnerAdapter provinceSpinnerAdapter = new DataObjectSpinnerAdapter(RegisterActivity.this, provinces);
        provinceSpn.setAdapter(provinceSpinnerAdapter);
        // Each address spinner's selection handling lives in the listener class passed to it, and
        // each of those classes receives this activity.
        provinceSpn.setOnItemSelectedListener(new RegisterDistrictSelectedListener(this));
        districtSpn.setOnItemSelectedListener(new RegisterVillageSelectedListener(this));
        villageSpn.setOnItemSelectedListener(new EmptyItemSelectedListener(this));

        // Reformats the birthday input on every change. Digits are kept, missing ones are filled
        // from the letters of DDMMYYYY, and a complete date is clamped to a real one. The result
        // is written back as DD/MM/YYYY with the cursor just after the last typed digit.
        edtBirthday.addTextChangedListener(new TextWatcher() {
            // Last text this watcher wrote. setText below fires onTextChanged again, and the
            // equality check against this value stops that from recursing.
            String previousText = "";
            String template = "DDMMYYYY";
            // This is the watcher's own calendar, separate from the activity's birthday calendar,
            // and is used only to find the last day of the month.
            Calendar calendar = Calendar.getInstance();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(previousText)) {
                    // The pattern strips every non-digit and also dots, so only digits remain; for
                    // example, "12/0" gives "120".
                    String text = s.toString().replaceAll("[^\\d.]|\\.", "");
                    String demoPreviousText = previousText.replaceAll("[^\\d.]|\\.", "");
                    int demoPos;
                    // The cursor goes at the digit count plus one slash on reaching 2 digits and
                    // another on reaching 4. For example, 3 digits give position 4, just after the
                    // third digit in "12/3M/YYYY". When the digits match the previous ones, as
                    // when a slash was deleted, the cursor moves back one.
                    int dem = text.length();
                    demoPos = dem;
                    int subLen = 2;
                    while (subLen <= dem && subLen < 6) {
                        demoPos += 1;
                        subLen += 2;
                    }
                    if (text.equals(demoPreviousText)) {
                        demoPos -= 1;
                    }

                    String ddmmyyyy = "";
                    if (text.length() < 8) {
                        // Shorter input is padded from the template at the same offset, so "123"
                        // becomes "123MYYYY".
                        ddmmyyyy = text + template.substring(text.length());
                    } else {
                        int day = Integer.parseInt(text.substring(0, 2));
                        int month = Integer.parseInt(text.substring(2, 4));
                        int year = Integer.parseInt(text.substring(4, 8));
                        // Month is clamped to 1..12 and year to 1900..this year, so "15139999"
                        // comes out as 15/12 of this year.
                        if (month < 1) {
                            month = 1;
                        } else if (month > 12) {
                            month = 12;
                        }
                        // The day is set to 1 before month and year so a leftover day cannot roll
                        // the calendar into the next month, which keeps getActualMaximum on the
                        // intended month. For example, "31022020" becomes 29/02/2020.
                        calendar.set(GregorianCalendar.DAY_OF_MONTH, 1);
                        calendar.set(GregorianCalendar.MONTH, month - 1);
                        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                        if (year < 1900) {
                            year = 1900;
                        } else if (year > currentYear) {
                            year = currentYear;
                        }

                        calendar.set(GregorianCalendar.YEAR, year);
                        day = (day > calendar.getActualMaximum(GregorianCalendar.DATE)) ? calendar.getActualMaximum(GregorianCalendar.DATE) : day;
                        // %02d leaves the four-digit year at four digits, so the string has the 8
                        // characters that the split below expects.
                        ddmmyyyy = String.format("%02d%02d%02d", day, month, year);
                    }
                    ddmmyyyy = String.format("%s/%s/%s", ddmmyyyy.substring(0, 2), ddmmyyyy.substring(2, 4), ddmmyyyy.substring(4, 8));
                    if (demoPos < 0) demoPos = 0;
                    previousText = ddmmyyyy;
                    edtBirthday.setText(previousText);
                    // The cursor index is capped at the text length, which is 10 for a formatted
                    // date.
                    edtBirthday.setSelection(demoPos >= previousText.length() ? previousText.length() : demoPos);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Changes the base context's locale, saves the choice and sets AppConstants.language. It then
     * re-reads every label from resources, because views already on screen do not reload their
     * text.
     */
    public final void setLanguage(String lang) {
        Locale locale = new Locale(lang);
        Configuration config = new Configuration();

        // Newer platforms set the locale through setLocale; older ones assign the locale field
        // directly.
        if (StringUtils.isAtLeastJellyBeanMr1()) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }

        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        NCoviApiUtils.saveLanguage(this, lang);
        AppConstants.language = lang;

        titleRegister.setText(getResources().getString(R.string.title_register));
        tvFullName.setText(getResources().getString(R.string.full_name));
        edtFullName.setHint(getResources().getString(R.string.full_name_hint));
        tvDate.setText(getResources().getString(R.string.date_year));
        edtBirthday.setHint(getResources().getString(R.string.hint_edt_birthday));
        tvGender.setText(getResources().getString(R.string.gender));
        rbMale.setText(getResources().getString(R.string.male));
        rbFemale.setText(getResources().getString(R.string.female));
        tvCMND.setText(getResources().getString(R.string.cmnd));
        edtCMND.setHint(getResources().getString(R.string.cmnd_hint));
        tvCountry.setText(getResources().getString(R.string.city));
        tvAddress.setText(getResources().getString(R.string.address));
        edtSoNha.setHint(getResources().getString(R.string.sonha_hint));
        tvPhone.setText(getResources().getString(R.string.phone));
        edtPhone.setHint(getResources().getString(R.string.phone_hint));
        btnSendOTP.setText(getResources().getString(R.string.validate_otp));
        tvRule.setText(getResources().getString(R.string.tv_rule_register));

        DataObject dataObjectA = new DataObject();
        dataObjectA.setName(getString(R.string.hint_select_city));
        dataObjectA.setID("0");
        // The placeholder is replaced in place at index 0 with text in the new language. The new
        // adapter and setSelection(0) put the spinner back on the placeholder, so a province
        // picked earlier must be chosen again.
        provinces.set(0, dataObjectA);
        DataObjectSpinnerAdapter provinceSpinnerAdapter = new DataObjectSpinnerAdapter(RegisterActivity.this, provinces);
        provinceSpn.setAdapter(provinceSpinnerAdapter);
        provinceSpn.setSelection(0);

        // The spannable is rebuilt from the freshly localised text and reuses the span object made
        // in onCreate.
        ruleText = tvRule.getText().toString();
        ruleSpannable = new SpannableString(ruleText);
        if (AppConstants.language.equals(Language.VIETNAM.code)) {
            ruleSpannable.setSpan(ruleSpan, ruleText.indexOf("Đ"), ruleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (AppConstants.language.equals(Language.ENGLISH.code)) {
            ruleSpannable.setSpan(ruleSpan, ruleText.indexOf("T"), ruleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvRule.setText(ruleSpannable);
        tvRule.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Marks English as the chosen language: its button gets the chosen background and blue text,
     * while Vietnamese gets the unchosen background and gray text. highlightVietnam below is the
     * mirror image.
     */
    public final void highlightEnglish() {
        //KHUNG/ BG
        btnVietNam.setBackground(getResources().getDrawable(R.drawable.bg_btn_unchoose));
        tvVietNam.setTextColor(getResources().getColor(R.color.text_gray));
        btnEnglish.setBackground(getResources().getDrawable(R.drawable.bg_btn_choose));
        tvEnglish.setTextColor(getResources().getColor(R.color.color_blue_yte));
    }

    public final void highlightVietnam() {
        //KHUNG/ BG
        btnVietNam.setBackground(getResources().getDrawable(R.drawable.bg_btn_choose));
        tvVietNam.setTextColor(getResources().getColor(R.color.color_blue_yte));
        btnEnglish.setBackground(getResources().getDrawable(R.drawable.bg_btn_unchoose));
        tvEnglish.setTextColor(getResources().getColor(R.color.text_gray));
    }

    /**
     * The dialog is built on the first call and reused after that, so repeated submits show the
     * same dialog; touches outside it do not dismiss it.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_DARK);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.setTitle("");
            loadingDialog.setMessage(getString(R.string.text_loading));
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

/*
 * Runs the owner-profile form: it prefills fields from the stored user, fills cascading province,
 * district and village spinners from cached lists, and masks birthday input as DD/MM/YYYY.
 * onCreate must run fully first, because it sets up the adapters, the starting
 * selectedProvince/District/Village values and the listeners that receive this activity.
 * onBtnYesClicked copies the form into shared fields, checks them in a fixed order and, if all
 * pass, starts a worker thread running saveInformation. That thread posts the update, rewrites the
 * stored user from those same fields, and posts either navigation or a failure task back to the UI
 * thread.
 */
package com.telviren.innovation.covid19vnpt.activity;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.covid19vnpt.model.param.UpdateInformationParam;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.ncovi.R;

import android.support.v7.app.AppCompatActivity;

import app.ui.callback.InformationUpdateFailTask;
import app.ui.callback.InformationPolicySpan;
import app.ui.callback.InformationProvinceSelectedListener;
import app.ui.callback.DistrictSelectListener;
import app.ui.callback.VillageSelectListener;
import app.ui.callback.DistrictNameComparator;
import app.ui.callback.VillageNameComparator;
import app.ui.callback.ItemNameComparator;
import app.ui.callback.NavigateToMainTask;
import app.ui.adapter.DataObjectSpinnerAdapter;
import app.model.gson.NCoviApiUtils;
import covid.enums.Language;
import covid.enums.AuthAction;
import app.util.AppConstants;
import app.util.StringUtils;
import app.text.LogMessageBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

public class InformationOwnerActivity extends AppCompatActivity {

    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.edtFullName)
    public EditText edtFullName;
    @BindView(R.id.edtBirthday)
    public EditText edtBirthday;
    @BindView(R.id.rbMale)
    public RadioButton rbMale;
    @BindView(R.id.rbFemale)
    public RadioButton rbFemale;
    @BindView(R.id.edtCMND)
    public EditText edtCMND;
    @BindView(R.id.countrySpn)
    public Spinner countrySpn;
    @BindView(R.id.provinceSpn)
    public Spinner provinceSpn;
    @BindView(R.id.districtSpn)
    public Spinner districtSpn;
    @BindView(R.id.villageSpn)
    public Spinner villageSpn;
    @BindView(R.id.edtSoNha)
    public EditText edtSoNha;
    @BindView(R.id.edtPhone)
    public EditText edtPhone;
    @BindView(R.id.cbCamKet)
    public CheckBox cbCamKet;
    @BindView(R.id.tv_rule)
    public TextView tvRule;
    @BindView(R.id.btnYes)
    public TextView btnYes;

    /**
     * ruleText, ruleSpannable and ruleClickSpan hold the consent text and the clickable span built
     * from it in onCreate.
     */
    public String ruleText;
    public SpannableString ruleSpannable;
    public ClickableSpan ruleClickSpan;

    /**
     * The district and village adapters are kept as fields, while the province adapter is only a
     * local in onCreate.
     */
    public DataObjectSpinnerAdapter districtAdapter;
    public DataObjectSpinnerAdapter villageAdapter;


    /**
     * districts and villages hold only the children of the current selection with a placeholder at
     * index 0, whereas allDistricts and allVillages hold the full cached lists.
     */
    public ArrayList<DataObject> districts = new ArrayList<>();
    public ArrayList<DataObject> provinces = new ArrayList<>();
    public ArrayList<DataObject> villages = new ArrayList<>();
    public ArrayList<DataObject> allDistricts = new ArrayList<>();
    public ArrayList<DataObject> allVillages = new ArrayList<>();
    /**
     * These start as empty objects; onCreate replaces them with the spinners' selections only when
     * a stored user exists.
     */
    public DataObject selectedProvince = new DataObject();
    public DataObject selectedDistrict = new DataObject();
    public DataObject selectedVillage = new DataObject();
    public boolean initialized = true;
    public ArrayList<String> countryList;

    public UserDTO userInfo = new UserDTO();

    /**
     * Set on the UI thread in onBtnYesClicked before the worker starts, then read by
     * saveInformation on that worker.
     */
    public String fullName = "", birthday = "", address = "", phoneNumber = "",
            gender = "", idCard = "", country = "", houseNumber = "";
    public ProgressDialog progressDialog;

    /**
     * Runs on the worker thread started by onBtnYesClicked, so all UI work goes through
     * runOnUiThread. A false result or any Exception queues the failure task. On success the
     * stored user is reloaded, overwritten with the submitted values and saved again. If no user
     * is stored, the local update is skipped but navigation still happens.
     */
    public void saveInformation(UpdateInformationParam updateInformationParam) {
        boolean result;
        try {
            result = NCoviApiUtils.postCapNhatThongTin2(InformationOwnerActivity.this,
                    updateInformationParam);
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new InformationUpdateFailTask(InformationOwnerActivity.this));
            return;
        } catch (Throwable t) {
            runOnUiThread(new InformationUpdateFailTask(InformationOwnerActivity.this));
            // A Throwable that is not an Exception, such as an Error, still queues the failure
            // task but then propagates and ends the worker thread.
            throw t;
        }
        if (result) {
            UserDTO userDTO = NCoviApiUtils.getUser(InformationOwnerActivity.this);
            if (userDTO != null) {
                userDTO.setFull_name(fullName);
                userDTO.setId_card(idCard);
                userDTO.setBirthday(birthday);
                userDTO.setGender(gender);
                userDTO.setCountry(country);

                // Province, district and village are each stored both as a display name and as an
                // ID.
                userDTO.setCity(selectedProvince.getName());
                userDTO.setPostCodeCity(selectedProvince.getID());

                userDTO.setHuyen(selectedDistrict.getName());
                userDTO.setPostCodeDistrict(selectedDistrict.getID());

                userDTO.setXa(selectedVillage.getName());
                userDTO.setPostCodeVillage(selectedVillage.getID());

                userDTO.setSoNha(houseNumber);
                userDTO.setAddress(address);
                userDTO.setPhone_number(phoneNumber);

                NCoviApiUtils.saveUser(InformationOwnerActivity.this, userDTO);

                // These global values are updated only when a stored user was found.
                AppConstants.fullName = fullName;
                AppConstants.phoneNumber = phoneNumber;
            }

            // Re-applies the app's chosen language to the resources before moving to the main
            // screen.
            setLocale(AppConstants.language);
            runOnUiThread(new NavigateToMainTask(InformationOwnerActivity.this));
        } else {
            runOnUiThread(new InformationUpdateFailTask(InformationOwnerActivity.this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_persional);
        ButterKnife.bind(this);
        try {
            // The clickable span runs from the first "Đ" (Vietnamese) or "T" (English) to the end
            // of the text. If that letter is absent, indexOf returns -1 and setSpan throws, and
            // the catch below leaves the plain text in place.
            ruleText = tvRule.getText().toString();
            if (!StringUtils.isEmpty(ruleText)) {
                ruleSpannable = new SpannableString(ruleText);

                ruleClickSpan = new InformationPolicySpan(InformationOwnerActivity.this);

                if (AppConstants.language.equals(Language.VIETNAM.code)) {
                    ruleSpannable.setSpan(ruleClickSpan, ruleText.indexOf("Đ"),
                            ruleText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (AppConstants.language.equals(Language.ENGLISH.code)) {
                    ruleSpannable.setSpan(ruleClickSpan, ruleText.indexOf("T"),
                            ruleText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvRule.setText(ruleSpannable);
                // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                tvRule.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        countryList = StringUtils.getCountryNames(this);

        ArrayAdapter<String> arrOutpatientDepartmentAdapter
                = new ArrayAdapter<String>(this, R.layout.item_simple_spinner,
                R.id.text, countryList);
        countrySpn.setAdapter(arrOutpatientDepartmentAdapter);

        // May be null when no user is stored; in that case the whole prefill and cascade block is
        // skipped, and the district and village spinners get no adapter.
        userInfo = NCoviApiUtils.getUser(InformationOwnerActivity.this);
        if (userInfo != null) {
            if (!StringUtils.isEmpty(userInfo.getFull_name())) {
                edtFullName.setText(userInfo.getFull_name());
            }
            if (!StringUtils.isEmpty(userInfo.getId_card())) {
                edtCMND.setText(userInfo.getId_card());
            }
            if (!StringUtils.isEmpty(userInfo.getBirthday())) {
                edtBirthday.setText(userInfo.getBirthday());
            }

            if (!StringUtils.isEmpty(userInfo.getGender())) {
                // Both Vietnamese and English labels are accepted, ignoring case; any other value
                // leaves both radio buttons unchecked.
                if (userInfo.getGender().equalsIgnoreCase("Nam") || userInfo.getGender().equalsIgnoreCase("Male")) {
                    rbMale.setChecked(true);
                } else if (userInfo.getGender().equalsIgnoreCase("Nữ") || userInfo.getGender().equalsIgnoreCase("Female")) {
                    rbFemale.setChecked(true);
                }
            }

            if (!StringUtils.isEmpty(userInfo.getCountry())) {
                // The match is exact and case-sensitive; with no match the spinner stays at
                // position 0.
                for (int i = 0; i < countryList.size(); i++) {
                    String name = countryList.get(i);
                    if (userInfo.getCountry().equals(name)) {
                        countrySpn.setSelection(i);
                        break;
                    }
                }
            }

            if (!StringUtils.isEmpty(userInfo.getSoNha())) {
                edtSoNha.setText(userInfo.getSoNha());
            }

            if (!StringUtils.isEmpty(userInfo.getPhone_number())) {
                String phone = userInfo.getPhone_number();
                StringBuilder sbPhone = new StringBuilder(phone);
                // Replaces characters 3 to 6 with asterisks, for example "0912345678" becomes
                // "091****678". The masked text is display only, because the submit handler reads
                // the phone from the stored user and not from this field.
                sbPhone.replace(3, 7, "****");
                edtPhone.setText(sbPhone.toString());
            }
        }

        provinces = NCoviApiUtils.getCachedDataObjects(InformationOwnerActivity.this,
                "KEY_PROVINCE");
        allDistricts = NCoviApiUtils.getCachedDataObjects(InformationOwnerActivity.this,
                "KEY_DISTRICT");
        allVillages = NCoviApiUtils.getCachedDataObjects(InformationOwnerActivity.this,
                "KEY_VILLAGE");
        // Sorting happens before the placeholder is inserted, so the placeholder always stays at
        // index 0.
        Collections.sort(provinces, new DistrictNameComparator(InformationOwnerActivity.this));
        DataObject provinceDefault = new DataObject();
        provinceDefault.setName(getResources().getString(R.string.hint_select_city));
        // A placeholder ID of "0" at position 0 is what the submit check treats as "nothing
        // chosen".
        provinceDefault.setID("0");
        provinces.add(0, provinceDefault);

        DataObjectSpinnerAdapter provinceAdapter = new DataObjectSpinnerAdapter(InformationOwnerActivity.this,
                provinces);
        provinceSpn.setAdapter(provinceAdapter);

        /*Tìm thành phố dựa vào ngay trước đó chọn*/
        if (userInfo != null) {
            // The stored postcode is matched first, ignoring case; the name is used only when no
            // postcode is stored. With no match, the placeholder stays selected.
            if (!StringUtils.isEmpty(userInfo.getPostCodeCity())) {
                if (provinces != null) {
                    for (int i = 0; i < provinces.size(); i++) {
                        DataObject item = provinces.get(i);
                        String id = item.getID();
                        if (!StringUtils.isEmpty(id)) {
                            if (userInfo.getPostCodeCity().equalsIgnoreCase(id)) {
                                provinceSpn.setSelection(i);
                                break;
                            }
                        }
                    }
                }
            } else if (!StringUtils.isEmpty(userInfo.getCity())) {
                if (provinces != null) {
                    for (int i = 0; i < provinces.size(); i++) {
                        DataObject item = provinces.get(i);
                        String name = item.getName();
                        if (!StringUtils.isEmpty(name)) {
                            if (userInfo.getCity().equalsIgnoreCase(name)) {
                                provinceSpn.setSelection(i);
                                break;
                            }
                        }
                    }
                }
            }

            //Chon quan huyen
            selectedProvince = (DataObject) provinceSpn.getSelectedItem();
            // getSelectedItem returns the position just set by setSelection, so matching must
            // finish before this read. The district list is then built from allDistricts for that
            // province's ID, which is "0" if only the placeholder is selected.
            districts = RetrofitHelper.getChildrenOf(selectedProvince.getID(), allDistricts);
            Collections.sort(districts, new VillageNameComparator(InformationOwnerActivity.this));
            DataObject districtDefault = new DataObject();
            districtDefault.setName(getResources().getString(R.string.hint_select_quanhuyen));
            districtDefault.setID("0");
            districts.add(0, districtDefault);
            districtAdapter = new DataObjectSpinnerAdapter(InformationOwnerActivity.this, districts);
            districtSpn.setAdapter(districtAdapter);

            if (!StringUtils.isEmpty(userInfo.getPostCodeDistrict())) {
                if (districts != null) {
                    for (int i = 0; i < districts.size(); i++) {
                        DataObject item = districts.get(i);
                        String id = item.getID();
                        if (!StringUtils.isEmpty(id)) {
                            if (userInfo.getPostCodeDistrict().equalsIgnoreCase(id)) {
                                districtSpn.setSelection(i);
                                break;
                            }
                        }
                    }
                }
            } else if (!StringUtils.isEmpty(userInfo.getHuyen())) {
                if (districts != null) {
                    for (int i = 0; i < districts.size(); i++) {
                        DataObject item = districts.get(i);
                        String name = item.getName();
                        if (!StringUtils.isEmpty(name)) {
                            if (userInfo.getHuyen().equalsIgnoreCase(name)) {
                                districtSpn.setSelection(i);
                                break;
                            }
                        }
                    }
                }
            }

            //chon xa
            selectedDistrict = (DataObject) districtSpn.getSelectedItem();
            // The village list is derived the same way from the district just chosen, so the
            // district match above must run first.
            villages = RetrofitHelper.getChildrenOf(selectedDistrict.getID(), allVillages);
            Collections.sort(villages, new ItemNameComparator(InformationOwnerActivity.this));
            DataObject villageDefault = new DataObject();
            villageDefault.setName(getResources().getString(R.string.hint_select_xaphuong));
            villageDefault.setID("0");
            villages.add(0, villageDefault);
            villageAdapter = new DataObjectSpinnerAdapter(InformationOwnerActivity.this, villages);
            villageSpn.setAdapter(villageAdapter);

            if (!StringUtils.isEmpty(userInfo.getPostCodeVillage())) {
                if (villages != null) {
                    for (int i = 0; i < villages.size(); i++) {
                        DataObject item = villages.get(i);
                        String id = item.getID();
                        if (!StringUtils.isEmpty(id)) {
                            // Unlike the province and district matches, the village postcode is
                            // compared case-sensitively.
                            if (id.equals(userInfo.getPostCodeVillage())) {
                                villageSpn.setSelection(i);
                                break;
                            }
                        }
                    }
                }
            } else if (!StringUtils.isEmpty(userInfo.getXa())) {
                if (villages != null) {
                    for (int i = 0; i < villages.size(); i++) {
                        DataObject item = villages.get(i);
                        String name = item.getName();
                        if (!StringUtils.isEmpty(name)) {
                            if (userInfo.getXa().equalsIgnoreCase(name)) {
                                villageSpn.setSelection(i);
                                break;
                            }
                        }
                    }
                }
            }

            // This sets the last of the three selections that onBtnYesClicked later reads.
            selectedVillage = (DataObject) villageSpn.getSelectedItem();

        }

        // The listeners are attached after the prefill selections are made, and each one receives
        // this activity.
        provinceSpn.setOnItemSelectedListener(new InformationProvinceSelectedListener(
                InformationOwnerActivity.this));
        districtSpn.setOnItemSelectedListener(new DistrictSelectListener(InformationOwnerActivity.this));
        villageSpn.setOnItemSelectedListener(new VillageSelectListener(InformationOwnerActivity.this));
        // Rewrites the birthday field on every edit into DD/MM/YYYY, filling unfilled positions
        // with the pattern letters. For example, typing 1503 gives "15/03/YYYY", and the cursor is
        // placed at 6, right after the second slash.
        edtBirthday.addTextChangedListener(new TextWatcher() {

            public String previousText = "";
            public String pattern = "DDMMYYYY";
            public Calendar calendar = Calendar.getInstance();

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence textInput, int start,
                                      int before, int count) {

                // setText below re-enters onTextChanged; because previousText already equals the
                // new text, that nested call does nothing, which stops endless recursion.
                if (!textInput.toString().equals(previousText)) {
                    // Keeps only digits, so the slashes and placeholder letters drop out;
                    // "15/03/YYYY" becomes "1503".
                    String cleanInput = textInput.toString().replaceAll("[^\\d.]|\\.", "");
                    String cleanPreviousInput = previousText.replaceAll("[^\\d.]|\\.", "");

                    // The cursor starts after the digits and moves one step per separator already
                    // passed; with 4 digits, i runs over 2 and 4, giving 4+2=6.
                    int cursorPosition = cleanInput.length();
                    int maxLengthPositionToAddSeparator = 6;
                    int position = 2;

                    // one extra cursor step for each '/' separator already reached
                    for (int i = position; i <= cleanInput.length() && i < maxLengthPositionToAddSeparator; i += 2) {
                        cursorPosition++;
                    }
                    // If the digits are unchanged, for example because the user deleted a slash,
                    // the cursor steps back one place.
                    if (cleanInput.equals(cleanPreviousInput)) {
                        cursorPosition--;
                    }
                    String ddmmyyyy;
                    // Fewer than eight digits are padded with the rest of the pattern; beyond
                    // eight, only the first eight digits are used.
                    if (cleanInput.length() < 8) {
                        ddmmyyyy = LogMessageBuilder.toBuilder(cleanInput)
                                .append(pattern.substring(cleanInput.length()))
                                .toString();
                    } else {
                        int day = Integer.parseInt(cleanInput.substring(0, 2));
                        int mon = Integer.parseInt(cleanInput.substring(2, 4));
                        int year = Integer.parseInt(cleanInput.substring(4, 8));
                        // Month is clamped to 1..12 and year to 1900..this year. For example,
                        // 15139999 becomes 15/12 of this year. The lower bound on year keeps it at
                        // 4 digits, which substring(4, 8) depends on.
                        if (mon < 1) {
                            mon = 1;
                        } else if (mon > 12) {
                            mon = 12;
                        }
                        // The day is reset to 1 before the month is set, so a leftover day such as
                        // 31 cannot roll February over into March. The day is then capped at that
                        // month's length, for example 31021999 becomes 28/02/1999.
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        calendar.set(Calendar.MONTH, mon - 1);
                        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                        if (year < 1900) {
                            year = 1900;
                        } else if (year > currentYear) {
                            year = currentYear;
                        }
                        calendar.set(Calendar.YEAR, year);

                        day = (day > calendar
                                .getActualMaximum(Calendar.DATE)) ? calendar
                                .getActualMaximum(Calendar.DATE) : day;

                        ddmmyyyy = String.format("%02d%02d%02d", day, mon, year);
                    }
                    // Inserts the slashes, so "15031990" becomes "15/03/1990" with length 10.
                    String ddmmyyyyFormat = String.format("%s/%s/%s", ddmmyyyy.substring(0, 2),
                            ddmmyyyy.substring(2, 4), ddmmyyyy.substring(4, 8));

                    // The cursor is clamped to the range 0 to the text length, so setSelection
                    // never gets an out-of-range index.
                    cursorPosition = cursorPosition < 0 ? 0 : cursorPosition;
                    previousText = ddmmyyyyFormat;
                    edtBirthday.setText(ddmmyyyyFormat);

                    edtBirthday.setSelection(cursorPosition >= previousText.length() ?
                            previousText.length() : cursorPosition);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // On a login flow, the stored user's full name is blanked after the field has already been
        // prefilled, so the form still shows the old name.
        if (AppConstants.authAction == AuthAction.LOGIN.value) {
            userInfo = NCoviApiUtils.getUser(this);
            if (userInfo != null) {
                userInfo.setFull_name("");
                NCoviApiUtils.saveUser(this, userInfo);
            }
        }
    }

    /**
     * setChecked from code does not raise the checkbox's click handler, so the button state is
     * refreshed here directly.
     */
    @OnClick(R.id.llCamKet)
    public void onViewClicked() {
        cbCamKet.setChecked(!cbCamKet.isChecked());
        updateButtonState(btnYes, cbCamKet);
    }

    /**
     * The button is enabled only while the checkbox is checked, and its background switches
     * between the gray and normal selectors to match.
     */
    public final void updateButtonState(TextView btn, CheckBox cb) {
        if (!cb.isChecked()) {
            btn.setEnabled(false);
            btn.setBackground(getResources().getDrawable(R.drawable.selector_btn_login_gray));
        } else {
            btn.setEnabled(true);
            btn.setBackground(getResources().getDrawable(R.drawable.selector_btn_login));

        }
    }

    /**
     * By the time this click handler runs, the checkbox has already toggled itself, so this only
     * syncs the button.
     */
    @OnClick(R.id.cbCamKet)
    public void onCbCamKetClicked() {
        updateButtonState(btnYes, cbCamKet);
    }

    /**
     * Returns early when offline or on a fast repeat click. Otherwise it copies the form into
     * fields and checks, in order, name, ID, birthday (present, valid, not after today), gender,
     * province, district, village, phone and consent. The first failing check shows a toast,
     * sometimes focuses the field, and stops.
     */
    @OnClick(R.id.btnYes)
    public void onBtnYesClicked() {
        if (!StringUtils.isNetworkAvailable(InformationOwnerActivity.this)) {
            Toast.makeText(InformationOwnerActivity.this,
                    R.string.no_connection,
                    Toast.LENGTH_SHORT).show();
            return;
        } else if (StringUtils.isFastClick()) {
            return;
        }
        boolean forwardState = false;

        fullName = LogMessageBuilder.textOf(edtFullName);
        idCard = LogMessageBuilder.textOf(edtCMND);
        birthday = LogMessageBuilder.textOf(edtBirthday);
        houseNumber = LogMessageBuilder.textOf(edtSoNha);
        // The phone is taken from the stored user because edtPhone only shows a masked copy.
        phoneNumber = userInfo != null ? userInfo.getPhone_number() : "";
        country = countrySpn.getSelectedItem().toString();

        // The gender is the radio button's label text, so it is saved in the current UI language,
        // which matches the two-language check in onCreate.
        if (rbMale.isChecked()) {
            gender = rbMale.getText().toString();
        }

        if (rbFemale.isChecked()) {
            gender = rbFemale.getText().toString();
        }

        if (!StringUtils.isEmpty(fullName)) {
            if (!StringUtils.isEmpty(idCard)) {
                if (!StringUtils.isEmpty(birthday)) {
                    if (StringUtils.isValidDate(birthday)) {
                        if (!StringUtils.isDateAfterToday(birthday)) {

                            if (!StringUtils.isEmpty(gender)) {
                                // Each region check passes if either the spinner is off the
                                // placeholder position or the selected object's ID is not "0".
                                if (provinceSpn.getSelectedItemPosition() != 0
                                        || !selectedProvince.getID().equals("0")) {
                                    if (districtSpn.getSelectedItemPosition() != 0
                                            || !selectedDistrict.getID().equals("0")) {
                                        if (villageSpn.getSelectedItemPosition() != 0
                                                || !selectedVillage.getID().equals("0")) {

                                            if (StringUtils.isEmpty(phoneNumber)) {
                                                edtPhone.requestFocus();
                                                Toast.makeText(InformationOwnerActivity.this,
                                                        getResources().getString(
                                                                R.string.phone_notnull),
                                                        Toast.LENGTH_SHORT).show();
                                            } else if (!StringUtils.isEmpty(phoneNumber) && !StringUtils.isValidPhone(phoneNumber)) {
                                                edtPhone.requestFocus();
                                                Toast.makeText(InformationOwnerActivity.this,
                                                        getResources().getString(R.string.phone_notmatch),
                                                        Toast.LENGTH_SHORT).show();
                                            } else if (!cbCamKet.isChecked()) {
                                                Toast.makeText(InformationOwnerActivity.this,
                                                        getResources().getString(R.string.toast_cam_ket),
                                                        Toast.LENGTH_SHORT).show();
                                            } else {
                                                forwardState = true;
                                            }
                                        } else {
                                            Toast.makeText(InformationOwnerActivity.this,
                                                    R.string.xaphuong_notnull,
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(InformationOwnerActivity.this,
                                                R.string.quanhuyen_notnull,
                                                Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(InformationOwnerActivity.this,
                                            R.string.tinhthanh_notnull,
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(InformationOwnerActivity.this, getResources().getString(
                                        R.string.unselect_gender),
                                        Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Toast.makeText(InformationOwnerActivity.this, getResources().getString(
                                    R.string.birthday_greater_today_warning),
                                    Toast.LENGTH_SHORT).show();
                            edtBirthday.requestFocus();
                        }
                    } else {
                        Toast.makeText(InformationOwnerActivity.this, getResources().getString(
                                R.string.birthday_invalid_warning),
                                Toast.LENGTH_SHORT).show();
                        edtBirthday.requestFocus();
                    }
                } else {
                    Toast.makeText(InformationOwnerActivity.this,
                            getResources().getString(R.string.birthday_notnull),
                            Toast.LENGTH_SHORT).show();
                    edtBirthday.requestFocus();
                }
            } else {


                Toast.makeText(InformationOwnerActivity.this,
                        getResources().getString(R.string.idCard_passport_notnull),
                        Toast.LENGTH_SHORT).show();
                edtCMND.requestFocus();
            }
        } else {
            edtFullName.requestFocus();
            Toast.makeText(InformationOwnerActivity.this,
                    getResources().getString(R.string.full_name_notnull),
                    Toast.LENGTH_SHORT).show();
        }

        if (forwardState) {
            try {
                UpdateInformationParam param = new UpdateInformationParam();
                param.setPhone_number(phoneNumber);
                param.setDevice_id(AppConstants.deviceId);
                param.setFull_name(fullName);
                param.setBirthday(birthday);
                param.setGender(gender);

                param.setTinh_tp(selectedProvince.getName());
                param.setTinh_tp_id(selectedProvince.getID());

                param.setQuan_huyen(selectedDistrict.getName());
                param.setQuan_huyen_id(selectedDistrict.getID());

                param.setXa_phuong(selectedVillage.getName());
                param.setXa_phuong_id(selectedVillage.getID());

                param.setCountry(country);

                // The address is built as "house, village, district, province", for example "12,
                // A, B, C"; without a house number the first part is left out.
                if (!StringUtils.isEmpty(houseNumber)) {
                    address = houseNumber + ", " + selectedVillage.getName() + ", " +
                            selectedDistrict.getName() + ", " + selectedProvince.getName();
                } else {
                    address = selectedVillage.getName() + ", " + selectedDistrict.getName() + ", " +
                            selectedProvince.getName();
                }
                param.setAddress(address);
                param.setCmt(idCard);

                // Called from the UI thread, runOnUiThread runs at once, so the dialog is shown
                // before the worker starts.
                runOnUiThread(() -> showProgressDialog());

                // The network call runs off the UI thread; the form values it needs were already
                // copied into fields above.
                Thread thread = new Thread(() -> saveInformation(param));
                thread.start();


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new Configuration carrying only the locale and applies it to the base context's
     * resources. Nougat and later use setLocale, while older versions assign the locale field.
     */
    public final void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getBaseContext().getResources();
        Configuration conf = new Configuration();
        if (StringUtils.isNougatOrLater()) {
            conf.setLocale(myLocale);
        } else {
            conf.locale = myLocale;
        }
        res.updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * The dialog is created once and then reused on later submits; touches outside it do not
     * cancel it.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_DARK);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("");
            progressDialog.setMessage(getString(R.string.text_loading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }
}

/*
 * Shows and edits the signed-in user's profile. onCreateView fills the form from the cached user
 * and cached location lists; a click on the update button validates the form and posts it from a
 * worker thread. Province, district and village spinners form a cascade: each level's list is the
 * children of the item chosen one level up, taken from cached full lists, with a placeholder of ID
 * "0" inserted at position 0. The birthday field reformats itself into day/month/year while it is
 * typed. ButterKnife binds the views in onCreateView and unbinds them in onDestroyView, so view
 * fields are usable only between those calls; spinner selections, update results and logout are
 * handled by helper classes that are given this fragment.
 */
package com.telviren.innovation.covid19vnpt.ui.profile;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.covid19vnpt.model.param.UpdateInformationParam;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.ncovi.R;

import app.model.gson.NCoviApiUtils;
import app.ui.adapter.DataObjectSpinnerAdapter;
import app.profile.listener.DistrictNameComparator;
import app.profile.listener.DistrictSelectListener;
import app.profile.listener.LogoutCallback;
import app.profile.listener.ProvinceNameComparator;
import app.profile.listener.ProvinceSelectListener;
import app.profile.listener.UpdateProfileTask;
import app.profile.listener.VillageNameComparator;
import app.profile.listener.VillageSelectListener;
import app.util.AppConstants;
import app.util.StringUtils;
import app.text.LogMessageBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * Fields are public, which lets the helper classes in other packages that receive this fragment
 * read and write them.
 */
public class ProfileFragment extends Fragment {
    /**
     * Holds the date picked in the date dialog and gives the dialog its start date once tvBirthday
     * has text.
     */
    public Calendar             calendar         = Calendar.getInstance();
    public ProgressDialog       loadingDialog;
    /**
     * Replaced in onCreateView by the cached user, which may be null; in that case the form stays
     * empty and the district and village cascade is not built there.
     */
    public UserDTO              user             = new UserDTO();
    public Unbinder             unbinder;
    /**
     * These strings are overwritten from the form on each update click and then copied into the
     * request.
     */
    public String               fullName         = "";
    public String               birthday         = "";
    public String               address          = "";
    public String               phone            = "";
    public String               gender           = "";
    public String               idCard           = "";
    public String               country          = "";
    public String               bhxhNumber       = "";
    public String               email            = "";
    public String               houseNumber      = "";
    public ArrayList<String>    countries;
    @BindView(R.id.tvFullName)
    public TextView             tvFullName;
    @BindView(R.id.edtFullName)
    public EditText             edtFullName;
    @BindView(R.id.edtCMND)
    public EditText             edtCMND;
    @BindView(R.id.tvBirthday)
    public TextView             tvBirthday;
    @BindView(R.id.rbMale)
    public RadioButton          rbMale;
    @BindView(R.id.rbFemale)
    public RadioButton          rbFemale;
    @BindView(R.id.spinnerNationality)
    public Spinner              spinnerNationality;
    @BindView(R.id.edtPhone)
    public EditText             edtPhone;
    @BindView(R.id.edtEmail)
    public EditText             edtEmail;
    @BindView(R.id.cbCamKet)
    public CheckBox             cbCamKet;
    @BindView(R.id.btnUpdate)
    public TextView             btnUpdate;
    @BindView(R.id.edtSoNha)
    public EditText             edtSoNha;
    @BindView(R.id.edtBirthday)
    public EditText             edtBirthday;
    @BindView(R.id.edtBHXH)
    public EditText             edtBHXH;
    @BindView(R.id.districtSpn)
    public Spinner              districtSpn;
    @BindView(R.id.villageSpn)
    public Spinner              villageSpn;
    @BindView(R.id.provinceSpn)
    public Spinner              provinceSpn;
    /**
     * districts and villages are the filtered lists shown in the spinners, each with a placeholder
     * at index 0; allDistricts and allVillages are the full cached lists they are filtered from.
     */
    public ArrayList<DataObject> districts        = new ArrayList<>();
    public ArrayList<DataObject> provinces        = new ArrayList<>();
    public ArrayList<DataObject> villages         = new ArrayList<>();
    public ArrayList<DataObject> allDistricts     = new ArrayList<>();
    public ArrayList<DataObject> allVillages      = new ArrayList<>();
    /**
     * Empty objects until onCreateView reads them back from the spinners, which happens only when
     * a cached user exists; update validation and the request call getID and getName on them.
     */
    public DataObject            selectedProvince = new DataObject();
    public DataObject            selectedDistrict = new DataObject();
    public DataObject            selectedVillage  = new DataObject();
    public DataObjectSpinnerAdapter districtAdapter;
    public DataObjectSpinnerAdapter villageAdapter;
    public boolean                  isInitial     = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Must come before any use of the annotated view fields below; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // The same list backs the spinner and the name search below, so a spinner index equals an
        // index into countries.
        countries = StringUtils.getCountryList(this.getContext());
        ArrayAdapter<String> dataAdapterNation = new ArrayAdapter<String>(getActivity(), R.layout.item_simple_spinner, R.id.text, countries);
        spinnerNationality.setAdapter(dataAdapterNation);
        user = NCoviApiUtils.getUser(getActivity());
        if (user != null) {
            if (!StringUtils.isEmpty(user.getFull_name())) {
                edtFullName.setText(user.getFull_name());
            }
            if (!StringUtils.isEmpty(user.getId_card())) {
                edtCMND.setText(user.getId_card());
            }
            if (!StringUtils.isEmpty(user.getId_bhxh())) {
                edtBHXH.setText(user.getId_bhxh());
            }
            if (!StringUtils.isEmpty(user.getBirthday())) {
                edtBirthday.setText(user.getBirthday());
            }
            if (!StringUtils.isEmpty(user.getGender())) {
                // Both Vietnamese and English stored values are accepted; any other value leaves
                // both radio buttons unchecked.
                if (user.getGender().equalsIgnoreCase("Nam") || user.getGender().equalsIgnoreCase("Male")) {
                    rbMale.setChecked(true);
                } else if (user.getGender().equalsIgnoreCase("Nữ") || user.getGender().equalsIgnoreCase("Female")) {
                    rbFemale.setChecked(true);
                }
            }
            if (!StringUtils.isEmpty(user.getCountry())) {
                // The match is exact and case-sensitive; with no match the spinner keeps its first
                // entry.
                for (int i = 0; i < countries.size(); i++) {
                    String countryName = countries.get(i);
                    if (user.getCountry().equals(countryName)) {
                        spinnerNationality.setSelection(i);
                        break;
                    }
                }
            }
            if (!StringUtils.isEmpty(user.getSoNha())) {
                edtSoNha.setText(user.getSoNha());
            }
            if (!StringUtils.isEmpty(user.getPhone_number())) {
                // Mask the middle digits of the phone number
                String phone_number = user.getPhone_number();
                StringBuilder          sb           = new StringBuilder(phone_number);
                // Replaces characters 3 to 6, so "0912345678" is shown as "091****678"; because
                // the field then holds masked text, the update uses the stored number instead of
                // this field.
                sb.replace(3, 7, "****");
                edtPhone.setText(sb.toString());
            }
            if (!StringUtils.isEmpty(user.getEmail())) {
                edtEmail.setText(user.getEmail());
            }

        }
        // Reads the three location lists cached under these keys; districts and villages are
        // filtered by parent ID further down.
        provinces = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_PROVINCE");
        allDistricts = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_DISTRICT");
        allVillages = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_VILLAGE");
        // Sorting comes before the placeholder is inserted, so the placeholder stays at index 0.
        Collections.sort(provinces, new ProvinceNameComparator(this));
        DataObject firstVal = new DataObject();
        firstVal.setName(getResources().getString(R.string.hint_select_city));
        firstVal.setID("0");
        provinces.add(0, firstVal);
        provinceSpn.setAdapter(new DataObjectSpinnerAdapter(getActivity(), provinces));
        if (user != null) {
            // A stored post code takes priority over a stored name; the name is used only when the
            // code is empty, and both matches ignore case.
            if (!StringUtils.isEmpty(user.getPostCodeCity())) {
                if (provinces != null) {
                    for (int p = 0; p < provinces.size(); p++) {
                        String postVal = provinces.get(p).getID();
                        if (!StringUtils.isEmpty(postVal)) {
                            if (user.getPostCodeCity().equalsIgnoreCase(postVal)) {
                                provinceSpn.setSelection(p);
                                break;
                            }
                        }
                    }
                }
            } else if (!StringUtils.isEmpty(user.getCity())) {
                if (provinces != null) {
                    for (int p = 0; p < provinces.size(); p++) {
                        String provinceVal = provinces.get(p).getName();
                        if (!StringUtils.isEmpty(provinceVal)) {
                            if (user.getCity().equalsIgnoreCase(provinceVal)) {
                                provinceSpn.setSelection(p);
                                break;
                            }
                        }
                    }
                }
            }
            // Reads back the item the loop picked, or the placeholder at position 0 when nothing
            // matched; its ID then selects which districts to show.
            selectedProvince = (DataObject) provinceSpn.getSelectedItem();
            // Keeps only the districts whose parent is the selected province, so district choices
            // always belong to the current province.
            districts = RetrofitHelper.getChildrenOf(selectedProvince.getID(), allDistricts);
            Collections.sort(districts, new VillageNameComparator(this));
            DataObject defDis = new DataObject();
            defDis.setName(getResources().getString(R.string.hint_select_quanhuyen));
            defDis.setID("0");
            districts.add(0, defDis);
            districtAdapter = new DataObjectSpinnerAdapter(getActivity(), districts);
            districtSpn.setAdapter(districtAdapter);
            if (!StringUtils.isEmpty(user.getPostCodeDistrict())) {
                if (districts != null) {
                    for (int d = 0; d < districts.size(); d++) {
                        String postDisVal = districts.get(d).getID();
                        if (!StringUtils.isEmpty(postDisVal)) {
                            if (user.getPostCodeDistrict().equalsIgnoreCase(postDisVal)) {
                                districtSpn.setSelection(d);
                                break;
                            }
                        }
                    }
                }
            } else if (!StringUtils.isEmpty(user.getHuyen())) {
                if (districts != null) {
                    for (int d = 0; d < districts.size(); d++) {
                        String disVal = districts.get(d).getName();
                        if (!StringUtils.isEmpty(disVal)) {
                            if (user.getHuyen().equalsIgnoreCase(disVal)) {
                                districtSpn.setSelection(d);
                                break;
                            }
                        }
                    }
                }
            }
            selectedDistrict = (DataObject) districtSpn.getSelectedItem();
            // Same filtering one level down: villages of the selected district.
            villages = RetrofitHelper.getChildrenOf(selectedDistrict.getID(), allVillages);
            Collections.sort(villages, new DistrictNameComparator(this));
            DataObject defVillage = new DataObject();
            defVillage.setName(getResources().getString(R.string.hint_select_xaphuong));
            defVillage.setID("0");
            villages.add(0, defVillage);
            villageAdapter = new DataObjectSpinnerAdapter(getActivity(), villages);
            villageSpn.setAdapter(villageAdapter);
            if (!StringUtils.isEmpty(user.getPostCodeVillage())) {
                if (villages != null) {
                    for (int c = 0; c < villages.size(); c++) {
                        DataObject villageVal = villages.get(c);
                        String     postXa     = villageVal.getID();
                        if (!StringUtils.isEmpty(postXa)) {
                            // Unlike the province and district ID matches, this comparison is
                            // case-sensitive.
                            if (postXa.equals(user.getPostCodeVillage())) {
                                villageSpn.setSelection(c);
                                break;
                            }
                        }
                    }
                }
            } else if (!StringUtils.isEmpty(user.getXa())) {
                if (villages != null) {
                    for (int c = 0; c < villages.size(); c++) {
                        DataObject villageVal = villages.get(c);
                        String     xaPh       = villageVal.getName();
                        if (!StringUtils.isEmpty(xaPh)) {
                            if (user.getXa().equalsIgnoreCase(xaPh)) {
                                villageSpn.setSelection(c);
                                break;
                            }
                        }
                    }
                }
            }
            selectedVillage = (DataObject) villageSpn.getSelectedItem();
        }
        // The listeners are registered only after the initial selections and the three selected
        // fields are set.
        provinceSpn.setOnItemSelectedListener(new ProvinceSelectListener(this));
        districtSpn.setOnItemSelectedListener(new DistrictSelectListener(this));
        villageSpn.setOnItemSelectedListener(new VillageSelectListener(this));
        edtBirthday.addTextChangedListener(new TextWatcher() {
            // The last text this watcher wrote; comparing against it makes the watcher skip the
            // callback raised by its own setText call.
            public String text = "";
            // Template whose unfilled tail marks the positions not yet typed.
            public String                      format     = "DDMMYYYY";
            public Calendar                    calendar   = Calendar.getInstance();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(text)) {
                    // Both patterns strip everything but digits, so only typed digits are compared
                    // and rebuilt.
                    String clean    = s.toString().replaceAll("[^\\d.]|\\.", "");
                    String cleanC   = text.replaceAll("[^\\d.]|\\.", "");

                    int cl = clean.length();
                    // The cursor goes after the last digit plus one for each slash passed: 3
                    // digits give position 4, as in "12/3", and 4 or more digits add two.
                    int sel = cl;
                    for (int i = 2; i <= cl && i < 6; i += 2) {
                        sel++;
                    }
                    //Fix for pressing delete next to a forward slash
                    if (clean.equals(cleanC)) sel--;
                    String tmp;
                    if (clean.length() < 8) {
                        // With fewer than 8 digits the rest of the template is appended: "123"
                        // becomes "123MYYYY" and then "12/3M/YYYY".
                        tmp = LogMessageBuilder.builderOf(clean).append(format.substring(clean.length())).toString();
                    } else {
                        //This part makes sure that when we finish entering numbers
                        //the date is correct, fixing it otherwise
                        int day   = Integer.parseInt(clean.substring(0, 2));
                        int mon   = Integer.parseInt(clean.substring(2, 4));
                        int year  = Integer.parseInt(clean.substring(4, 8));

                        // Month is clamped to 1–12 and year to 1900–this year. Digits after the eighth
                        // are ignored. For example, "15131850" becomes "15/12/1900".
                        if (mon < 1) {
                            mon = 1;
                        } else if (mon > 12) {
                            mon = 12;
                        }
                        // The day is set to 1 before the month changes, so a leftover day such as
                        // 31 cannot roll the calendar into the next month and distort
                        // getActualMaximum.
                        calendar.set(Calendar.DATE, 1);
                        calendar.set(Calendar.MONTH, mon - 1);
                        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                        if (year < 1900) {
                            year = 1900;
                        } else if (year > currentYear) {
                            year = currentYear;
                        }
                        calendar.set(Calendar.YEAR, year);
                        // The day is capped at the month's length for that year: "31022020" gives
                        // month 2 of 2020 with at most 29 days, so "29/02/2020".
                        day = (day > calendar.getActualMaximum(Calendar.DATE)) ? calendar.getActualMaximum(Calendar.DATE) : day;
                        tmp = String.format("%02d%02d%02d", day, mon, year);
                    }

                    tmp = String.format("%s/%s/%s", tmp.substring(0, 2), tmp.substring(2, 4),
                            tmp.substring(4, 8));
                    // sel can be -1 when there are no digits and the digits are unchanged; it is
                    // raised to 0 and later capped at the text length.
                    sel = sel < 0 ? 0 : sel;
                    text = tmp;
                    // This setText calls onTextChanged again, but text already equals the new
                    // value, so the guard at the top ends that call.
                    edtBirthday.setText(text);
                    edtBirthday.setSelection(sel < text.length() ? sel : text.length());

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }

    /**
     * Stores the picked date in the fragment calendar and shows it in tvBirthday; monthOfYear is
     * zero-based, like Calendar.MONTH.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calendar.set(Calendar.DATE, dayOfMonth);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.YEAR, year);
            tvBirthday.setTextColor(ContextCompat.getColor(getActivity(), R.color.tv_black));
            tvBirthday.setText(StringUtils.formatDate(calendar.getTime()));
        }
    };

    @OnClick(R.id.btnBack)
    void onClickBack() {
        // Leaves the profile screen by finishing the host activity.
        getActivity().finish();
    }

    @OnClick(R.id.tvBirthday)
    void onClickBirthday() {
        final Calendar calendar = Calendar.getInstance();
        int            year, month, day;
        // Opens on today while tvBirthday is empty, otherwise on the date last picked.
        if (LogMessageBuilder.isTextEmpty(tvBirthday)) {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            year = this.calendar.get(Calendar.YEAR);
            month = this.calendar.get(Calendar.MONTH);
            day = this.calendar.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, dateSetListener, year, month, day);
        // The maximum is one second before now, so no future date can be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        datePickerDialog.setTitle(getResources().getString(R.string.date_year));
        datePickerDialog.show();
    }

    @OnClick(R.id.llFullName)
    void onLlFullNameClicked() {
        // Tapping a row moves focus to the field inside it; the next four handlers do the same for
        // their rows.
        edtFullName.requestFocus();
    }

    @OnClick(R.id.llCMND)
    void onLlCMNDClicked() {
        edtCMND.requestFocus();
    }

    @OnClick(R.id.llIdTheBHXH)
    void onClickBHXH() {
        edtBHXH.requestFocus();
    }

    @OnClick(R.id.llPhone)
    void onLlPhoneClicked() {
        edtPhone.requestFocus();
    }

    @OnClick(R.id.llEmail)
    void onLlEmailClicked() {
        edtEmail.requestFocus();
    }

    @OnClick(R.id.cbCamKet)
    void onCbCamKetClicked() {
        // The checkbox has already toggled when this runs, so isChecked is the new state; the
        // update button is enabled only while it is checked.
        if (!cbCamKet.isChecked()) {
            btnUpdate.setEnabled(false);
            btnUpdate.setBackground(getResources().getDrawable(R.drawable.selector_btn_login_gray));
        } else {
            btnUpdate.setEnabled(true);
            btnUpdate.setBackground(getResources().getDrawable(R.drawable.selector_btn_login));
        }
    }

    @OnClick(R.id.btnUpdate)
    void onBtnUpdateClicked() {
        boolean isValid = false;
        // The network check is skipped when the fragment is detached; when the token has expired
        // the click does nothing further.
        if (getActivity() == null || StringUtils.isNetworkAvailable(getActivity())) {
            if (!StringUtils.isTokenExpired()) {
                fullName = LogMessageBuilder.getTextValue(edtFullName);
                idCard = LogMessageBuilder.getTextValue(edtCMND);
                bhxhNumber = LogMessageBuilder.getTextValue(edtBHXH);
                birthday = LogMessageBuilder.getTextValue(edtBirthday);
                houseNumber = LogMessageBuilder.getTextValue(edtSoNha);
                // The phone comes from the stored user, not from edtPhone, which shows the masked
                // number.
                phone = user.getPhone_number();
                email = LogMessageBuilder.getTextValue(edtEmail);
                country = spinnerNationality.getSelectedItem().toString();
                // If neither button is checked, gender keeps whatever value an earlier click left
                // in the field.
                if (rbMale.isChecked()) {
                    gender = rbMale.getText().toString();
                }
                if (rbFemale.isChecked()) {
                    gender = rbFemale.getText().toString();
                }
                // Checks run in this order, and the first failure shows a message, sometimes
                // focuses its field, and leaves isValid false.
                if (StringUtils.isEmpty(fullName)) {
                    edtFullName.requestFocus();
                    Toast.makeText(getActivity(), getResources().getString(R.string.full_name_notnull), Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(idCard)) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.idCard_passport_notnull), Toast.LENGTH_SHORT).show();
                    edtCMND.requestFocus();
                } else if (StringUtils.isEmpty(birthday)) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.birthday_notnull), Toast.LENGTH_SHORT).show();
                    edtBirthday.requestFocus();
                } else if (!StringUtils.isValidBirthday(birthday)) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.birthday_invalid_warning), Toast.LENGTH_SHORT).show();
                    edtBirthday.requestFocus();
                } else if (StringUtils.isFutureDate(birthday)) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.birthday_greater_today_warning), Toast.LENGTH_SHORT).show();
                    edtBirthday.requestFocus();
                } else if (StringUtils.isEmpty(gender)) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.unselect_gender), Toast.LENGTH_SHORT).show();
                } else {
                    // A location level counts as unset only when its spinner is at position 0 and
                    // the selected item's ID is "0".
                    if (provinceSpn.getSelectedItemPosition() == 0 && selectedProvince.getID().equals("0")) {
                        Toast.makeText(getActivity(), R.string.tinhthanh_notnull, Toast.LENGTH_SHORT).show();
                    } else if (districtSpn.getSelectedItemPosition() == 0 && selectedDistrict.getID().equals("0")) {
                        Toast.makeText(getActivity(), R.string.quanhuyen_notnull, Toast.LENGTH_SHORT).show();
                    } else if (villageSpn.getSelectedItemPosition() == 0 && selectedVillage.getID().equals("0")) {
                        Toast.makeText(getActivity(), R.string.xaphuong_notnull, Toast.LENGTH_SHORT).show();
                    } else if (StringUtils.isEmpty(phone)) {
                        edtPhone.requestFocus();
                        Toast.makeText(getActivity(), getResources().getString(R.string.phone_notnull), Toast.LENGTH_SHORT).show();
                    } else if (!StringUtils.isEmpty(phone) && !StringUtils.isValidPhone(phone)) {
                        edtPhone.requestFocus();
                        Toast.makeText(getActivity(), getResources().getString(R.string.phone_notmatch), Toast.LENGTH_SHORT).show();
                    } else if (!StringUtils.isEmpty(email) && !StringUtils.isValidEmail(email)) {
                        edtEmail.requestFocus();
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.email_notvalid), Toast.LENGTH_SHORT).show();
                    } else if (!cbCamKet.isChecked()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.toast_cam_ket), Toast.LENGTH_SHORT).show();
                    } else {
                        isValid = true;
                    }
                }
                if (isValid) {
                    try {
                        UpdateInformationParam param = new UpdateInformationParam();
                        param.setPhone_number(phone);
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
                        param.setEmail(email);
                        param.setThe_bhxh(bhxhNumber);
                        if (!StringUtils.isEmpty(houseNumber)) {
                            // The address runs from the smallest unit to the largest, for example
                            // "5, V, D, P", with the house number left out when empty.
                            address = houseNumber + ", " + selectedVillage.getName() + ", " + selectedDistrict.getName() + ", " + selectedProvince.getName();
                        } else {
                            address = selectedVillage.getName() + ", " + selectedDistrict.getName() + ", " + selectedProvince.getName();
                        }
                        param.setAddress(address);
                        param.setCmt(idCard);
                        if (getActivity() != null) {
                            // The loading dialog is shown on the UI thread before the worker
                            // thread starts.
                            getActivity().runOnUiThread(() -> showLoading());
                        }
                        // The network call runs on a new thread so it does not block the main
                        // thread; its result comes back through handleUpdateResult.
                        new Thread(() -> handleUpdateResult(param)).start();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        } else {
            Toast.makeText(getActivity(),
                    R.string.no_connection, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Runs on a worker thread. If the fragment is detached when the request returns, getActivity()
     * is null and the result is dropped. Exceptions are printed and reported as a failed result.
     */
    public void handleUpdateResult(UpdateInformationParam param) {
        try {
            boolean result = NCoviApiUtils.postCapNhatThongTin2(getActivity(), param);
            if (getActivity() != null) {
                // UpdateProfileTask receives this fragment and the result and runs on the UI
                // thread.
                getActivity().runOnUiThread(new UpdateProfileTask(this, result));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            if (getActivity() != null) {
                getActivity().runOnUiThread(new UpdateProfileTask(this, false));
            }
        }
    }

    @OnClick(R.id.btnLogout)
    void onBtnLogoutClicked() {
        // Asks for confirmation first; LogoutCallback gets this fragment to act on the answer.
        RetrofitHelper.showAcceptNoDialog(getActivity(), getResources().getString(R.string.title_request_permission),
                getResources().getString(R.string.ask_logout),
                new LogoutCallback(this));

    }

    /**
     * Writes SHOW=true to the private "AUTO_SHOW_POPUP" preferences with commit, which writes
     * synchronously; the fragment must be attached, since getContext supplies the preferences.
     */
    public static void saveAutoShowPopup(ProfileFragment profileFragment) {
        SharedPreferences.Editor editor = profileFragment.getContext().getSharedPreferences("AUTO_SHOW_POPUP", Context.MODE_PRIVATE).edit();
        editor.putBoolean("SHOW", true);
        editor.commit();
    }

    public void showLoading() {
        // The dialog is created on the first call and reused afterwards; callers reach this
        // through runOnUiThread, since it touches UI.
        if (this.loadingDialog == null) {
            this.loadingDialog = new ProgressDialog(this.getContext(), ProgressDialog.THEME_HOLO_DARK);
            this.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.loadingDialog.setTitle("");
            this.loadingDialog.setMessage(getString(R.string.text_loading));
            this.loadingDialog.setIndeterminate(true);
            this.loadingDialog.setCanceledOnTouchOutside(false);
        }
        this.loadingDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and click listeners set up in onCreateView; later code that
        // touches those fields before the next onCreateView gets null.
        unbinder.unbind();
    }
}

/*
 * Shows a form for personal details and prefills it from stored data. onCreateView inflates the
 * layout, binds the views, and loads the cached user along with the cached province, district and
 * village lists. It then builds three cascading spinners, and each list it builds gets a hint
 * entry with ID "0" at index 0. The form is filled from a saved ThongTinCaNhanParam when one
 * exists, otherwise from the stored UserDTO. Each address level is matched by ID first, with the
 * name as fallback, before the next level's list is derived from that selection. Checking and
 * submission happen in the view binder's continue handler, which reads the public fields here and
 * calls showBhxhDialog when no insurance number was entered.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telviren.innovation.covid19vnpt.activity.WebViewActivity;
import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.covid19vnpt.model.param.ThongTinCaNhanParam;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.ncovi.R;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import app.ui.adapter.DataObjectSpinnerAdapter;
import covid.param.PersonInfoBody;
import app.follow.handlers.DataObjectNameComparator;
import app.follow.handlers.ProvinceSelectionListener;
import app.follow.handlers.DistrictSelectionListener;
import app.follow.handlers.VillageSelectionListener;
import app.follow.handlers.PlaceNameComparator;
import app.follow.handlers.AddressNameComparator;
import app.follow.handlers.PersonNameComparator;
import app.follow.handlers.PersonNameSorter;
import app.util.StringUtils;
import app.model.gson.NCoviApiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

/**
 * Fields are public so the view binder can read and write them directly.
 */
public class ThongTinCaNhanFragment extends Fragment {
    @BindView(R.id.edtSoNhaInVN)
    public EditText edtSoNhaInVN;
    @BindView(R.id.edtSoTheBHXH)
    public EditText edtSoTheBHXH;
    @BindView(R.id.provinceSpn)
    public Spinner provinceSpn;
    @BindView(R.id.districtSpn)
    public Spinner districtSpn;
    @BindView(R.id.villageSpn)
    public Spinner villageSpn;
    @BindView(R.id.edtFullName)
    public EditText edtFullName;
    @BindView(R.id.edtCMND)
    public EditText edtCMND;
    @BindView(R.id.tvBirthday)
    public TextView tvBirthday;
    @BindView(R.id.rbMale)
    public RadioButton rbMale;
    @BindView(R.id.rbFemale)
    public RadioButton rbFemale;
    @BindView(R.id.countrySpn)
    public Spinner countrySpn;
    @BindView(R.id.edtPhone)
    public EditText edtPhone;
    @BindView(R.id.edtEmail)
    public EditText edtEmail;
    @BindView(R.id.edtBirthday)
    public EditText edtBirthday;
    @BindView(R.id.lnlKhaiBaoThongTin)
    public LinearLayout lnlKhaiBaoThongTin;

    /**
     * Working copies of the form values, which start as empty strings. The continue handler
     * refills them just before its checks.
     */
    public String fullName = "", birthday = "", cmnd = "", soTheBhxh = "", gender = "", country = "", address = "",
            phone = "", email = "", soNha = "";
    public ArrayList<String> countries;
    /**
     * districts and villages hold only the children of the current selection plus the hint entry.
     * allDistricts and allVillages keep the full cached lists that they are filtered from.
     */
    public ArrayList<DataObject> districts = new ArrayList<>();
    public ArrayList<DataObject> provinces = new ArrayList<>();
    public ArrayList<DataObject> villages = new ArrayList<>();
    public ArrayList<DataObject> allDistricts = new ArrayList<>();
    public ArrayList<DataObject> allVillages = new ArrayList<>();
    /**
     * Current selection at each address level. The continue handler reads their names and IDs, so
     * they must stay non-null.
     */
    public DataObject province = new DataObject();
    public DataObject district = new DataObject();
    public DataObject village = new DataObject();
    public DataObjectSpinnerAdapter villageAdapter;
    public DataObjectSpinnerAdapter districtAdapter;
    public ProgressDialog progressDialog;
    public Unbinder unbinder;
    /**
     * Last date chosen in the date picker. The binder's birthday handler starts the picker from it
     * when tvBirthday shows a date.
     */
    public Calendar calendar = Calendar.getInstance();
    public ThongTinCaNhanParam param;
    public UserDTO user = new UserDTO();
    public boolean initialized = true;

    public static void showBhxhDialogFor(ThongTinCaNhanFragment thongTinCaNhanFragment, Context context, ThongTinCaNhanParam thongTinCaNhanParam) {
        thongTinCaNhanFragment.showBhxhDialog(context, thongTinCaNhanParam);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle.
        int someInt = getArguments().getInt("someInt", 0);
        String someTitle = getArguments().getString("someTitle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Create or inflate the Fragments layout
        View view = inflater
                .inflate(R.layout.fragment_khai_bao_y_te_step_1, container, false);

        // This must run before any view field is used below. The returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        user = NCoviApiUtils.getUser(getActivity());
        provinces = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_PROVINCE");
        allDistricts = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_DISTRICT");
        allVillages = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_VILLAGE");
        // Provinces are sorted before the hint entry is inserted, so the hint stays at index 0
        // whatever its text.
        Collections.sort(provinces, new DataObjectNameComparator(this));
        DataObject dataObject = new DataObject();
        dataObject.setName(getResources().getString(R.string.hint_select_city));
        dataObject.setID("0");
        provinces.add(0, dataObject);
        DataObjectSpinnerAdapter adapterProvince = new DataObjectSpinnerAdapter(getActivity(), provinces);
        provinceSpn.setAdapter(adapterProvince);
        provinceSpn.setOnItemSelectedListener(new ProvinceSelectionListener(this));
        districtSpn.setOnItemSelectedListener(new DistrictSelectionListener(this));
        villageSpn.setOnItemSelectedListener(new VillageSelectionListener(this));
        lnlKhaiBaoThongTin.setVisibility(View.GONE);
        countries = StringUtils.getCountries(getActivity());
        ArrayAdapter<String> countriesAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_simple_spinner, R.id.text, countries);
        countrySpn.setAdapter(countriesAdapter);
        // Selecting Việt Nam here makes it the default. The prefill below changes it only when a
        // stored country matches an entry exactly.
        selectVietnam();
        // custom edText birthday
        edtBirthday.addTextChangedListener(new TextWatcher() {
            // lastText holds the last text this watcher wrote. The setText call below fires the
            // watcher again, and this lets that call be recognized and skipped instead of looping.
            private String lastText = "";
            // Placeholder letters pad the missing digits. The digit-only regex strips them again
            // on the next change.
            private String datePattern = "DDMMYYYY";
            private Calendar calendar = Calendar.getInstance();

            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                if (!cs.toString().equals(lastText)) {
                    // The regex removes every non-digit, including slashes, dots and the
                    // placeholder letters, leaving only the typed digits.
                    String ddmmyyyy = cs.toString().replaceAll("[^\\d.]|\\.", "");
                    String textOld = lastText.replaceAll("[^\\d.]|\\.", "");
                    // cp becomes the caret position: one place per digit plus one per slash
                    // already passed, with slashes counted after the 2nd and 4th digit. For "123"
                    // the loop adds one at i=2, giving 4, which puts the caret after the 3 in
                    // "12/3M/YYYY".
                    int cp = ddmmyyyy.length();
                    for (int i = 2; i <= ddmmyyyy.length() && i < 6; i += 2) {
                        cp++;
                    }
                    // When the digits did not change, for example after a slash was deleted, the
                    // caret steps back one place.
                    if (ddmmyyyy.equals(textOld))
                        cp--;
                    // Fewer than eight digits are padded from the matching position of
                    // datePattern, so "1203" becomes "1203YYYY" and then "12/03/YYYY".
                    if (ddmmyyyy.length() < 8) {
                        ddmmyyyy += datePattern.substring(ddmmyyyy.length());
                    } else {
                        // With eight or more digits, only the first eight are parsed, so any extra
                        // typed digits are dropped.
                        int dd = Integer.parseInt(ddmmyyyy.substring(0, 2));
                        int mm = Integer.parseInt(ddmmyyyy.substring(2, 4));
                        int yyyy = Integer.parseInt(ddmmyyyy.substring(4, 8));
                        // Month is clamped to 1..12 and the year to 1900..this year. The day is then
                        // capped at that month's last day. For example "31022019" becomes
                        // "28022019". A day of 00 is kept as is.
                        if (mm < 1)
                            mm = 1;
                        else if (mm > 12)
                            mm = 12;
                        // The day is set to 1 before the month and year. This stops the calendar's
                        // current day from rolling into the next month, so getActualMaximum
                        // reports the intended month.
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        calendar.set(Calendar.MONTH, mm - 1);
                        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                        if (yyyy < 1900)
                            yyyy = 1900;
                        else if (yyyy > currentYear)
                            yyyy = currentYear;
                        calendar.set(Calendar.YEAR, yyyy);
                        dd = dd > calendar.getActualMaximum(Calendar.DAY_OF_MONTH) ? calendar.getActualMaximum(Calendar.DAY_OF_MONTH) : dd;
                        ddmmyyyy = String.format("%02d%02d%02d", dd, mm, yyyy);
                    }
                    // At this point ddmmyyyy has exactly eight characters, so the slashes always
                    // land after the day and after the month.
                    ddmmyyyy = String.format("%s/%s/%s", ddmmyyyy.substring(0, 2), ddmmyyyy.substring(2, 4), ddmmyyyy.substring(4, 8));
                    cp = cp < 0 ? 0 : cp;
                    lastText = ddmmyyyy;
                    edtBirthday.setText(ddmmyyyy);
                    // The caret is clamped to the text length, which is 10 with the slashes.
                    edtBirthday.setSelection(cp < lastText.length() ? cp : lastText.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A saved param takes priority over the user profile, and only one of the two sources
        // prefills the form.
        param = NCoviApiUtils.getThongTinCaNhanUser(getActivity());
        if (param != null) {
            if (!StringUtils.isEmpty(param.getFull_name())) {
                edtFullName.setText(param.getFull_name());
            }
            if (!StringUtils.isEmpty(param.getCmt())) {
                edtCMND.setText(param.getCmt());
            }
            if (!StringUtils.isEmpty(param.getSoTheBHYT())) {
                edtSoTheBHXH.setText(param.getSoTheBHYT());
            }
            if (!StringUtils.isEmpty(param.getBirthday())) {
                edtBirthday.setText(param.getBirthday());
            }
            if (!StringUtils.isEmpty(param.getGender())) {
                // Gender matches the Vietnamese or English label, ignoring case. Any other value
                // leaves both buttons unchecked.
                if (param.getGender().equalsIgnoreCase("Nam") || param.getGender().equalsIgnoreCase("Male")) {
                    rbMale.setChecked(true);
                } else if (param.getGender().equalsIgnoreCase("Nữ") || param.getGender().equalsIgnoreCase("Female")) {
                    rbFemale.setChecked(true);
                }
            }

            if (!StringUtils.isEmpty(param.getCountry())) {
                for (int i = 0; i < countries.size(); i++) {
                    String ct = countries.get(i);
                    if (param.getCountry().equals(ct)) {
                        countrySpn.setSelection(i);
                        break;
                    }
                }
            }
            // The province is matched by ID first, and the city name is used only when no ID was
            // saved. Entries with an empty ID or name are skipped. If nothing matches, the
            // selection stays on the hint.
            if (!StringUtils.isEmpty(param.getTinh_tp_id())) {
                for (int i = 0; i < provinces.size(); i++) {
                    String id = provinces.get(i).getID();
                    if (StringUtils.isEmpty(id)) {
                        continue;
                    }
                    if (param.getTinh_tp_id().equals(id)) {
                        provinceSpn.setSelection(i);
                        break;
                    }
                }
            } else if (!StringUtils.isEmpty(param.getCity())) {
                for (int i = 0; i < provinces.size(); i++) {
                    String name = provinces.get(i).getName();
                    if (StringUtils.isEmpty(name)) {
                        continue;
                    }
                    if (param.getCity().equals(name)) {
                        provinceSpn.setSelection(i);
                        break;
                    }
                }
            }
            // The district list is rebuilt from whatever province is now selected, which may be
            // the hint. In that case ID "0" is passed to getChildrenOf like any other ID.
            province = (DataObject) provinceSpn.getSelectedItem();
            districts = RetrofitHelper.getChildrenOf(province.getID(), allDistricts);
            Collections.sort(districts, new PersonNameComparator(this));
            DataObject dataObjectDistrict = new DataObject();
            dataObjectDistrict.setName(getResources().getString(R.string.hint_select_quanhuyen));
            dataObjectDistrict.setID("0");
            districts.add(0, dataObjectDistrict);
            districtAdapter = new DataObjectSpinnerAdapter(getActivity(), districts);
            // The adapter is set before matching, so the loop index i refers to the same position
            // as in the adapter, hint included.
            districtSpn.setAdapter(districtAdapter);
            if (!StringUtils.isEmpty(param.getQuan_huyen_id())) {
                if (districts != null) {
                    for (int i = 0; i < districts.size(); i++) {
                        String id = districts.get(i).getID();
                        if (StringUtils.isEmpty(id)) {
                            continue;
                        }
                        // District and village IDs are compared ignoring case, unlike province IDs
                        // in this branch.
                        if (param.getQuan_huyen_id().equalsIgnoreCase(id)) {
                            districtSpn.setSelection(i);
                            break;
                        }
                    }
                }
            } else {
                if (!StringUtils.isEmpty(param.getHuyen()) && districts != null) {
                    for (int i = 0; i < districts.size(); i++) {
                        String name = districts.get(i).getName();
                        if (StringUtils.isEmpty(name)) {
                            continue;
                        }
                        if (param.getHuyen().equalsIgnoreCase(name)) {
                            districtSpn.setSelection(i);
                            break;
                        }
                    }
                }
            }
            district = (DataObject) districtSpn.getSelectedItem();
            villages = RetrofitHelper.getChildrenOf(district.getID(), allVillages);
            Collections.sort(villages, new PersonNameSorter(this));
            DataObject dataObjectVillage = new DataObject();
            dataObjectVillage.setName(getResources().getString(R.string.hint_select_xaphuong));
            dataObjectVillage.setID("0");
            villages.add(0, dataObjectVillage);
            villageAdapter = new DataObjectSpinnerAdapter(getActivity(), villages);
            villageSpn.setAdapter(villageAdapter);
            if (!StringUtils.isEmpty(param.getXa_phuong_id())) {
                if (villages != null) {
                    for (int i = 0; i < villages.size(); i++) {
                        String id = villages.get(i).getID();
                        if (StringUtils.isEmpty(id)) {
                            continue;
                        }
                        if (param.getXa_phuong_id().equalsIgnoreCase(id)) {
                            villageSpn.setSelection(i);
                            break;
                        }
                    }
                }
            } else {
                if (!StringUtils.isEmpty(param.getXa()) && villages != null) {
                    for (int i = 0; i < villages.size(); i++) {
                        String name = villages.get(i).getName();
                        if (StringUtils.isEmpty(name)) {
                            continue;
                        }
                        if (param.getXa().equalsIgnoreCase(name)) {
                            villageSpn.setSelection(i);
                            break;
                        }
                    }
                }
            }
            // village is read back from the spinner, so it holds the hint entry when no match was
            // found.
            village = (DataObject) villageSpn.getSelectedItem();
            if (!StringUtils.isEmpty(param.getSo_nha())) {
                edtSoNhaInVN.setText(param.getSo_nha());
            }
            if (!StringUtils.isEmpty(param.getPhone_number())) {
                edtPhone.setText(param.getPhone_number());
            }
            if (!StringUtils.isEmpty(param.getEmail())) {
                edtEmail.setText(param.getEmail());
            }
        } else {
            // The profile branch uses the postcode fields as IDs for each level and otherwise
            // follows the param branch. A null user leaves the form at its defaults, and the
            // address lists stay as initialised.
            if (user != null) {
                if (!StringUtils.isEmpty(user.getFull_name())) {
                    edtFullName.setText(user.getFull_name());
                }
                if (!StringUtils.isEmpty(user.getId_card())) {
                    edtCMND.setText(user.getId_card());
                }
                if (!StringUtils.isEmpty(user.getId_bhxh())) {
                    edtSoTheBHXH.setText(user.getId_bhxh());
                }

                if (!StringUtils.isEmpty(user.getBirthday())) {
                    edtBirthday.setText(user.getBirthday());
                }
                if (!StringUtils.isEmpty(user.getGender())) {
                    if (user.getGender().equalsIgnoreCase("Nam") || user.getGender().equalsIgnoreCase("Male")) {
                        rbMale.setChecked(true);
                    } else if (user.getGender().equalsIgnoreCase("Nữ") || user.getGender().equalsIgnoreCase("Female")) {
                        rbFemale.setChecked(true);
                    }
                }
                if (!StringUtils.isEmpty(user.getCountry())) {
                    for (int i = 0; i < countries.size(); i++) {
                        String ct = countries.get(i);
                        if (user.getCountry().equals(ct)) {
                            countrySpn.setSelection(i);
                            break;
                        }
                    }
                }
                if (!StringUtils.isEmpty(user.getPostCodeCity())) {
                    if (provinces != null) {
                        for (int i = 0; i < provinces.size(); i++) {
                            String id = provinces.get(i).getID();
                            if (StringUtils.isEmpty(id)) {
                                continue;
                            }
                            if (user.getPostCodeCity().equalsIgnoreCase(id)) {
                                provinceSpn.setSelection(i);
                                break;
                            }
                        }
                    }
                } else {
                    if (!StringUtils.isEmpty(user.getCity()) && provinces != null) {
                        for (int i = 0; i < provinces.size(); i++) {
                            String name = provinces.get(i).getName();
                            if (StringUtils.isEmpty(name)) {
                                continue;
                            }
                            if (user.getCity().equalsIgnoreCase(name)) {
                                provinceSpn.setSelection(i);
                                break;
                            }
                        }
                    }
                }
                province = (DataObject) provinceSpn.getSelectedItem();
                //District
                districts = RetrofitHelper.getChildrenOf(province.getID(), allDistricts);
                Collections.sort(districts, new PlaceNameComparator(this));
                DataObject dataObjectDistricts = new DataObject();
                dataObjectDistricts.setName(getResources().getString(R.string.hint_select_quanhuyen));
                dataObjectDistricts.setID("0");
                districts.add(0, dataObjectDistricts);
                districtAdapter = new DataObjectSpinnerAdapter(getActivity(), districts);
                districtSpn.setAdapter(districtAdapter);
                if (!StringUtils.isEmpty(user.getPostCodeDistrict())) {
                    if (districts != null) {
                        for (int i = 0; i < districts.size(); i++) {
                            String id = districts.get(i).getID();
                            if (StringUtils.isEmpty(id)) {
                                continue;
                            }
                            if (user.getPostCodeDistrict().equalsIgnoreCase(id)) {
                                districtSpn.setSelection(i);
                                break;
                            }
                        }
                    }
                } else {
                    if (!StringUtils.isEmpty(user.getHuyen()) && districts != null) {
                        for (int i = 0; i < districts.size(); i++) {
                            String name = districts.get(i).getName();
                            if (StringUtils.isEmpty(name)) {
                                continue;
                            }
                            if (user.getHuyen().equalsIgnoreCase(name)) {
                                districtSpn.setSelection(i);
                                break;
                            }
                        }
                    }
                }
                district = (DataObject) districtSpn.getSelectedItem();
                //Villages
                villages = RetrofitHelper.getChildrenOf(district.getID(), allVillages);
                Collections.sort(villages, new AddressNameComparator(this));
                DataObject dataObjectVillages = new DataObject();
                dataObjectVillages.setName(getResources().getString(R.string.hint_select_xaphuong));
                // setID after add still takes effect, since the list holds the same object.
                villages.add(0, dataObjectVillages);
                dataObjectVillages.setID("0");
                villageAdapter = new DataObjectSpinnerAdapter(getActivity(), villages);
                villageSpn.setAdapter(villageAdapter);
                if (!StringUtils.isEmpty(user.getPostCodeVillage())) {
                    if (villages != null) {
                        for (int i = 0; i < villages.size(); i++) {
                            String id = villages.get(i).getID();
                            if (StringUtils.isEmpty(id)) {
                                continue;
                            }
                            if (id.equals(user.getPostCodeVillage())) {
                                villageSpn.setSelection(i);
                                break;
                            }
                        }
                    }
                } else {
                    if (!StringUtils.isEmpty(user.getXa()) && villages != null) {
                        for (int i = 0; i < villages.size(); i++) {
                            String name = villages.get(i).getName();
                            if (StringUtils.isEmpty(name)) {
                                continue;
                            }
                            if (user.getXa().equalsIgnoreCase(name)) {
                                villageSpn.setSelection(i);
                                break;
                            }
                        }
                    }
                }
                village = (DataObject) villageSpn.getSelectedItem();
                if (!StringUtils.isEmpty(user.getSoNha())) {
                    edtSoNhaInVN.setText(user.getSoNha());
                }
                if (!StringUtils.isEmpty(user.getPhone_number())) {
                    edtPhone.setText(user.getPhone_number());
                }
                if (!StringUtils.isEmpty(user.getEmail())) {
                    edtEmail.setText(user.getEmail());
                }
            }
        }
        return view;
    }

    /**
     * The dialog is created on the first call and reused afterwards; only show() runs every time.
     */
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext(), AlertDialog.THEME_HOLO_DARK);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("");
            progressDialog.setMessage(getString(R.string.text_loading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    /**
     * Asks how to proceed when no insurance number was entered. Its views come from
     * dialog_khai_bao_bhxh, so the ids looked up here belong to the dialog, not to the fragment's
     * layout.
     */
    public final void showBhxhDialog(final Context context, final ThongTinCaNhanParam thongTinCaNhanParam) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_khai_bao_bhxh);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the dialog layout's own background show without
            // the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView btnContinues = dialog.findViewById(R.id.btnContinues);
        RadioGroup rgKhaiBaoThongTin = dialog.findViewById(R.id.rgKhaiBaoThongTin);
        TextView tvTraCuuBHXH = dialog.findViewById(R.id.tvTraCuuBHXH);
        final RadioButton rbNhapSoBHXH = dialog.findViewById(R.id.rbNhapSoBHXH);
        final RadioButton rbMattherBHXH = dialog.findViewById(R.id.rbMattherBHXH);
        final RadioButton rbKoCoBHXH = dialog.findViewById(R.id.rbKoCoBHXH);
        final RadioButton rbSkipNotification = dialog.findViewById(R.id.rbSkipNotification);
        // Whichever of the four options is now checked, the other three are cleared, so at most
        // one stays checked.
        rgKhaiBaoThongTin.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rbNhapSoBHXH: {
                        rbKoCoBHXH.setChecked(false);
                        rbMattherBHXH.setChecked(false);
                        rbSkipNotification.setChecked(false);
                        break;
                    }
                    case R.id.rbMattherBHXH: {
                        rbKoCoBHXH.setChecked(false);
                        rbNhapSoBHXH.setChecked(false);
                        rbSkipNotification.setChecked(false);
                        break;
                    }
                    case R.id.rbKoCoBHXH: {
                        rbNhapSoBHXH.setChecked(false);
                        rbMattherBHXH.setChecked(false);
                        rbSkipNotification.setChecked(false);
                        break;
                    }
                    case R.id.rbSkipNotification: {
                        rbKoCoBHXH.setChecked(false);
                        rbNhapSoBHXH.setChecked(false);
                        rbMattherBHXH.setChecked(false);
                        break;
                    }
                }
            }
        });
        tvTraCuuBHXH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("KEY_TITLE", getString(R.string.tra_cuu_bhxh));
                    intent.putExtra("KEY_URL", "https://baohiemxahoi.gov.vn/tracuu/Pages/tra-cuu-ho-gia-dinh.aspx");
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        btnContinues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The network check is skipped when the fragment has no activity. Without a
                    // connection, the dialog stays open.
                    if (getActivity() != null && !StringUtils.isNetworkAvailable(getActivity())) {
                        Toast.makeText(getActivity(), R.string.no_connection, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Any option other than entering a number proceeds. The insurance number is
                    // blanked unless the skip option was picked, then the param is posted on the
                    // default EventBus as a PersonInfoBody. If no option is checked, neither
                    // branch runs and the dialog stays open.
                    if (rbKoCoBHXH.isChecked() || rbMattherBHXH.isChecked() || rbSkipNotification.isChecked()) {
                        if (!rbSkipNotification.isChecked()) {
                            thongTinCaNhanParam.setSoTheBHYT("");
                        }
                        EventBus.getDefault().post(new PersonInfoBody(thongTinCaNhanParam));
                        dialog.dismiss();
                    }
                    // Entering a number closes the dialog and puts focus on the insurance field,
                    // so the user can fill it in and press continue again.
                    if (rbNhapSoBHXH.isChecked()) {
                        dialog.dismiss();
                        edtSoTheBHXH.requestFocus();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Exact, case-sensitive match against the country names. If none matches, the spinner keeps
     * its current position.
     */
    public final void selectVietnam() {
        for (int i = 0; i < countries.size(); i++) {
            String ct = countries.get(i);
            if (ct.equals("Việt Nam")) {
                countrySpn.setSelection(i);
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners. This may run only once per created
        // view, because a second unbind throws.
        unbinder.unbind();
    }

    /**
     * Receives the DatePickerDialog result. monthOfYear is zero-based like Calendar.MONTH, so it
     * is stored unchanged. The formatted date goes to tvBirthday, and the calendar keeps the value
     * so the next opening starts there.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year,
                              int monthOfYear, int dayOfMonth) {
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.YEAR, year);
            tvBirthday.setTextColor(ContextCompat.getColor(getActivity(), R.color.tv_black));
            tvBirthday.setText(StringUtils.formatDate(calendar.getTime()));
        }
    };
}

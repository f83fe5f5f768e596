/*
 * Shows and fills the form for declaring a relative's personal details, then hands the user's
 * choice about the insurance number on through EventBus. onCreate reads the "index" and
 * "someTitle" arguments. onCreateView inflates and binds the layout, loads cached province,
 * district and village lists, puts a placeholder province with ID "0" first, wires the spinners,
 * the country list and a birthday input mask, and then calls fillForm. The binder's continue
 * handler reads the public string fields and the selected location objects. After it,
 * showInsuranceDialog lets the user decide how the card number is treated and posts a
 * PersonInfoBody carrying the param.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.telviren.innovation.covid19vnpt.model.param.ThongTinCaNhanParam;
import com.telviren.innovation.ncovi.R;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import app.ui.adapter.DataObjectSpinnerAdapter;
import app.model.gson.NCoviApiUtils;
import covid.param.PersonInfoBody;
import app.follow.handlers.DistrictSelectedListener;
import app.follow.handlers.RelativeProvinceSelectionListener;
import app.follow.handlers.RelativeNameComparator;
import app.follow.handlers.VillageSelectedListener;
import app.text.LogMessageBuilder;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class ThongTinCaNhanNguoiThanFragment extends Fragment {

    @BindView(R.id.edtSoNhaInVN) public EditText edtSoNhaInVN;
    @BindView(R.id.edtSoTheBHXH) public EditText edtSoTheBHXH;
    @BindView(R.id.edtFullName) public EditText edtFullName;
    @BindView(R.id.edtCMND) public EditText edtCMND;
    @BindView(R.id.tvBirthday) public TextView tvBirthday;
    @BindView(R.id.rbMale) public RadioButton rbMale;
    @BindView(R.id.rbFemale) public RadioButton rbFemale;
    @BindView(R.id.countrySpn) public Spinner countrySpn;
    @BindView(R.id.edtPhone) public EditText edtPhone;
    @BindView(R.id.edtEmail) public EditText edtEmail;
    @BindView(R.id.edtBirthday) public EditText edtBirthday;
    @BindView(R.id.lnlKhaiBaoThongTin) public LinearLayout lnlKhaiBaoThongTin;
    @BindView(R.id.edtMoiQuanHe) public EditText edtMoiQuanHe;
    @BindView(R.id.provinceSpn) public Spinner provinceSpn;
    @BindView(R.id.districtSpn) public Spinner districtSpn;
    @BindView(R.id.villageSpn) public Spinner villageSpn;

    /**
     * Set in onCreateView and used in onDestroyView to clear the bindings.
     */
    public Unbinder unbinder;
    public ArrayList<String> countries;
    public DataObjectSpinnerAdapter spinnerAdapter;

    /**
     * Created on the first showLoading call and reused after that.
     */
    public ProgressDialog loadingDialog;
    /**
     * Filled by the binder's continue handler from the inputs, and read back when the param is
     * built.
     */
    public String fullName = "";
    public String birthday = "";
    public String cmnd = "";
    public String soTheBHXH = "";
    public String gender = "";
    public String country = "";
    public String address = "";
    public String phone = "";
    public String email = "";
    public String soNhaInVN = "";
    public String moiQuanHe = "";
    public String title;
    /**
     * Picks which saved declaration fillForm loads; it comes from the "index" argument and
     * defaults to 0.
     */
    public int fragmentIndex = 0;

    public ThongTinCaNhanParam param;
    public ArrayList<DataObject> provinceItems = new ArrayList<>();
    public ArrayList<DataObject> provinces = new ArrayList<>();
    public ArrayList<DataObject> districtItems = new ArrayList<>();
    public ArrayList<DataObject> districts = new ArrayList<>();
    public ArrayList<DataObject> villages = new ArrayList<>();
    /**
     * Current location choices; the continue handler reads their IDs and names for validation and
     * for the address.
     */
    public DataObject selectedProvince = new DataObject();
    public DataObject selectedDistrict = new DataObject();
    public DataObject selectedVillage = new DataObject();
    /**
     * Holds the date chosen in the birthday picker, and is also where the picker reopens.
     */
    public final Calendar calendar = Calendar.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_khai_bao_y_te_nguoi_than_step_1, container, false);
        unbinder = ButterKnife.bind(this,view);

        // The declaration-type section stays hidden on this screen.
        lnlKhaiBaoThongTin.setVisibility(View.GONE);
        provinces = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_PROVINCE");
        districts = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_DISTRICT");
        villages = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_VILLAGE");

        // Sorting happens before the placeholder is inserted, so the placeholder always stays at
        // index 0, which is the position the continue handler's checks expect.
        Collections.sort(provinces, new RelativeNameComparator(this));
        DataObject dataObject = new DataObject();
        dataObject.setName(getResources().getString(R.string.hint_select_city));
        dataObject.setID("0");
        provinces.add(0, dataObject);
        DataObjectSpinnerAdapter adapter = new DataObjectSpinnerAdapter(getActivity(), provinces);
        provinceSpn.setAdapter(adapter);

        // Each listener receives the fragment so it can update the selected objects and the
        // dependent spinners.
        provinceSpn.setOnItemSelectedListener(new RelativeProvinceSelectionListener(this));
        districtSpn.setOnItemSelectedListener(new DistrictSelectedListener(this));
        villageSpn.setOnItemSelectedListener(new VillageSelectedListener(this));

        countries = StringUtils.getCountryList(getActivity());
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_simple_spinner, R.id.text, countries);
        countrySpn.setAdapter(countryAdapter);
        // Must run after the country adapter is set, because it selects by index in countries.
        selectDefaultCountry();

        edtBirthday.addTextChangedListener(new TextWatcher() {
            public String previousText = "";
            public String mask = "DDMMYYYY";
            public Calendar calendar = Calendar.getInstance();
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText below fires this callback again with the text just formatted; because
                // that text equals previousText, the call is skipped and no endless loop occurs.
                if (!s.toString().equals(previousText)) {
                    String valueOfEditText = "", valueOfEditTextPre = "";
                    // Only digits are kept, so slashes and leftover mask letters are dropped
                    // before the date is rebuilt.
                    if (s != null) valueOfEditText = s.toString().replaceAll("[^\\d.]|\\.", "");
                    if (previousText != null) valueOfEditTextPre = previousText.replaceAll("[^\\d.]|\\.", "");
                    // The cursor goes one place per digit plus one per slash passed. Example: two
                    // digits "12" give cp 3, which lands just after "12/".
                    int cp = valueOfEditText.length();
                    if (cp > 1) cp++;
                    if (cp > 3) cp++;
                    // When the digits did not change, as when a slash or mask letter was deleted,
                    // the cursor steps back by one.
                    if (valueOfEditText.equals(valueOfEditTextPre)) cp--;
                    String date = "";
                    if (valueOfEditText.length() < 8) {
                        // Missing digits are padded from the mask. Example: "12" becomes
                        // "12MMYYYY", which is shown as "12/MM/YYYY".
                        date = LogMessageBuilder.asBuilder(valueOfEditText).append(mask.substring(valueOfEditText.length())).toString();
                    } else {
                        // With eight or more digits, only the first eight are used, and the month
                        // is clamped to the range 1 to 12.
                        int day = Integer.parseInt(valueOfEditText.substring(0, 2));
                        int month = Integer.parseInt(valueOfEditText.substring(2, 4));
                        int year = Integer.parseInt(valueOfEditText.substring(4, 8));

                        if (month < 1) month = 1;
                        else if (month > 12) month = 12;
                        // The day is reset to 1 before the month changes, so a calendar sitting on
                        // the 31st cannot roll into the next month when set to February.
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        calendar.set(Calendar.MONTH, month - 1);

                        // The year is clamped between 1900 and the current year, so it always has
                        // four digits.
                        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                        if (year < 1900) year = 1900;
                        else if (year > currentYear) year = currentYear;
                        calendar.set(Calendar.YEAR, year);
                        // ^ first set year for the line below to work correctly
                        // with leap years - otherwise, date e.g. 29/02/2012
                        // would be automatically corrected to 28/02/2012

                        if (day > calendar.getActualMaximum(Calendar.DATE)) day = calendar.getActualMaximum(Calendar.DATE);
                        // Example: "31022020" gives day 31, and February 2020 has 29 days, so the
                        // result is "29022020", shown as "29/02/2020".
                        date = String.format("%02d%02d%02d", day, month, year);
                    }
                    date = String.format("%s/%s/%s", date.substring(0, 2), date.substring(2, 4), date.substring(4, 8));
                    if (cp < 0 ) cp = 0;
                    previousText = date;
                    edtBirthday.setText(date);
                    // The cursor is clamped to the length of the text, which is always ten
                    // characters here.
                    edtBirthday.setSelection(cp < previousText.length() ? cp : previousText.length());
                }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // A title in the arguments means a saved declaration should be loaded; otherwise the form
        // is reset to blanks.
        if (title != null) {
            fillForm(true);
        } else {
            fillForm(false);
        }

        return view;
    }

    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year,
                              int month, int day) {
            // The picker's zero-based month is stored as given, and the label turns black to mark
            // that a real date was chosen.
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.YEAR, year);
            tvBirthday.setTextColor(ContextCompat.getColor(getActivity(), R.color.tv_black));
            tvBirthday.setText(StringUtils.formatDate(calendar.getTime()));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present, as they are read without a null check.
        fragmentIndex = getArguments().getInt("index", 0);
        title = getArguments().getString("someTitle");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view bindings made in onCreateView.
        unbinder.unbind();
    }


    /**
     * Loads the saved param for fragmentIndex in both modes. With data, only non-empty saved
     * values overwrite the inputs; without data, the text inputs are blanked, male is checked and
     * the default country is chosen, while the location spinners are left as they are.
     */
    public final void fillForm(boolean hasData) {
        param = NCoviApiUtils.getThongTinToKhai(getActivity(), fragmentIndex);
        if (hasData) {
            if (param == null) return;
            if (!StringUtils.isEmpty(param.getName())) {
                edtFullName.setText(param.getName());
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
                // Gender matches either the Vietnamese or the English label, ignoring case; any
                // other value leaves both buttons unchecked.
                if (param.getGender().equalsIgnoreCase("Nam") || param.getGender().equalsIgnoreCase("Male")) {
                    rbMale.setChecked(true);
                } else if (param.getGender().equalsIgnoreCase("Nữ") || param.getGender().equalsIgnoreCase("Female")) {
                    rbFemale.setChecked(true);
                }
            }
            if (!StringUtils.isEmpty(param.getCountry())) {
                for (int i = 0; i < countries.size(); i++) {
                    String spinnerItem = countries.get(i);
                    if (param.getCountry().equals(spinnerItem)) {
                        countrySpn.setSelection(i);
                        break;
                    }
                }
            }

            // The province is matched by ID first, skipping entries with no ID, and by city name
            // only when no ID was saved.
            if (!StringUtils.isEmpty(param.getTinh_tp_id())) {
                for (int i = 0; i < provinces.size(); i++) {
                    DataObject dataObject = provinces.get(i);
                    String id = dataObject.getID();
                    if (!StringUtils.isEmpty(id)) {
                        if (param.getTinh_tp_id().equals(id)) {
                            provinceSpn.setSelection(i);
                            break;
                        }
                    }
                }
            } else if (!StringUtils.isEmpty(param.getCity())) {
                for (int i = 0; i < provinces.size(); i++) {
                    DataObject dataObject = provinces.get(i);
                    String name = dataObject.getName();
                    if (!StringUtils.isEmpty(name)) {
                        if (param.getCity().equals(name)) {
                            provinceSpn.setSelection(i);
                            break;
                        }
                    }
                }
            }

            // Copied from the spinner, so if no province matched this is whatever entry the
            // spinner already showed.
            selectedProvince = (DataObject) provinceSpn.getSelectedItem();



            if (!StringUtils.isEmpty(param.getSo_nha())) {
                edtSoNhaInVN.setText(param.getSo_nha());
            }

            if (!StringUtils.isEmpty(param.getPhone_number())) {
                edtPhone.setText(param.getPhone_number());
            }

            if (!StringUtils.isEmpty(param.getEmail())) {
                edtEmail.setText(param.getEmail());
            }

            if (!StringUtils.isEmpty(param.getMoi_quan_he())) {
                edtMoiQuanHe.setText(param.getMoi_quan_he());
            }


        } else {
            edtFullName.setText("");
            edtCMND.setText("");
            edtSoTheBHXH.setText("");
            edtBirthday.setText("");
            rbMale.setChecked(true);
            selectDefaultCountry();
            edtSoNhaInVN.setText("");
            edtPhone.setText("");
            edtEmail.setText("");
            edtMoiQuanHe.setText("");
        }
    }

    /**
     * Selects the first entry equal to the localized Vietnam name; if none matches, the current
     * selection stays.
     */
    public final void selectDefaultCountry() {
        for (int i = 0; i < countries.size(); i++) {
            String spinnerItem = countries.get(i);
            if (spinnerItem.equals(getString(R.string.vietnam_country))) {
                countrySpn.setSelection(i);
                break;
            }
        }
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_HOLO_DARK);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.setTitle("");
            loadingDialog.setMessage(getString(R.string.text_loading));
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    public static void openInsuranceDialog(ThongTinCaNhanNguoiThanFragment fragment, Context context, ThongTinCaNhanParam p) {
        fragment.showInsuranceDialog(context, p);
    }

    /**
     * Builds a dialog with four options about the insurance card; its continue button posts the
     * param or sends the user back to the card field.
     */
    public final void showInsuranceDialog(Context context, ThongTinCaNhanParam p) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_khai_bao_bhxh);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        TextView btnContinues = dialog.findViewById(R.id.btnContinues);
        RadioGroup rgKhaiBaoThongTin = dialog.findViewById(R.id.rgKhaiBaoThongTin);
        TextView tvTraCuuBHXH = dialog.findViewById(R.id.tvTraCuuBHXH);
        final RadioButton rbNhapSoBHXH = dialog.findViewById(R.id.rbNhapSoBHXH);
        final RadioButton rbMattherBHXH = dialog.findViewById(R.id.rbMattherBHXH);
        final RadioButton rbKoCoBHXH = dialog.findViewById(R.id.rbKoCoBHXH);
        final RadioButton rbSkipNotification = dialog.findViewById(R.id.rbSkipNotification);

        // Each case clears the other three buttons, so only the tapped option stays checked.
        rgKhaiBaoThongTin.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rbNhapSoBHXH:
                        rbKoCoBHXH.setChecked(false);
                        rbMattherBHXH.setChecked(false);
                        rbSkipNotification.setChecked(false);
                        break;
                    case R.id.rbKoCoBHXH:
                        rbNhapSoBHXH.setChecked(false);
                        rbMattherBHXH.setChecked(false);
                        rbSkipNotification.setChecked(false);
                        break;
                    case R.id.rbMattherBHXH:
                        rbNhapSoBHXH.setChecked(false);
                        rbKoCoBHXH.setChecked(false);
                        rbSkipNotification.setChecked(false);
                        break;
                    case R.id.rbSkipNotification:
                        rbNhapSoBHXH.setChecked(false);
                        rbKoCoBHXH.setChecked(false);
                        rbMattherBHXH.setChecked(false);
                        break;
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
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnContinues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Offline, a toast is shown and the dialog stays open, so the user can retry.
                    if (getActivity() != null && !StringUtils.isNetworkConnected(getActivity())) {
                        Toast.makeText(getActivity(), R.string.no_connection, Toast.LENGTH_SHORT).show();
                    } else {
                        // For the three options other than entering the number, the card number is
                        // cleared unless skip was chosen. The param is then posted as a
                        // PersonInfoBody and the dialog closes.
                        if (rbKoCoBHXH.isChecked() || rbMattherBHXH.isChecked() || rbSkipNotification.isChecked()) {
                            if (!rbSkipNotification.isChecked()) {
                                p.setSoTheBHYT("");
                            }
                            EventBus.getDefault().post(new PersonInfoBody(p));
                            dialog.dismiss();
                        }
                        // Entering the number closes the dialog and focuses the card field without
                        // posting anything; if no option is checked, the click does nothing.
                        if (rbNhapSoBHXH.isChecked()) {
                            ThongTinCaNhanNguoiThanFragment.this.edtSoTheBHXH.requestFocus();
                            dialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dialog.show();


    }
}

/*
 * Shows a form dialog that records a contact with a foreign person: name, contact place,
 * nationality, a province, district and village chosen through cascading spinners, a street
 * detail, a phone number and a detection time picked with a date picker and then a time picker.
 * onCreateDialog binds the views and loads the cached province, district and village lists. It
 * preselects the address from the stored user and then, if initialData is set, overrides the
 * fields from that record. The three select listeners share this fragment's public fields (the
 * filtered lists, the selected items and the initializing flag) to keep the spinners consistent as
 * the user changes choices. On Continue the input is validated and copied into a
 * TxNguoiNuocNgoaiVeVn with a joined address string, which is handed to listener before the dialog
 * is dismissed.
 */
package app.address.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.covid19vnpt.model.param.TxNguoiNuocNgoaiVeVn;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.ncovi.R;

import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import app.text.LogMessageBuilder;
import app.model.gson.NCoviApiUtils;
import app.ui.adapter.DataObjectSpinnerAdapter;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class ForeignContactDialog extends DialogFragment {
    /**
     * Values captured from the inputs when Continue is pressed; district, village and
     * addressDetail are later overwritten with separator-suffixed text to build the address.
     */
    public String fullName = "",
            location = "",
            timestamp = "",
            nationality = "",
            province = "",
            district = "",
            village = "" ,
            addressDetail = "";
    public String phone = "";
    public String detectionTimeText = "";


    public Spinner provinceSpinner,
            districtSpinner,
            villageSpinner,
            nationalitySpinner;
    public EditText fullNameInput,
            locationInput,
            addressDetailInput,
            phoneInput;
    public TextView ignoreButton,
            continueButton,
            timeInput;

    public ArrayList<DataObject> provinces = new ArrayList<>();
    public ArrayList<DataObject> filteredVillages = new ArrayList<>();
    public ArrayList<DataObject> allDistricts = new ArrayList<>();
    public ArrayList<DataObject> allVillages = new ArrayList<>();
    public ArrayList<DataObject> filteredDistricts = new ArrayList<>();
    /**
     * Holds the nationality strings shown by nationalitySpinner; the same list is searched to
     * select initialData's nationality.
     */
    public ArrayList<String> districtAdapterItems;
    /**
     * Stores the picked detection date and time; it seeds both pickers while timeInput has text.
     */
    public Calendar calendar = Calendar.getInstance();

    /**
     * Latest adapters on the district and village spinners, replaced by each rebuild in
     * updateDistrictSpinner, updateVillageSpinner and ProvinceSelectListener.
     */
    public DataObjectSpinnerAdapter districtAdapter,
            villageAdapter;
    /**
     * Current spinner choices kept in step by the select listeners; updateDistrictSpinner and
     * updateVillageSpinner filter by the IDs of selectedProvince and selectedDistrict.
     */
    public DataObject selectedProvince = new DataObject(),
            selectedDistrict = new DataObject(),
            selectedVillage = new DataObject();

    /**
     * Stays true until DistrictSelectListener receives its first selection; while it is true the
     * province and district listeners do not rebuild child lists, so the prefilled selections
     * survive the spinners' first callbacks.
     */
    public boolean initializing = true;
    /**
     * Set when the dialog was opened with initialData, and passed on through setEdited.
     */
    public boolean edited = false;

    public UserDTO currentUser = new UserDTO();

    /**
     * Receives the record on a valid submit; when it is null, Continue still validates but neither
     * reports nor dismisses.
     */
    public OnContactSubmitListener listener;
    /**
     * Record used to prefill the form; it is read only in onCreateDialog, so it must be assigned
     * before the dialog is created.
     */
    public TxNguoiNuocNgoaiVeVn initialData;

    /**
     * Shared by Continue, Ignore and the time field; switchOnView branches on the clicked view's
     * ID.
     */
    public View.OnClickListener clickListener = v -> {
        switchOnView(v.getId());
    };

    private void switchOnView(int id) {
        switch (id) {
            // Continue reads every input into the fields before validating, so the fields hold the
            // latest text even when validation fails.
            case R.id.btnContinue:
                fullName = LogMessageBuilder.textOf(fullNameInput);
                location = LogMessageBuilder.textOf(locationInput);
                // Position 0 leaves nationality unchanged, so it stays "" unless an earlier submit
                // set it.
                if (nationalitySpinner.getSelectedItemPosition() != 0)
                    nationality = nationalitySpinner.getSelectedItem().toString();

                detectionTimeText = timeInput.getText().toString().trim();
                Date date = StringUtils.parseDate(timeInput.getText()   .toString());
                // timestamp is the parsed time in whole seconds since the epoch, as a string; for
                // example 1,600,000,000,123 ms becomes "1600000000".
                timestamp = date.getTime()/1000 + "";
                phone = LogMessageBuilder.textOf(phoneInput);
                addressDetail = LogMessageBuilder.textOf(addressDetailInput);
                // Keeps the raw detail text for display, because addressDetail may get a ", "
                // suffix below.
                String addressDetailDisplay = LogMessageBuilder.textOf(addressDetailInput);

                String cityId = "";
                String districtId = "";
                String villageId = "";
                // At each level, the placeholder at position 0 with ID "0" maps to an empty name
                // and ID. A null selection, as with a spinner that has no adapter, leaves that ID
                // "" and the name field unchanged.
                selectedProvince = (DataObject) provinceSpinner.getSelectedItem();
                if (selectedProvince != null) {
                    if (provinceSpinner.getSelectedItemPosition() == 0 && selectedProvince.getID().equals("0")) {
                        province = "";
                        cityId = "";
                    } else {
                        province = selectedProvince.getName();
                        cityId = selectedProvince.getID();
                    }
                }

                selectedDistrict = (DataObject) districtSpinner.getSelectedItem();
                if (selectedDistrict != null) {
                    if (districtSpinner.getSelectedItemPosition() == 0 && selectedDistrict.getID().equals("0")) {
                        district = "";
                        districtId = "";
                    } else {
                        district = selectedDistrict.getName();
                        districtId = selectedDistrict.getID();
                    }
                }
                selectedVillage = (DataObject) villageSpinner.getSelectedItem();
                if (selectedVillage != null) {
                    if (villageSpinner.getSelectedItemPosition() == 0 && selectedVillage.getID().equals("0")) {
                        village = "";
                        villageId = "";
                    } else {
                        village = selectedVillage.getName();
                        villageId = selectedVillage.getID();
                    }
                }

                // Checks run in this order: name, empty phone, phone format. Only the first
                // failure gets focus and a toast.
                boolean isValidate = true;
                if (StringUtils.isEmpty(fullName)) {
                    fullNameInput.requestFocus();
                    Toast.makeText(getActivity(), getResources().getString(R.string.full_name_notnull), Toast.LENGTH_SHORT).show();
                    isValidate = false;
                } else if (StringUtils.isEmpty(phone)) {
                    phoneInput.requestFocus();
                    Toast.makeText(getActivity(), getResources().getString(R.string.phone_notnull), Toast.LENGTH_SHORT).show();
                    isValidate = false;
                } else if (!StringUtils.isEmpty(phone) && !StringUtils.isValidPhone(phone)) {
                    phoneInput.requestFocus();
                    Toast.makeText(getActivity(), getResources().getString(R.string.phone_notmatch), Toast.LENGTH_SHORT).show();
                    isValidate = false;
                }
                if (isValidate) {
                    // Name and ID fields are copied before the separators are added below, so they
                    // carry the plain names.
                    TxNguoiNuocNgoaiVeVn data = new TxNguoiNuocNgoaiVeVn();
                    data.setFullName(fullName);
                    data.setTinhTp(province);
                    data.setTinhTpId(cityId);
                    data.setQuanHuyen(district);
                    data.setQuanHuyenId(districtId);
                    data.setXaPhuong(village);
                    data.setXaPhuongId(villageId);
                    data.setPhoneNumber(phone);
                    data.setQuocgia(nationality);
                    data.setDiaDiem(location);
                    data.setThoiGian(timestamp);
                    data.setEdited(edited);
                    data.setTgPhatHienText(detectionTimeText);
                    data.setAddressDetailDisplay(addressDetailDisplay);

                    // The address is built from detail, village, district and province, with
                    // LogMessageBuilder.concat giving each non-empty part before the province a ",
                    // " suffix. The detail gets its separator only when a province is also set. If
                    // concat appends its arguments in order, then detail "12 Le Loi", village
                    // "Ward 1", district "District 3" and province "City A" give "12 Le Loi, Ward
                    // 1, District 3, City A".
                    if (!StringUtils.isEmpty(province) && !StringUtils.isEmpty(addressDetail))
                        addressDetail = LogMessageBuilder.concat(new StringBuilder(), addressDetail, ", ");
                    if (!StringUtils.isEmpty(village))
                        village = LogMessageBuilder.concat(new StringBuilder(), village , ", ");
                    if (!StringUtils.isEmpty(district))
                        district = LogMessageBuilder.concat(new StringBuilder(), district, ", ");

                    String address = addressDetail + village + district + province;
                    data.setAddress(address);

                    if (listener != null) {
                        // The listener gets the record before the dialog is dismissed.
                        listener.onContactSubmitted(data);
                        Dialog dialog = getDialog();
                        if (dialog != null)
                            dialog.dismiss();
                    }
                }
                break;
            // Ignore closes the dialog without calling listener.
            case R.id.btnIgnore:
                Dialog dialog = getDialog();
                if (dialog != null)
                    dialog.dismiss();
                break;
            case R.id.timePhatHien:
                Calendar rightNow = Calendar.getInstance();
                int year, month, day;
                // The date picker opens on the stored calendar date when timeInput has text,
                // otherwise on today.
                if (!LogMessageBuilder.isEmpty(timeInput)) {
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH);
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    year = rightNow.get(Calendar.YEAR);
                    month = rightNow.get(Calendar.MONTH);
                    day = rightNow.get(Calendar.DAY_OF_MONTH);
                }
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), 3, dateSetListener, year, month, day);
                // A max date one second before now keeps future days out of the picker; the
                // following time picker sets no such limit.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() -1000);
                datePickerDialog.setTitle(getResources().getString(R.string.date_year_title));
                datePickerDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Runs after the date picker. It stores the picked date in calendar at once and then asks for
     * the time. timeInput changes only after a time is set, so cancelling the time picker leaves
     * the new date in calendar but the old text on screen.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.YEAR, year);
            Calendar rightNow = Calendar.getInstance();
            int hour,minute;
            if (!LogMessageBuilder.isEmpty(timeInput)) {
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
            } else {
                hour = rightNow.get(Calendar.HOUR_OF_DAY);
                minute = rightNow.get(Calendar.MINUTE);
            }
            // The time picker starts at the stored hour and minute when timeInput has text,
            // otherwise at the current time; true selects 24-hour mode.
            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minuteOfHour);
                    timeInput.setTextColor(ContextCompat.getColor(getActivity(), R.color.tv_black));
                    // Submit later parses this text rather than reading calendar, so the shown
                    // text is what gets sent.
                    timeInput.setText(StringUtils.formatDate(calendar.getTime()));
                }
            }, hour, minute, true);
            timePickerDialog.show();
        }
    };

    /**
     * Builds the AlertDialog around the inflated form. Order matters here because each spinner's
     * list is filtered by the selection at the level above it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_tiep_xuc_nguoi_nuoc_ngoai, null);
        builder.setView(dialogView);

        provinceSpinner = dialogView.findViewById(R.id.provinceSpn);
        districtSpinner = dialogView.findViewById(R.id.districtSpn);
        villageSpinner = dialogView.findViewById(R.id.villageSpn);
        nationalitySpinner = dialogView.findViewById(R.id.spinnerNationality);
        fullNameInput = dialogView.findViewById(R.id.edtFullName);
        locationInput = dialogView.findViewById(R.id.edtDiaDiemTiepXuc);
        addressDetailInput = dialogView.findViewById(R.id.edtAddressDetail);
        phoneInput = dialogView.findViewById(R.id.edtPhone);

        ignoreButton = dialogView.findViewById(R.id.btnIgnore);
        continueButton = dialogView.findViewById(R.id.btnContinue);
        timeInput = dialogView.findViewById(R.id.timePhatHien);

        ignoreButton.setOnClickListener(clickListener);
        continueButton.setOnClickListener(clickListener);
        timeInput.setOnClickListener(clickListener);

        // Fills the nationality spinner; the local adapter shadows the districtAdapter field,
        // which is left untouched here.
        districtAdapterItems = StringUtils.getNationalities(getContext());
        ArrayAdapter<String> districtAdapter = new ArrayAdapter<>(getContext(),
                R.layout.item_simple_spinner, R.id.text, districtAdapterItems);
        nationalitySpinner.setAdapter(districtAdapter);

        // Default detection time is now; this local shadows the field, which is set only on
        // submit.
        final String detectionTimeText = StringUtils.formatDate(new Date());
        timeInput.setText(detectionTimeText);
        // The user and the cached lists must be loaded before loadProvinces and the searches
        // below, which read them.
        currentUser = NCoviApiUtils.getUser(getActivity());
        allDistricts = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_DISTRICT");
        allVillages = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_VILLAGE");

        // Sets a fresh province adapter, which leaves the spinner on the placeholder until a match
        // is selected.
        loadProvinces();

        // Prefill from the stored user: the province is matched by post code ID, otherwise by city
        // name; no match leaves the placeholder selected.
        if (currentUser != null) {
            if (!StringUtils.isEmpty(currentUser.getPostCodeCity())) {
                if (provinces != null) {
                    for (int i = 0; i < provinces.size(); i++) {
                        String id = provinces.get(i).getID();
                        if (!StringUtils.isEmpty(id)) {
                            if (currentUser.getPostCodeCity().equalsIgnoreCase(id)) {
                                provinceSpinner.setSelection(i);
                                break;
                            }
                        }
                    }
                }
            } else {
                if (!StringUtils.isEmpty(currentUser.getCity())) {
                    if (provinces != null) {
                        for (int i = 0; i < provinces.size(); i++) {
                            String name = provinces.get(i).getName();
                            if (!StringUtils.isEmpty(name)) {
                                if (currentUser.getCity().equalsIgnoreCase(name)) {
                                    provinceSpinner.setSelection(i);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // selectedProvince must be read after setSelection and before updateDistrictSpinner,
            // which filters by its ID. Its new adapter resets districts to the placeholder before
            // the district search.
            selectedProvince = (DataObject) provinceSpinner.getSelectedItem();
            updateDistrictSpinner();
            if (!StringUtils.isEmpty(currentUser.getPostCodeDistrict())) {
                if (filteredDistricts != null) {
                    for (int i = 0; i < filteredDistricts.size(); i++) {
                        String id = filteredDistricts.get(i).getID();
                        if (!StringUtils.isEmpty(id)) {
                            if (currentUser.getPostCodeDistrict().equalsIgnoreCase(id)) {
                                districtSpinner.setSelection(i);
                                break;
                            }
                        }
                    }
                }
            } else if (!StringUtils.isEmpty(currentUser.getHuyen())) {
                if (filteredDistricts != null) {
                    for (int i = 0; i < filteredDistricts.size(); i++) {
                        String name = filteredDistricts.get(i).getName();

                        if (!StringUtils.isEmpty(name)) {
                            if (currentUser.getHuyen().equalsIgnoreCase(name)) {
                                districtSpinner.setSelection(i);
                                break;
                            }
                        }
                    }
                }
            }

            // Same cascade one level down: read the district, rebuild the villages, then search
            // them.
            selectedDistrict = (DataObject) districtSpinner.getSelectedItem();
            updateVillageSpinner();
            // Village IDs are compared case-sensitively, unlike the province and district matches.
            if (!StringUtils.isEmpty(currentUser.getPostCodeVillage())) {
                if (filteredVillages != null) {
                    for (int i = 0; i < filteredVillages.size(); i++) {
                        String id = filteredVillages.get(i).getID();
                        if (!StringUtils.isEmpty(id)) {
                            if (id.equals(currentUser.getPostCodeVillage())) {
                                villageSpinner.setSelection(i);
                                break;
                            }
                        }
                    }
                }
            }  else if (!StringUtils.isEmpty(currentUser.getXa())) {
                if (filteredVillages != null) {
                    for (int i = 0; i < filteredVillages.size(); i++) {
                        String name = filteredVillages.get(i).getName();
                        if (!StringUtils.isEmpty(name)) {
                            if (currentUser.getXa().equalsIgnoreCase(name)) {
                                villageSpinner.setSelection(i);
                                break;
                            }
                        }
                    }
                }
            }

            selectedVillage = (DataObject) villageSpinner.getSelectedItem();
        }
        // When editing, initialData overrides the user prefill. Text fields are set only for
        // non-empty values, so otherwise the earlier defaults or empty inputs remain.
        if (initialData != null) {
            if (initialData != null) {
                if (!StringUtils.isEmpty(initialData.getFullName())) {
                    fullNameInput.setText(initialData.getFullName());
                }
                if (!StringUtils.isEmpty(initialData.getDiaDiem())) {
                    locationInput.setText(initialData.getDiaDiem());
                }
                // Stored time text is shown only when the record also has a timestamp; calendar is
                // not updated from it, so the pickers open on calendar's own value.
                if (!StringUtils.isEmpty(initialData.getThoiGian()) && !StringUtils.isEmpty(initialData.getTgPhatHienText())) {
                    timeInput.setText(initialData.getTgPhatHienText());
                }
                if (!StringUtils.isEmpty(initialData.getQuocgia())) {
                    for (int i = 0; i < districtAdapterItems.size(); i++) {
                        String name = districtAdapterItems.get(i);
                        // The nationality must match an entry exactly, case included.
                        if (initialData.getQuocgia().equals(name)) {
                            nationalitySpinner.setSelection(i);
                            break;
                        }
                    }
                }

                // The lists are reloaded and loadProvinces sets a fresh adapter, which returns the
                // province spinner to the placeholder. Only IDs from initialData are matched, so a
                // record without a province ID ends on the placeholder, with districts and
                // villages following.
                allDistricts = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_DISTRICT");
                allVillages = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_VILLAGE");
                loadProvinces();

                if (!StringUtils.isEmpty(initialData.getTinhTpId())) {
                    if (provinces != null) {
                        for (int i = 0; i < provinces.size(); i++) {
                            String id = provinces.get(i).getID();
                            if (!StringUtils.isEmpty(id)) {
                                if (initialData.getTinhTpId().equalsIgnoreCase(id)) {
                                    provinceSpinner.setSelection(i);
                                    break;
                                }
                            }
                        }
                    }
                }


                // Same cascade as the user prefill: read the selection, rebuild the child list,
                // then search it by ID.
                selectedProvince = (DataObject) provinceSpinner.getSelectedItem();
                updateDistrictSpinner();
                if (!StringUtils.isEmpty(initialData.getQuanHuyenId())) {
                    if (filteredDistricts != null) {
                        for (int i = 0; i < filteredDistricts.size(); i++) {
                            String id = filteredDistricts.get(i).getID();
                            if (!StringUtils.isEmpty(id)) {
                                if (initialData.getQuanHuyenId().equalsIgnoreCase(id)) {
                                    districtSpinner.setSelection(i);
                                    break;
                                }
                            }
                        }
                    }
                }

                selectedDistrict = (DataObject) districtSpinner.getSelectedItem();
                updateVillageSpinner();
                if (!StringUtils.isEmpty(initialData.getXaPhuongId())) {
                    if (filteredVillages != null) {
                        for (int i = 0; i < filteredVillages.size(); i++) {
                            String id = filteredVillages.get(i).getID();
                            if (!StringUtils.isEmpty(id)) {
                                if (initialData.getXaPhuongId().equals(id)) {
                                    villageSpinner.setSelection(i);
                                    break;
                                }
                            }
                        }
                    }
                }

                selectedVillage = (DataObject) villageSpinner.getSelectedItem();
                if (!StringUtils.isEmpty(initialData.getAddressDetailDisplay())) {
                    addressDetailInput.setText(initialData.getAddressDetailDisplay());
                }
                if (!StringUtils.isEmpty(initialData.getPhoneNumber())) {
                    phoneInput.setText( initialData.getPhoneNumber());
                }
            }
            edited = true;
        }
        // Selecting listener
        provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));
        // All three listeners are attached only after prefilling, so the setSelection calls above
        // run without them; spinner callbacks that still arrive are filtered by initializing.
        districtSpinner.setOnItemSelectedListener(new DistrictSelectListener(this));
        villageSpinner.setOnItemSelectedListener(new VillageSelectListener(this));

        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Filters allDistricts by selectedProvince's ID, sorts by name ignoring case, then puts a
     * placeholder with ID "0" first. Sorting before the insert keeps the placeholder at index 0.
     * The new adapter resets the district selection, so callers set selectedProvince first and
     * pick a district afterwards.
     */
    public final void updateDistrictSpinner() {
        filteredDistricts = RetrofitHelper.getChildrenOf(selectedProvince.getID(), allDistricts);

        Collections.sort(filteredDistricts, (ob1, ob2) ->
                ob1.getName().compareToIgnoreCase(ob2.getName()));

        DataObject defDistrict = new DataObject();
        defDistrict.setName(getResources().getString(R.string.hint_select_quanhuyen));
        defDistrict.setID("0");
        filteredDistricts.add(0, defDistrict);
        districtAdapter = new DataObjectSpinnerAdapter(getActivity(), filteredDistricts);
        districtSpinner.setAdapter(districtAdapter);
    }

    /**
     * Reads provinces from the cache on every call, sorts them and prepends the placeholder with
     * ID "0"; the new adapter puts the province spinner back on the placeholder, so any earlier
     * selection is lost.
     */
    public final void loadProvinces() {
        provinces = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_PROVINCE");

        Collections.sort(provinces, (ob1, ob2) ->
                ob1.getName().compareToIgnoreCase(ob2.getName()));

        DataObject defCity = new DataObject();
        defCity.setName(getResources().getString(R.string.hint_select_city));
        defCity.setID("0");
        provinces.add(0, defCity);

        DataObjectSpinnerAdapter provinceAdapter = new DataObjectSpinnerAdapter(getActivity(), provinces);
        provinceSpinner.setAdapter(provinceAdapter);
    }

    /**
     * Same steps as updateDistrictSpinner one level down, filtering allVillages by
     * selectedDistrict's ID; DistrictSelectListener repeats them without storing villageAdapter.
     */
    public final void updateVillageSpinner() {
        filteredVillages = RetrofitHelper.getChildrenOf(selectedDistrict.getID(), allVillages);

        Collections.sort(filteredVillages, (ob1, ob2) ->
                ob1.getName().compareToIgnoreCase(ob2.getName()));

        DataObject defVillage = new DataObject();
        defVillage.setName(getResources().getString(R.string.hint_select_xaphuong));
        defVillage.setID("0");
        filteredVillages.add(0, defVillage);
        villageAdapter = new DataObjectSpinnerAdapter(getActivity(), filteredVillages);
        villageSpinner.setAdapter(villageAdapter);
    }

    /**
     * Callback for a validated record, called once per successful Continue, before dismissal.
     */
    public interface OnContactSubmitListener{
        void onContactSubmitted(TxNguoiNuocNgoaiVeVn contact);
    }
}

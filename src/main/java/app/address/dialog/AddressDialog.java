/*
 * Shows a dialog where the user picks a province, a district and a ward from three cascading
 * spinners, types an address detail, and receives the result as a DiaDiemDaDen through a listener.
 * onCreateDialog reads the user profile and the cached location lists, then fills the spinners in
 * order with loadCities, loadDistricts and loadWards, since each child list is filtered by the
 * parent entry just selected. It preselects entries from the profile, then from initialAddress,
 * which must be assigned before the dialog is created. Only after that does it attach the three
 * listener classes, which share this dialog's public lists and selection fields and rebuild the
 * child spinner when a parent changes. Every list carries a hint entry with id "0" at position 0,
 * which the Continue handler treats as no selection.
 */
package app.address.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.covid19vnpt.model.param.DiaDiemDaDen;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.ncovi.R;

import app.text.LogMessageBuilder;
import app.ui.adapter.DataObjectSpinnerAdapter;
import app.model.gson.NCoviApiUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

public class AddressDialog extends android.support.v4.app.DialogFragment {

    public Spinner provinceSpinner, districtSpinner, wardSpinner;
    public EditText addressDetailInput;
    public TextView ignoreButton, continueButton;

    /**
     * Receives the built address on Continue; when it is null, Continue neither reports the
     * address nor dismisses the dialog.
     */
    public AddressSelectListener listener;
    /**
     * Address to edit; when set before onCreateDialog, its ids replace the profile's preselection
     * and the result is flagged as edited.
     */
    public DiaDiemDaDen initialAddress;

    public UserDTO userInfo = new UserDTO();
    /**
     * Provinces as shown in the spinner, sorted by name with the hint at index 0; the province
     * listener maps a picked name back to an id through this list.
     */
    public ArrayList<DataObject> cities = new ArrayList<DataObject>();
    /**
     * Wards as shown in the ward spinner, replaced by loadWards and by the district listener.
     */
    public ArrayList<DataObject> wards = new ArrayList<DataObject>();
    /**
     * Full cached district and ward lists, filtered by parent id to fill the child spinners.
     */
    public ArrayList<DataObject> allDistricts = new ArrayList<DataObject>();
    public ArrayList<DataObject> allWards = new ArrayList<DataObject>();

    /**
     * Districts as shown, replaced as a whole by loadDistricts and by the province listener, which
     * also uses it to map a picked name back to an id.
     */
    public ArrayList<DataObject> districts;
    public DataObjectSpinnerAdapter districtAdapter;
    public DataObjectSpinnerAdapter wardAdapter;

    public DataObject selectedCity;
    public DataObject selectedDistrict;
    public DataObject selectedWard;

    // Stays true until the district spinner reports its first selection,
    // so the listeners keep the lists preselected in the dialog setup
    public boolean initializing = true;
    public boolean edited = false;

    public AddressDialog() {
        districts = new ArrayList<DataObject>();
        // Start as empty objects so these fields are non-null before onCreateDialog reads the
        // spinner selections into them.
        selectedCity = new DataObject();
        selectedDistrict = new DataObject();
        selectedWard = new DataObject();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_address_da_toi, null);
        builder.setView(view);

        provinceSpinner = (Spinner) view.findViewById(R.id.provinceSpn);
        districtSpinner = (Spinner) view.findViewById(R.id.districtSpn);
        wardSpinner = (Spinner) view.findViewById(R.id.villageSpn);
        addressDetailInput = (EditText) view.findViewById(R.id.edtAddressDetail);
        ignoreButton = (TextView) view.findViewById(R.id.btnIgnore);
        continueButton = (TextView) view.findViewById(R.id.btnContinue);

        ignoreButton.setOnClickListener(clickListener);
        continueButton.setOnClickListener(clickListener);

        userInfo = NCoviApiUtils.getUser(getActivity());
        allDistricts = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_DISTRICT");
        allWards = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_VILLAGE");

        // Cities must be loaded first because the profile matching below scans the cities list and
        // moves the province spinner.
        loadCities();

        if (userInfo != null) {
            // The province is matched by post code against the entry id, ignoring case, and by
            // name only when the profile has no post code; when nothing matches, the spinner stays
            // on the hint at position 0.
            if (!StringUtils.isEmpty(userInfo.getPostCodeCity())) {
                if (cities != null) {
                    for (int i = 0; i < cities.size(); i++) {
                        String province_id = cities.get(i).getID();
                        if (!StringUtils.isEmpty(province_id) && userInfo.getPostCodeCity().equalsIgnoreCase(province_id)) {
                            provinceSpinner.setSelection(i);
                            break;
                        }
                    }
                }
            } else if (!StringUtils.isEmpty(userInfo.getCity())) {
                if (cities != null) {
                    for (int i = 0; i < cities.size(); i++) {
                        String province_name = cities.get(i).getName();
                        if (!StringUtils.isEmpty(province_name) && userInfo.getCity().equalsIgnoreCase(province_name)) {
                            provinceSpinner.setSelection(i);
                            break;
                        }
                    }
                }
            }
            // Reading the selection back drives the cascade: loadDistricts filters by this item's
            // id, so an unmatched province filters by the hint's id "0".
            selectedCity = (DataObject) provinceSpinner.getSelectedItem();
            loadDistricts();

            // Districts follow the same pattern, searching only the list just built for the
            // selected province.
            if (!StringUtils.isEmpty(userInfo.getPostCodeDistrict())) {
                if (districts != null) {
                    for (int i = 0; i < districts.size(); i++) {
                        String districtId = districts.get(i).getID();
                        if (!StringUtils.isEmpty(districtId) && userInfo.getPostCodeDistrict().equalsIgnoreCase(districtId)) {
                            districtSpinner.setSelection(i);
                            break;
                        }
                    }
                }
            } else if (!StringUtils.isEmpty(userInfo.getHuyen())) {
                if (districts != null) {
                    for (int i = 0; i < districts.size(); i++) {
                        String districtName = districts.get(i).getName();
                        if (!StringUtils.isEmpty(districtName) && userInfo.getHuyen().equalsIgnoreCase(districtName)) {
                            districtSpinner.setSelection(i);
                            break;
                        }
                    }
                }
            }
            selectedDistrict = (DataObject) districtSpinner.getSelectedItem();
            // When userInfo is null, this block is skipped and the district and ward spinners get
            // no adapter in this method.
            loadWards();

            if (!StringUtils.isEmpty(userInfo.getPostCodeVillage())) {
                if (wards != null) {
                    for (int i = 0; i < wards.size(); i++) {
                        String villageId = wards.get(i).getID();
                        // Unlike the province and district matches, the ward id comparison is
                        // case-sensitive; the name fallback below ignores case.
                        if (!StringUtils.isEmpty(villageId) && villageId.equals(userInfo.getPostCodeVillage())) {
                            wardSpinner.setSelection(i);
                            break;
                        }
                    }
                }
            } else if (!StringUtils.isEmpty(userInfo.getXa())) {
                if (wards != null) {
                    for (int i = 0; i < wards.size(); i++) {
                        String villageName = wards.get(i).getName();
                        if (!StringUtils.isEmpty(villageName) && userInfo.getXa().equalsIgnoreCase(villageName)) {
                            wardSpinner.setSelection(i);
                            break;
                        }
                    }
                }
            }
            selectedWard = (DataObject) wardSpinner.getSelectedItem();
        }

        // The address being edited takes precedence because this block runs after the profile
        // block, rereads the caches, rebuilds all three lists and reselects by the address's ids
        // only, with no name fallback.
        if (initialAddress != null) {
            edited = true;
            DiaDiemDaDen diadiem = initialAddress;

            if (diadiem != null) {
                addressDetailInput.setText(diadiem.getAddressDetailDisplay());

                allDistricts = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_DISTRICT");
                allWards = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_VILLAGE");
                loadCities();

                if (!StringUtils.isEmpty(diadiem.getTinhTpId())) {
                    if (cities != null) {
                        for (int i = 0; i < cities.size(); i++) {
                            String city_id = cities.get(i).getID();
                            if (!StringUtils.isEmpty(city_id) && diadiem.getTinhTpId().equalsIgnoreCase(city_id)) {
                                provinceSpinner.setSelection(i);
                                break;
                            }
                        }
                    }
                }
                selectedCity = (DataObject) provinceSpinner.getSelectedItem();
                loadDistricts();

                if (!StringUtils.isEmpty(diadiem.getQuanHuyenId())) {
                    if (districts != null) {
                        for (int i = 0; i < districts.size(); i++) {
                            String districtId = districts.get(i).getID();
                            if (!StringUtils.isEmpty(districtId) && diadiem.getQuanHuyenId().equalsIgnoreCase(districtId)) {
                                districtSpinner.setSelection(i);
                                break;
                            }
                        }
                    }
                }
                selectedDistrict = (DataObject) districtSpinner.getSelectedItem();
                loadWards();

                if (!StringUtils.isEmpty(diadiem.getXaPhuongId())) {
                    if (wards != null) {
                        for (int i = 0; i < wards.size(); i++) {
                            String villageId = wards.get(i).getID();
                            if (!StringUtils.isEmpty(villageId) && diadiem.getXaPhuongId().equals(villageId)) {
                                wardSpinner.setSelection(i);
                                break;
                            }
                        }
                    }
                }
                selectedWard = (DataObject) wardSpinner.getSelectedItem();
            }
        }
        // Listeners are attached only after all preselection, and the initializing flag also skips
        // the first district callback, which would otherwise rebuild the ward list and lose the
        // preselected ward.
        provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener2(this));
        districtSpinner.setOnItemSelectedListener(new DistrictSelectListener2(this));
        wardSpinner.setOnItemSelectedListener(new VillageSelectListener2(this));

        return builder.create();
    }

    /**
     * Takes the children of selectedCity's id from allDistricts and sorts them by name, ignoring
     * case. The hint is inserted after sorting so that it stays first. Needs selectedCity non-null
     * and every name non-null, since the comparator calls getName().compareToIgnoreCase. The new
     * adapter replaces the old one.
     */
    public final void loadDistricts() {
        districts = RetrofitHelper.getChildrenOf(selectedCity.getID(), allDistricts);
        Collections.sort(districts, (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));

        DataObject hint = new DataObject();
        hint.setName(getResources().getString(R.string.hint_select_quanhuyen));
        hint.setID("0");
        districts.add(0, hint);
        districtAdapter = new DataObjectSpinnerAdapter(getActivity(), districts);
        districtSpinner.setAdapter(districtAdapter);
    }

    /**
     * Builds the province list from the cache with the same sort-then-hint order; the adapter is
     * not kept in a field.
     */
    public final void loadCities() {
        cities = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_PROVINCE");
        Collections.sort(cities, (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));

        DataObject hint = new DataObject();
        hint.setName(getResources().getString(R.string.hint_select_city));
        hint.setID("0");
        cities.add(0, hint);
        DataObjectSpinnerAdapter adapter = new DataObjectSpinnerAdapter(getActivity(), cities);
        provinceSpinner.setAdapter(adapter);
    }

    /**
     * Same as loadDistricts one level down, filtering allWards by selectedDistrict's id; the wards
     * field and wardAdapter are replaced together.
     */
    public final void loadWards() {
        wards = RetrofitHelper.getChildrenOf(selectedDistrict.getID(), allWards);
        Collections.sort(wards, (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));

        DataObject hint = new DataObject();
        hint.setName(getResources().getString(R.string.hint_select_xaphuong));
        hint.setID("0");
        wards.add(0, hint);
        wardAdapter = new DataObjectSpinnerAdapter(getActivity(), wards);
        wardSpinner.setAdapter(wardAdapter);
    }

    /**
     * Continue reads all three spinners afresh, builds a DiaDiemDaDen and reports it; Ignore only
     * closes the dialog.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnContinue:
                    String city_id = "";
                    String city_name = "";

                    // The hint entry (position 0, id "0") counts as no selection
                    selectedCity = (DataObject) provinceSpinner.getSelectedItem();
                    // An entry is excluded only when it is at position 0 and also has id "0", so
                    // an entry with id "0" anywhere else still counts as chosen; getID must not be
                    // null here.
                    if (selectedCity != null && !(provinceSpinner.getSelectedItemPosition() == 0 && selectedCity.getID().equals("0"))) {
                        city_name = selectedCity.getName();
                        city_id = selectedCity.getID();
                    }

                    String district_id = "";
                    String district_name = "";
                    selectedDistrict = (DataObject) districtSpinner.getSelectedItem();
                    if (selectedDistrict != null && !(districtSpinner.getSelectedItemPosition() == 0 && selectedDistrict.getID().equals("0"))) {
                        district_name = selectedDistrict.getName();
                        district_id = selectedDistrict.getID();
                    }

                    String village_id = "";
                    String village_name = "";
                    selectedWard = (DataObject) wardSpinner.getSelectedItem();
                    if (selectedWard != null && !(wardSpinner.getSelectedItemPosition() == 0 && selectedWard.getID().equals("0"))) {
                        village_name = selectedWard.getName();
                        village_id = selectedWard.getID();
                    }

                    // address and detail start as the same input text: address is extended into
                    // the full address, while detail keeps the raw text for display.
                    String address = LogMessageBuilder.getText(addressDetailInput);
                    String detail = LogMessageBuilder.getText(addressDetailInput);

                    DiaDiemDaDen daDiToi = new DiaDiemDaDen();
                    daDiToi.setTinhTp(city_name);
                    daDiToi.setTinhTpId(city_id);
                    daDiToi.setQuanHuyen(district_name);
                    daDiToi.setQuanHuyenId(district_id);
                    daDiToi.setXaPhuong(village_name);
                    daDiToi.setXaPhuongId(village_id);

                    // Full address: detail, ward, district, city separated by ", "
                    if (!StringUtils.isEmpty(city_name) && !StringUtils.isEmpty(address))
                        address = LogMessageBuilder.join(address, ", ");
                    // The detail separator is added only when a city is chosen and the detail is
                    // non-empty, whereas the ward and district separators are added whenever those
                    // names are non-empty.
                    if (!StringUtils.isEmpty(village_name))
                        village_name = LogMessageBuilder.join(village_name, ", ");
                    if (!StringUtils.isEmpty(district_name))
                        district_name = LogMessageBuilder.join(district_name, ", ");
                    daDiToi.setAddress(address + village_name + district_name + city_name);

                    daDiToi.setAddressDetailDisplay(detail);
                    // Tells the listener whether the address came from initialAddress.
                    daDiToi.setEdited(edited);

                    // The dialog is dismissed only after the listener has been notified.
                    if (listener != null) {
                        listener.onAddressSelected(daDiToi);
                        if (getDialog() != null) {
                            getDialog().dismiss();
                        }
                    }
                    break;
                // Ignore closes the dialog without calling the listener.
                case R.id.btnIgnore:
                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Callback that receives the address built on each Continue press, before the dialog is
     * dismissed.
     */
    public interface AddressSelectListener {
        void onAddressSelected(DiaDiemDaDen daDiemDaToi);
    }
}

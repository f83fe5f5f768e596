/*
 * Shows a dialog where the user enters a contact's name, phone and address detail and picks a
 * province, district and village from three cascading spinners, then hands the result to a
 * listener as a NguoiDaTx. onCreateDialog inflates the view, loads the cached district and village
 * lists, and preselects each level from the user's profile, then again from savedContact when one
 * is set. The order matters: loadDistricts and loadVillages filter by selectedProvince and
 * selectedDistrict, so each level is selected and read back before the next is loaded. The spinner
 * listener classes in this package read and rewrite the public fields afterwards, and the continue
 * button validates input and joins the address.
 */
package app.address.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.covid19vnpt.model.param.NguoiDaTx;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.ncovi.R;

import app.model.gson.NCoviApiUtils;
import app.ui.adapter.DataObjectSpinnerAdapter;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Keeps its state in public fields so that the separate spinner listener classes can read and
 * replace its lists and selections.
 */
public class ContactDialogFragment extends DialogFragment {

    // region Constants

    public static final String DEFAULT_NA_ID = "0";

    // endregion

    // region Interfaces

    public interface OnContactSavedListener {
        /**
         * Receives the built contact; the dialog dismisses itself only after this returns.
         */
        void onSaved(NguoiDaTx contact);
    }

    // endregion

    // region Fields

    public OnContactSavedListener saveListener;

    /**
     * Replaced with a new adapter each time loadDistricts or loadVillages reloads its list.
     */
    public DataObjectSpinnerAdapter districtAdapter;
    public DataObjectSpinnerAdapter villageAdapter;

    /**
     * Contact to edit; when it is set before the dialog is created, its values are restored after
     * the profile preselection and override it, and edited becomes true.
     */
    public NguoiDaTx savedContact;
    public Spinner provinceSpinner;
    public Spinner districtSpinner;
    public Spinner villageSpinner;
    public EditText fullNameEdit;
    public EditText phoneEdit;
    public TextView ignoreButton;
    public TextView continueButton;
    public EditText addressDetailEdit;
    /**
     * Text values captured on continue; villageName and districtName get ", " appended while the
     * address is built, so after a save they hold the decorated values.
     */
    public String fullName = "";
    public String provinceName = "";
    public String districtName = "";
    public String villageName = "";
    public String addressDetail = "";
    public String phoneNumber = "";
    /**
     * Raw address-detail text, kept apart from addressDetail, which may get ", " appended.
     */
    public String addressDetailDisplay = "";
    /**
     * provinces, districts and villages hold what the spinners show, each sorted by name with a
     * placeholder at index 0; allDistricts and allVillages are the unfiltered cached lists that
     * the district and village lists are filtered from.
     */
    public ArrayList<DataObject> provinces = new ArrayList<>();
    public ArrayList<DataObject> villages = new ArrayList<>();
    public ArrayList<DataObject> allDistricts = new ArrayList<>();
    public ArrayList<DataObject> allVillages = new ArrayList<>();
    public ArrayList<DataObject> districts = new ArrayList<>();
    /**
     * Current selection per level; loadDistricts and loadVillages read the IDs of selectedProvince
     * and selectedDistrict, so these must be refreshed from the spinner before the next level is
     * reloaded.
     */
    public DataObject selectedProvince = new DataObject();
    public DataObject selectedDistrict = new DataObject();
    public DataObject selectedVillage = new DataObject();
    /**
     * Starts true so that DialogDistrictSelectedListener skips rebuilding the village list on its
     * first call, which leaves the preselected village in place; the listener sets it to false
     * after that call.
     */
    public boolean suppressSelection = true;
    /**
     * Set to true when the dialog opens with savedContact, and copied onto each saved contact.
     */
    public boolean edited = false;
    public UserDTO userInfo = new UserDTO();

    /**
     * One listener for both buttons; it picks the action by view ID.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                // Dismisses without calling saveListener, so nothing is saved.
                case R.id.btnIgnore:
                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }
                    break;
                case R.id.btnContinue:

                    // All inputs are read fresh from the views at click time.
                    fullName = fullNameEdit.getText().toString();
                    phoneNumber = phoneEdit.getText().toString();
                    addressDetail = addressDetailEdit.getText().toString();
                    addressDetailDisplay = addressDetailEdit.getText().toString();

                    String provId = "";
                    String distId = "";
                    String villId = "";

                    // Each level gets a name and ID only when something other than the placeholder
                    // is chosen. A null selection, as with an empty adapter, leaves that name as
                    // it was.
                    selectedProvince = (DataObject) provinceSpinner.getSelectedItem();

                    if (selectedProvince != null) {

                        // Example: a province spinner left on its hint entry (position 0, ID "0")
                        // gives provinceName "" and provId "".
                        if (provinceSpinner.getSelectedItemPosition() == 0 && selectedProvince.getID().equals(DEFAULT_NA_ID)) {
                            provinceName = "";
                        } else {

                            provinceName = selectedProvince.getName();
                            provId = selectedProvince.getID();

                        }

                    }

                    selectedDistrict = (DataObject) districtSpinner.getSelectedItem();

                    if (selectedDistrict != null) {

                        if (districtSpinner.getSelectedItemPosition() == 0 && selectedDistrict.getID().equals(DEFAULT_NA_ID)) {
                            districtName = "";
                        } else {

                            districtName = selectedDistrict.getName();
                            distId = selectedDistrict.getID();

                        }

                    }

                    selectedVillage = (DataObject) villageSpinner.getSelectedItem();

                    if (selectedVillage != null) {

                        if (villageSpinner.getSelectedItemPosition() == 0 && selectedVillage.getID().equals(DEFAULT_NA_ID)) {
                            villageName = "";
                        } else {

                            villageName = selectedVillage.getName();
                            villId = selectedVillage.getID();

                        }

                    }

                    // The name is required. The phone is optional but must pass
                    // StringUtils.isValidPhone when it is given. Only the first failing check
                    // focuses its field and shows a toast.
                    boolean infoIsValid = true;

                    if (StringUtils.isEmpty(fullName)) {

                        infoIsValid = false;
                        fullNameEdit.requestFocus();
                        Toast.makeText(
                                getActivity(),
                                getResources().getString(R.string.full_name_notnull),
                                Toast.LENGTH_SHORT
                        ).show();

                    } else if (!StringUtils.isEmpty(phoneNumber) && !StringUtils.isValidPhone(phoneNumber)) {

                        infoIsValid = false;
                        phoneEdit.requestFocus();
                        Toast.makeText(
                                getActivity(),
                                getResources().getString(R.string.phone_notmatch),
                                Toast.LENGTH_SHORT
                        ).show();

                    }

                    if (infoIsValid) {

                        NguoiDaTx nguoiDaTx = new NguoiDaTx();
                        nguoiDaTx.setFullName(fullName);
                        nguoiDaTx.setTinhTp(provinceName);
                        nguoiDaTx.setTinhTpId(provId);
                        nguoiDaTx.setQuanHuyen(districtName);
                        nguoiDaTx.setQuanHuyenId(distId);
                        nguoiDaTx.setXaPhuong(villageName);
                        nguoiDaTx.setXaPhuongId(villId);
                        nguoiDaTx.setPhoneNumber(phoneNumber);

                        // generate the "address" attribute as a full-address string

                        if (!StringUtils.isEmpty(provinceName) && !StringUtils.isEmpty(addressDetail)) {
                            addressDetail += ", ";
                        }

                        if (!StringUtils.isEmpty(villageName)) {
                            villageName += ", ";
                        }

                        if (!StringUtils.isEmpty(districtName)) {
                            districtName += ", ";
                        }

                        String address = addressDetail + villageName + districtName + provinceName;
                        nguoiDaTx.setAddress(address);

                        // the display attribute holds only the address details

                        nguoiDaTx.setAddressDetailDisplay(addressDetailDisplay);
                        // Tells the receiver whether the dialog was opened for an existing
                        // contact.
                        nguoiDaTx.setEdited(edited);

                        /* hand the contact to the listener */

                        if (saveListener != null) {

                            // With no listener set, nothing is delivered and the dialog stays
                            // open.
                            saveListener.onSaved(nguoiDaTx);

                            if (getDialog() != null) {
                                getDialog().dismiss();
                            }

                        }

                    }

                    break;
            }


        }
    };

    // endregion

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Builds the view, then preselects in a fixed order: the province, then the districts
        // loaded for it, then the villages loaded for the chosen district.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_nguoi_tiep_xuc, null);
        builder.setView(view);

        provinceSpinner = (Spinner) view.findViewById(R.id.provinceSpn);
        districtSpinner = (Spinner) view.findViewById(R.id.districtSpn);
        villageSpinner = (Spinner) view.findViewById(R.id.villageSpn);
        fullNameEdit = (EditText) view.findViewById(R.id.edtFullName);
        phoneEdit = (EditText) view.findViewById(R.id.edtPhone);
        ignoreButton = (TextView) view.findViewById(R.id.btnIgnore);
        continueButton = (TextView) view.findViewById(R.id.btnContinue);
        addressDetailEdit = (EditText) view.findViewById(R.id.edtAddressDetail);

        ignoreButton.setOnClickListener(clickListener);
        continueButton.setOnClickListener(clickListener);

        // user profile info
        userInfo = NCoviApiUtils.getUser(getActivity());
        // The cached full lists are loaded before loadProvinces and the later filter calls, which
        // read them.
        allDistricts = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_DISTRICT");
        allVillages = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_VILLAGE");
        loadProvinces();

        if (userInfo != null) {

            // check by province id
            if (!StringUtils.isEmpty(userInfo.getPostCodeCity()) && provinces != null) {
                for (int i = 0; i < provinces.size(); i++) {
                    String o_Id = provinces.get(i).getID();
                    if (!StringUtils.isEmpty(o_Id)
                            && userInfo.getPostCodeCity().equalsIgnoreCase(o_Id)) {
                        provinceSpinner.setSelection(i);
                        break;
                    }
                }
            }
            // otherwise, check by province name
            else if (!StringUtils.isEmpty(userInfo.getCity()) && provinces != null) {
                for (int i = 0; i < provinces.size(); i++) {
                    String o_name = provinces.get(i).getName();
                    if (!StringUtils.isEmpty(o_name)
                            && userInfo.getCity().equalsIgnoreCase(o_name)) {
                        provinceSpinner.setSelection(i);
                        break;
                    }
                }
            }

            // Read back from the spinner so that loadDistricts filters by the ID of the item
            // actually shown.
            selectedProvince = (DataObject) provinceSpinner.getSelectedItem();

            loadDistricts();

            // check by district id
            if (!StringUtils.isEmpty(userInfo.getPostCodeDistrict()) && districts != null) {
                for (int i = 0; i < districts.size(); i++) {
                    String o_Id = districts.get(i).getID();
                    if (!StringUtils.isEmpty(o_Id)
                            && userInfo.getPostCodeDistrict().equalsIgnoreCase(o_Id)) {
                        districtSpinner.setSelection(i);
                        break;
                    }
                }
            }
            // otherwise, check by district name
            else if (!StringUtils.isEmpty(userInfo.getHuyen()) && districts != null) {
                for (int i = 0; i < districts.size(); i++) {
                    String o_name = districts.get(i).getName();
                    if (!StringUtils.isEmpty(o_name)
                            && userInfo.getHuyen().equalsIgnoreCase(o_name)) {
                        districtSpinner.setSelection(i);
                        break;
                    }
                }
            }

            selectedDistrict = (DataObject) districtSpinner.getSelectedItem();

            loadVillages();

            // check by village id
            if (!StringUtils.isEmpty(userInfo.getPostCodeVillage()) && villages != null) {
                for (int i = 0; i < villages.size(); i++) {
                    String o_Id = villages.get(i).getID();
                    if (!StringUtils.isEmpty(o_Id)
                            && o_Id.equals(userInfo.getPostCodeVillage())) {
                        villageSpinner.setSelection(i);
                        break;
                    }
                }
            }
            // otherwise, check by village name
            else if (!StringUtils.isEmpty(userInfo.getXa()) && villages != null) {
                for (int i = 0; i < villages.size(); i++) {
                    String o_name = villages.get(i).getName();
                    if (!StringUtils.isEmpty(o_name)
                            && userInfo.getXa().equalsIgnoreCase(o_name)) {
                        villageSpinner.setSelection(i);
                        break;
                    }
                }
            }

            selectedVillage = (DataObject) villageSpinner.getSelectedItem();

        }

        // Runs after the profile preselection, so a saved contact's IDs take precedence. Here
        // levels are matched by ID only, and blank saved texts leave their fields untouched.
        if (savedContact != null) {

            if (savedContact != null) {

                if (!StringUtils.isEmpty(savedContact.getFullName())) {
                    fullNameEdit.setText(savedContact.getFullName());
                }

                // Reloading installs new adapters for all three spinners, which resets them before
                // the saved IDs are matched.
                allDistricts = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_DISTRICT");
                allVillages = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_VILLAGE");

                loadProvinces();

                if(!StringUtils.isEmpty(savedContact.getTinhTpId()) && provinces != null) {
                    for (int i = 0; i < provinces.size(); i++) {
                        String o_Id = provinces.get(i).getID();
                        if(!StringUtils.isEmpty(o_Id)
                                && savedContact.getTinhTpId().equalsIgnoreCase(o_Id)) {
                            provinceSpinner.setSelection(i);
                            break;
                        }
                    }
                }

                selectedProvince = (DataObject) provinceSpinner.getSelectedItem();

                loadDistricts();

                if (!StringUtils.isEmpty(savedContact.getQuanHuyenId()) && districts != null) {
                    for (int i = 0; i < districts.size(); i++) {
                        String o_Id = districts.get(i).getID();
                        if (!StringUtils.isEmpty(o_Id)
                                && savedContact.getQuanHuyenId().equalsIgnoreCase(o_Id)) {
                            districtSpinner.setSelection(i);
                            break;
                        }
                    }
                }

                selectedDistrict = (DataObject) districtSpinner.getSelectedItem();

                loadVillages();

                if (!StringUtils.isEmpty(savedContact.getXaPhuongId()) && villages != null) {
                    for (int i = 0; i < villages.size(); i++) {
                        String o_Id = villages.get(i).getID();
                        if (!StringUtils.isEmpty(o_Id)
                                && savedContact.getXaPhuongId().equals(o_Id)) {
                            villageSpinner.setSelection(i);
                            break;
                        }
                    }
                }

                selectedVillage = (DataObject) villageSpinner.getSelectedItem();

                if (!StringUtils.isEmpty(savedContact.getAddressDetailDisplay())) {
                    addressDetailEdit.setText(savedContact.getAddressDetailDisplay());
                }

                if (!StringUtils.isEmpty(savedContact.getPhoneNumber())) {
                    phoneEdit.setText(savedContact.getPhoneNumber());
                }

            }

            edited = true;
        }

        // The listeners are attached only after every spinner has been populated and preselected.
        provinceSpinner.setOnItemSelectedListener(new AltProvinceSpinnerListener(this));
        districtSpinner.setOnItemSelectedListener(new DialogDistrictSelectedListener(this));
        villageSpinner.setOnItemSelectedListener(new DialogVillageSelectedListener(this));

        return builder.create();
    }

    /**
     * Filters allDistricts to the children of selectedProvince's ID through
     * RetrofitHelper.getChildrenOf, sorts them by name ignoring case, prepends the placeholder and
     * installs a new adapter, which puts the spinner back on the placeholder. selectedProvince
     * must be non-null.
     */
    public final void loadDistricts() {

        districts = RetrofitHelper.getChildrenOf(selectedProvince.getID(), allDistricts);
        Collections.sort(districts, (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));

        DataObject pickDuDistrict = new DataObject();
        pickDuDistrict.setName(getResources().getString(R.string.hint_select_quanhuyen));
        pickDuDistrict.setID(DEFAULT_NA_ID);
        districts.add(0, pickDuDistrict);

        districtAdapter = new DataObjectSpinnerAdapter(getActivity(), districts);
        districtSpinner.setAdapter(districtAdapter);

    }

    /**
     * Replaces provinces with the cached list, sorted by name ignoring case and with the
     * placeholder first, and installs a new adapter; it runs before any district or village
     * filtering.
     */
    public final void loadProvinces() {

        provinces = NCoviApiUtils.getCachedDataObjects(getActivity(), "KEY_PROVINCE");
        Collections.sort(provinces, (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));

        DataObject pickDuAddress = new DataObject();
        pickDuAddress.setName(getResources().getString(R.string.hint_select_city));
        pickDuAddress.setID(DEFAULT_NA_ID);
        provinces.add(0, pickDuAddress);

        DataObjectSpinnerAdapter addressAdapter = new DataObjectSpinnerAdapter(getActivity(), provinces);
        provinceSpinner.setAdapter(addressAdapter);

    }

    /**
     * Same steps as loadDistricts, one level down: it filters allVillages by selectedDistrict's
     * ID, which must be non-null.
     */
    public final void loadVillages() {

        villages = RetrofitHelper.getChildrenOf(selectedDistrict.getID(), allVillages);
        Collections.sort(villages, (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));

        DataObject pickDuVillage = new DataObject();
        pickDuVillage.setName(getResources().getString(R.string.hint_select_xaphuong));
        pickDuVillage.setID(DEFAULT_NA_ID);
        villages.add(0, pickDuVillage);

        villageAdapter = new DataObjectSpinnerAdapter(getActivity(), villages);
        villageSpinner.setAdapter(villageAdapter);

    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}

/*
 * Shows a form for a person's name, nationality, phone, free-text address and a province, district
 * and ward picked from three cascading spinners, and passes the result to an OnInfoSubmitListener.
 * onCreateDialog fills the spinners from cached lists, preselects them from the stored user and
 * then from initialInfo, and attaches the three spinner listeners last. Each lower list is cut
 * from an unfiltered cache by the id selected one level up, through loadProvinces, loadDistricts
 * and loadWards. These replace the shared list and adapter fields that the listeners also rewrite.
 * Continue reads the choices back, requires a name and builds the address.
 */
package app.address.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.covid19vnpt.model.param.TbietNguoiNuocNgoaiVeVn;
import com.telviren.innovation.ncovi.R;

import app.text.LogMessageBuilder;
import app.ui.adapter.DataObjectSpinnerAdapter;
import app.util.StringUtils;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;

import static app.model.gson.NCoviApiUtils.getCachedDataObjects;
import static app.model.gson.NCoviApiUtils.getUser;
import static app.util.StringUtils.isEmpty;
import static com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper.getChildrenOf;

public class ForeignerInfoDialog extends DialogFragment {

	/**
	 * Receives the built info on Continue; the dialog closes only when a listener is set.
	 */
	public interface OnInfoSubmitListener {
		void onSubmit(TbietNguoiNuocNgoaiVeVn info);
	}

	public EditText edtFullName, edtAddressDetail, edtPhone;
	public Spinner spinnerNation, provinceSpinner, districtSpinner, wardSpinner;
	public TextView btnIgnore, btnContinue;
	/**
	 * Once loaded, provinces, districts and wards each start with a placeholder whose id is "0";
	 * allDistricts and allWards are the unfiltered cached lists the other two are cut from.
	 */
	public ArrayList<DataObject> provinces = new ArrayList<>();
	public ArrayList<DataObject> allDistricts = new ArrayList<>();
	public ArrayList<DataObject> allWards = new ArrayList<>();
	public ArrayList<DataObject> districts = new ArrayList<>();
	public ArrayList<DataObject> wards = new ArrayList<>();
	/**
	 * Position 0 of this list counts as no nationality chosen on submit.
	 */
	public ArrayList<String> nationalities;
	public DataObject selectedProvince = new DataObject();
	public DataObject selectedDistrict = new DataObject();
	public DataObject selectedWard = new DataObject();
	/**
	 * Replaced on every reload of their list; ProvinceSpinnerListener also writes districtAdapter.
	 */
	public DataObjectSpinnerAdapter districtAdapter, wardAdapter;
	// suppresses list reloads for the selection events fired while the dialog is set up
	public boolean initializing = true;
	public OnInfoSubmitListener submitListener;
	public UserDTO userDTO = new UserDTO();
	/**
	 * Refilled from the widgets on each Continue click; addressDetail, ward and district are
	 * rewritten there while the address string is built.
	 */
	public String fullName = "", nation = "", province = "", district = "", ward = "",
			addressDetail = "", phone = "";
	/**
	 * True when the dialog was opened with initialInfo; copied into the submitted info.
	 */
	public boolean edited = false;
	/**
	 * Read in onCreateDialog, so it has to be set before the dialog is created.
	 */
	public TbietNguoiNuocNgoaiVeVn initialInfo;

	/**
	 * Order matters here: each level is selected and read back before the next level's list is
	 * loaded from it, and the spinner listeners are attached only after all preselection is done.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_info_nguoi_nuoc_ngoai_ve_viet_nam, null);
		builder.setView(view);
		provinceSpinner = view.findViewById(R.id.provinceSpn);
		districtSpinner = view.findViewById(R.id.districtSpn);
		wardSpinner = view.findViewById(R.id.villageSpn);
		spinnerNation = view.findViewById(R.id.spinnerNationality);
		edtFullName = view.findViewById(R.id.edtFullName);
		edtAddressDetail = view.findViewById(R.id.edtAddressDetail);
		edtPhone = view.findViewById(R.id.edtPhone);
		btnIgnore = view.findViewById(R.id.btnIgnore);
		btnContinue = view.findViewById(R.id.btnContinue);
		btnIgnore.setOnClickListener(buttonClickListener);
		btnContinue.setOnClickListener(buttonClickListener);
		nationalities = StringUtils.getNationalities(getContext());
		ArrayAdapter<String> nationalityAdapter = new ArrayAdapter<String>(getContext(),
				R.layout.item_simple_spinner, R.id.text, nationalities);
		spinnerNation.setAdapter(nationalityAdapter);
		userDTO = getUser(getActivity());
		// The full district and ward lists must be in place before loadDistricts and loadWards
		// filter them.
		allDistricts = getCachedDataObjects(getActivity(), "KEY_DISTRICT");
		allWards = getCachedDataObjects(getActivity(), "KEY_VILLAGE");
		loadProvinces();
		if (userDTO != null) {
			// A stored postcode id takes precedence over the city name; both compare
			// case-insensitively and stop at the first match. With no match the spinner stays on
			// position 0, the placeholder, because loadProvinces has just installed a new adapter.
			if (!isEmpty(userDTO.getPostCodeCity())) {
				if (provinces != null)
					for (int i = 0; i < provinces.size(); i++) {
						String provinceId = provinces.get(i).getID();
						if (!isEmpty(provinceId))
							if (userDTO.getPostCodeCity().equalsIgnoreCase(provinceId)) {
								provinceSpinner.setSelection(i);
								break;
							}
					}
			} else if (!isEmpty(userDTO.getCity())) {
				if (provinces != null)
					for (int i = 0; i < provinces.size(); i++) {
						String cityName = provinces.get(i).getName();
						if (!isEmpty(cityName))
							if (userDTO.getCity().equalsIgnoreCase(cityName)) {
								provinceSpinner.setSelection(i);
								break;
							}
					}
			}
			// Read back from the spinner, so loadDistricts filters by whatever ended up selected;
			// with no match that is the placeholder, id "0".
			selectedProvince = (DataObject) provinceSpinner.getSelectedItem();
			loadDistricts();
			if (!isEmpty(userDTO.getPostCodeDistrict())) {
				if (districts != null)
					for (int i = 0; i < districts.size(); i++) {
						String districtId = districts.get(i).getID();
						if (!isEmpty(districtId))
							if (userDTO.getPostCodeDistrict().equalsIgnoreCase(districtId)) {
								districtSpinner.setSelection(i);
								break;
							}
					}
			} else if (!isEmpty(userDTO.getHuyen())) {
				if (districts != null)
					for (int i = 0; i < districts.size(); i++) {
						String districtName = districts.get(i).getName();
						if (!isEmpty(districtName))
							if (userDTO.getHuyen().equalsIgnoreCase(districtName)) {
								districtSpinner.setSelection(i);
								break;
							}
					}
			}
			selectedDistrict = (DataObject) districtSpinner.getSelectedItem();
			loadWards();
			if (!isEmpty(userDTO.getPostCodeVillage())) {
				if (wards != null)
					for (int i = 0; i < wards.size(); i++) {
						String wardId = wards.get(i).getID();
						if (!isEmpty(wardId))
							if (wardId.equals(userDTO.getPostCodeVillage())) {
								wardSpinner.setSelection(i);
								break;
							}
					}
			} else if (!isEmpty(userDTO.getXa())) {
				if (wards != null)
					for (int i = 0; i < wards.size(); i++) {
						String wardName = wards.get(i).getName();
						if (!isEmpty(wardName))
							if (userDTO.getXa().equalsIgnoreCase(wardName)) {
								wardSpinner.setSelection(i);
								break;
							}
					}
			}
			selectedWard = (DataObject) wardSpinner.getSelectedItem();
		}

		// Applied after the stored user's address, so its values take over the spinners and fields
		// it sets.
		if (initialInfo != null) {
			loadInitialInfo(initialInfo);
			edited = true;
		}

		provinceSpinner.setOnItemSelectedListener(new ProvinceSpinnerListener(this));
		districtSpinner.setOnItemSelectedListener(new DistrictSpinnerListener(this));
		wardSpinner.setOnItemSelectedListener(new WardSpinnerListener(this));
		return builder.create();
	}

	/**
	 * Repeats the cascade using initialInfo. Name, detail and phone are set only when non-empty,
	 * and nationality needs an exact string match. Province, district and ward are matched by id
	 * only, each read back before the next list loads.
	 */
	private void loadInitialInfo(TbietNguoiNuocNgoaiVeVn initialInfo) {
		if (initialInfo != null) {
			if (!isEmpty(initialInfo.getFullName()))
				edtFullName.setText(initialInfo.getFullName());
			if (!isEmpty(initialInfo.getQuocgia()))
				for (int i = 0; i < nationalities.size(); i++) {
					String nationality = nationalities.get(i);
					if (initialInfo.getQuocgia().equals(nationality)) {
						spinnerNation.setSelection(i);
						break;
					}
				}
			// Reloading here gives the province spinner a new adapter, dropping any selection
			// taken from the stored user; with no province id match it ends on its placeholder.
			allDistricts = getCachedDataObjects(getActivity(), "KEY_DISTRICT");
			allWards = getCachedDataObjects(getActivity(), "KEY_VILLAGE");
			loadProvinces();
			if (!isEmpty(initialInfo.getTinhTpId()))
				if (provinces != null)
					for (int i = 0; i < provinces.size(); i++) {
						String provinceId = provinces.get(i).getID();
						if (!isEmpty(provinceId))
							if (initialInfo.getTinhTpId().equalsIgnoreCase(provinceId)) {
								provinceSpinner.setSelection(i);
								break;
							}
					}
			selectedProvince = (DataObject) provinceSpinner.getSelectedItem();
			loadDistricts();
			if (!isEmpty(initialInfo.getQuanHuyenId()))
				if (districts != null)
					for (int i = 0; i < districts.size(); i++) {
						String districtId = districts.get(i).getID();
						if (!isEmpty(districtId))
							if (initialInfo.getQuanHuyenId().equalsIgnoreCase(districtId)) {
								districtSpinner.setSelection(i);
								break;
							}
					}
			selectedDistrict = (DataObject) districtSpinner.getSelectedItem();
			loadWards();
			if (!isEmpty(initialInfo.getXaPhuongId()))
				if (wards != null)
					for (int i = 0; i < wards.size(); i++) {
						String wardId = wards.get(i).getID();
						if (!isEmpty(wardId))
							if (initialInfo.getXaPhuongId().equals(wardId)) {
								wardSpinner.setSelection(i);
								break;
							}
					}
			selectedWard = (DataObject) wardSpinner.getSelectedItem();
			if (!isEmpty(initialInfo.getAddressDetailDisplay()))
				edtAddressDetail.setText(initialInfo.getAddressDetailDisplay());
			if (!isEmpty(initialInfo.getPhoneNumber()))
				edtPhone.setText(initialInfo.getPhoneNumber());
		}
	}

	/**
	 * Dispatches on the clicked view's id: Continue validates and submits, Ignore only dismisses.
	 */
	public View.OnClickListener buttonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btnContinue:
					boolean submit = true;
					fullName = LogMessageBuilder.getText(edtFullName);
					
					// Position 0 counts as no choice, so nation keeps its earlier value, initially
					// empty.
					if (spinnerNation.getSelectedItemPosition() != 0)
						nation = spinnerNation.getSelectedItem().toString();
					phone = LogMessageBuilder.getText(edtPhone);
					addressDetail = LogMessageBuilder.getText(edtAddressDetail);
					// Kept apart because addressDetail may gain a separator further down.
					String addressDetailDisplay = LogMessageBuilder.getText(edtAddressDetail);


					String districtId = "";
					String provinceId = "";
					String wardId = "";
					
					selectedProvince = (DataObject) provinceSpinner.getSelectedItem();
					// An item counts as chosen unless it is both at position 0 and has id "0", so
					// the placeholder yields an empty name and id; district and ward use the same
					// test.
					if (selectedProvince != null)
						if (provinceSpinner.getSelectedItemPosition() != 0 ||
								!selectedProvince.getID().equals("0")) {
							province = selectedProvince.getName();
							provinceId = selectedProvince.getID();
						} else {
							province = "";
						}
					selectedDistrict = (DataObject) districtSpinner.getSelectedItem();
					if (selectedDistrict != null)
						if (districtSpinner.getSelectedItemPosition() != 0 ||
								!selectedDistrict.getID().equals("0")) {
							district = selectedDistrict.getName();
							districtId = selectedDistrict.getID();
						} else
							district = "";
					selectedWard = (DataObject) wardSpinner.getSelectedItem();
					if (selectedWard != null)
						if (wardSpinner.getSelectedItemPosition() != 0 ||
								!selectedWard.getID().equals("0")) {
							ward = selectedWard.getName();
							wardId = selectedWard.getID();
						} else
							ward = "";

					// Full name is the only required field; when it is blank the field is focused,
					// a toast is shown and nothing is submitted.
					if (isEmpty(fullName)) {
						edtFullName.requestFocus();
						Toast.makeText(getActivity(), getResources().getString(R.string.full_name_notnull), Toast.LENGTH_SHORT).show();
						submit = false;
					}
					if (!submit) return;

					TbietNguoiNuocNgoaiVeVn info = new TbietNguoiNuocNgoaiVeVn();
					info.setFullName(fullName);
					info.setTinhTp(province);
					info.setTinhTpId(provinceId);
					info.setQuanHuyen(district);
					info.setQuanHuyenId(districtId);
					info.setXaPhuong(ward);
					info.setXaPhuongId(wardId);
					info.setPhoneNumber(phone);
					info.setQuocgia(nation);
					info.setEdited(edited);
					// The address joins detail, ward, district and province in that order. The
					// detail is passed through appendTo with ", " only when a province is present,
					// while ward and district are passed through whenever non-empty. The province
					// goes last, untouched.
					if (!isEmpty(province) && !isEmpty(addressDetail))
						addressDetail = LogMessageBuilder.appendTo(new StringBuilder(), addressDetail, ", ");
					if (!isEmpty(ward))
						ward = LogMessageBuilder.appendTo(new StringBuilder(), ward, ", ");
					if (!isEmpty(district))
						district = LogMessageBuilder.appendTo(new StringBuilder(), district, ", ");
					info.setAddress(addressDetail + ward + district + province);
					info.setAddressDetailDisplay(addressDetailDisplay);

					// Without a submit listener the info is built and dropped, and the dialog
					// stays open.
					if (submitListener != null) {
						submitListener.onSubmit(info);
						if (getDialog() != null) getDialog().dismiss();
					}
					break;
				// Ignore discards the input without notifying the listener.
				case R.id.btnIgnore:
					if (getDialog() != null) getDialog().dismiss();
					break;
			}
		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Cuts allDistricts to the children of selectedProvince, which must be non-null, and sorts
	 * them by name, ignoring case. It then prepends the "0" placeholder and installs a new
	 * adapter, which puts the spinner back on the placeholder.
	 */
	public final void loadDistricts() {
		districts = getChildrenOf(selectedProvince.getID(), allDistricts);
		Collections.sort(districts, (lhs, rhs) -> lhs.getName().compareToIgnoreCase(rhs.getName()));

		DataObject emptyDistrict = new DataObject();
		emptyDistrict.setName(getResources().getString(R.string.hint_select_quanhuyen));
		emptyDistrict.setID("0");
		districts.add(0, emptyDistrict);

		districtAdapter = new DataObjectSpinnerAdapter(getActivity(), districts);
		districtSpinner.setAdapter(districtAdapter);
	}

	/**
	 * Same shape as loadDistricts, but it uses the whole cached province list with no filtering.
	 */
	public final void loadProvinces() {
		provinces = getCachedDataObjects(getActivity(), "KEY_PROVINCE");
		Collections.sort(provinces, (lhs, rhs) -> lhs.getName().compareToIgnoreCase(rhs.getName()));

		DataObject emptyProvince = new DataObject();
		emptyProvince.setName(getResources().getString(R.string.hint_select_city));
		emptyProvince.setID("0");
		provinces.add(0, emptyProvince);

		DataObjectSpinnerAdapter adapter = new DataObjectSpinnerAdapter(getActivity(), provinces);
		provinceSpinner.setAdapter(adapter);
	}

	/**
	 * Same as loadDistricts one level down, keyed on selectedDistrict, which must be non-null.
	 */
	public final void loadWards() {
		wards = getChildrenOf(selectedDistrict.getID(), allWards);
		Collections.sort(wards, (lhs, rhs) -> lhs.getName().compareToIgnoreCase(rhs.getName()));

		DataObject emptyWard = new DataObject();
		emptyWard.setName(getResources().getString(R.string.hint_select_xaphuong));
		emptyWard.setID("0");
		wards.add(0, emptyWard);

		wardAdapter = new DataObjectSpinnerAdapter(getActivity(), wards);
		wardSpinner.setAdapter(wardAdapter);
	}

}

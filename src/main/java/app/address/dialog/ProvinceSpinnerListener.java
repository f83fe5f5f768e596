/*
 * Reloads a ForeignerInfoDialog's district spinner when a province is picked, unless the dialog is
 * still initializing. The province id is resolved by name from dialog.provinces, and the full
 * district list is cut to its children. These are sorted by name, ignoring case, headed by a
 * placeholder with id "0", and installed under a new adapter stored in dialog.districtAdapter.
 */
package app.address.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.ncovi.R;

import app.ui.adapter.DataObjectSpinnerAdapter;

import java.util.Collections;
import java.util.Comparator;

import static com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper.findIdByName;
import static com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper.getChildrenOf;

public class ProvinceSpinnerListener implements AdapterView.OnItemSelectedListener {

	public final ForeignerInfoDialog dialog;

	public ProvinceSpinnerListener(final ForeignerInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		// This listener only reads initializing; DistrictSpinnerListener is what clears it.
		if (!dialog.initializing) {
			DataObject selectedProvinceObject = (DataObject) parent.getItemAtPosition(position);
			String selectedProvinceId = findIdByName(selectedProvinceObject.getName(), dialog.provinces);
			dialog.districts = getChildrenOf(selectedProvinceId, dialog.allDistricts);
			Collections.sort(dialog.districts, new Comparator() {
				@Override
				public int compare(Object lhs, Object rhs) {
					DataObject left = (DataObject) lhs;
					DataObject right = (DataObject) rhs;
					return left.getName().compareToIgnoreCase(right.getName());
				}
			});

			DataObject emptyParent = new DataObject();
			emptyParent.setName(dialog.getResources().getString(R.string.hint_select_quanhuyen));
			emptyParent.setID("0");
			dialog.districts.add(0, emptyParent);

			dialog.districtAdapter = new DataObjectSpinnerAdapter(dialog.getActivity(), dialog.districts);
			dialog.districtSpinner.setAdapter(dialog.districtAdapter);
		}

		// Runs on every event, including skipped ones, so selectedProvince always matches the
		// spinner.
		dialog.selectedProvince = (DataObject) dialog.provinceSpinner.getSelectedItem();

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}

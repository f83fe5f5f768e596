/*
 * Reloads a ForeignerInfoDialog's ward spinner when a district is picked. The district's id is
 * resolved by name, and the dialog's full ward list is cut to that district's children. The wards
 * are sorted by name, ignoring case, and shown under a new adapter headed by a placeholder with id
 * "0".
 */
package app.address.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.ncovi.R;

import app.ui.adapter.DataObjectSpinnerAdapter;

import java.util.Collections;

import static com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper.findIdByName;
import static com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper.getChildrenOf;

public class DistrictSpinnerListener implements AdapterView.OnItemSelectedListener {

	public final ForeignerInfoDialog dialog;

	public DistrictSpinnerListener(final ForeignerInfoDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		if (!dialog.initializing) {
			DataObject selectedDistrictObj = (DataObject) parent.getItemAtPosition(position);
			String selectedDistrictId = findIdByName(selectedDistrictObj.getName(), dialog.districts);

			dialog.wards = getChildrenOf(selectedDistrictId, dialog.allWards);
			Collections.sort(dialog.wards, (lhs, rhs) -> lhs.getName().compareToIgnoreCase(rhs.getName()));

			DataObject emptyParent = new DataObject();
			emptyParent.setName(dialog.getResources().getString(R.string.hint_select_xaphuong));
			emptyParent.setID("0");
			dialog.wards.add(0, emptyParent);

			DataObjectSpinnerAdapter wardAdapter = new DataObjectSpinnerAdapter(dialog.getActivity(), dialog.wards);
			dialog.wardSpinner.setAdapter(wardAdapter);
		}
		// The first event to reach this listener skips the reload and then clears this shared
		// flag, which ProvinceSpinnerListener also reads; after that, district and province events
		// both reload the level below.
		dialog.initializing = false;
		dialog.selectedDistrict = (DataObject) dialog.districtSpinner.getSelectedItem();

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}

/*
 * Rebuilds a ContactDialogFragment's district spinner when its province spinner's selection
 * changes, unless the dialog's suppressSelection flag is set. It resolves the chosen province's id
 * and filters the dialog's full district list down to that province's children. It then sorts them
 * by name, ignoring case, and shows them under a fresh adapter.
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

public class AltProvinceSpinnerListener implements AdapterView.OnItemSelectedListener {

	public final ContactDialogFragment dialog;

	public AltProvinceSpinnerListener(final ContactDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		if (!dialog.suppressSelection) {
			DataObject selectedProvinceObject = (DataObject) parent.getItemAtPosition(position);
			// The id is looked up by the item's name in dialog.provinces instead of being read
			// from the item itself.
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
			// Index 0 always holds a placeholder with id "0", so the new list is never empty and
			// the spinner opens on it.
			dialog.districts.add(0, emptyParent);

			dialog.districtAdapter = new DataObjectSpinnerAdapter(dialog.getActivity(), dialog.districts);
			dialog.districtSpinner.setAdapter(dialog.districtAdapter);
		}

		// Runs even while suppressed, keeping selectedProvince in step with the spinner.
		dialog.selectedProvince = (DataObject) dialog.provinceSpinner.getSelectedItem();

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}

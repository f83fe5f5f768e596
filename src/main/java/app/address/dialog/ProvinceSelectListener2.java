/*
 * Rebuilds the district spinner of an AddressDialog when the user picks a province by filtering
 * the dialog's cached districts, and records the chosen province in the dialog.
 */
package app.address.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.ncovi.R;

import app.ui.adapter.DataObjectSpinnerAdapter;

import java.util.Collections;

/**
 * Listener for the spinner (City)
 */
public class ProvinceSelectListener2 implements AdapterView.OnItemSelectedListener {
    public final AddressDialog dialog;

    public ProvinceSelectListener2(AddressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // While the dialog is still initializing, the preselected districts are kept; this
        // listener never clears the flag and only the district listener does.
        if (!dialog.initializing) {
            String selected = ((DataObject) adapterView.getItemAtPosition(i)).getName();
            String province_id = RetrofitHelper.findIdByName(selected, dialog.cities);
            // Both dialog.districts and districtAdapter are replaced, so the district listener's
            // name lookup works against the new list.
            dialog.districts = RetrofitHelper.getChildrenOf(province_id, dialog.allDistricts);
            Collections.sort(dialog.districts, (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));

            DataObject hint = new DataObject();
            hint.setName(dialog.getResources().getString(R.string.hint_select_quanhuyen));
            hint.setID("0");
            dialog.districts.add(0, hint);
            dialog.districtAdapter = new DataObjectSpinnerAdapter(dialog.getActivity(), dialog.districts);
            dialog.districtSpinner.setAdapter(dialog.districtAdapter);
        }
        // Updated on every call, including during initialization, so selectedCity always matches
        // the province spinner.
        dialog.selectedCity = (DataObject) dialog.provinceSpinner.getSelectedItem();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

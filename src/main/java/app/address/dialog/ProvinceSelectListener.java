/*
 * Rebuilds the district spinner of ForeignContactDialog when the user picks a province, and
 * records the chosen province in the dialog. The village spinner is not touched here;
 * DistrictSelectListener rebuilds it when the district spinner reports a selection.
 */
package app.address.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.ncovi.R;

import app.ui.adapter.DataObjectSpinnerAdapter;

import java.util.Collections;

public class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {

    public final ForeignContactDialog fragment;

    public ProvinceSelectListener (ForeignContactDialog fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reload the district list for the chosen province
        if (!fragment.initializing) {
            // Skipped while initializing, which only DistrictSelectListener clears, so the
            // prefilled district list survives the first callbacks. The province ID is looked up
            // by display name.
            String itemName = ((DataObject) parent.getItemAtPosition(position)).getName();
            String provinceId = RetrofitHelper.findIdByName(itemName, fragment.provinces);
            fragment.filteredDistricts = RetrofitHelper.getChildrenOf(provinceId, fragment.allDistricts);
            Collections.sort(fragment.filteredDistricts, (ob1, ob2) ->
                    ob1.getName().compareToIgnoreCase(ob2.getName())
            );
            DataObject defDistrict = new DataObject();
            defDistrict.setName(fragment.getResources().getString(R.string.hint_select_quanhuyen));
            defDistrict.setID("0");
            // The placeholder with ID "0" is inserted after sorting so it stays first; the new
            // adapter also resets the district spinner to it.
            fragment.filteredDistricts.add(0, defDistrict);
            fragment.districtAdapter = new DataObjectSpinnerAdapter(fragment.getActivity(), fragment.filteredDistricts);
            fragment.districtSpinner.setAdapter(fragment.districtAdapter);
        }
        // Updated even while initializing, so selectedProvince always follows the spinner.
        fragment.selectedProvince = (DataObject) fragment.provinceSpinner.getSelectedItem();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }
}

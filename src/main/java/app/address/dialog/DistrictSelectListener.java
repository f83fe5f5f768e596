/*
 * Reacts to a district choice in ForeignContactDialog by rebuilding the village spinner from the
 * dialog's cached village list, then records the chosen district in the dialog. It reads and
 * writes the dialog's public fields directly, so it relies on filteredDistricts, allVillages and
 * villageSpinner having been set up by onCreateDialog.
 */
package app.address.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.ncovi.R;

import app.ui.adapter.DataObjectSpinnerAdapter;

import java.util.Collections;

public class DistrictSelectListener implements AdapterView.OnItemSelectedListener {
    public final ForeignContactDialog fragment;

    public DistrictSelectListener (ForeignContactDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Skipped while the dialog is still initializing, so the first callback keeps the village
        // list and selection prefilled in onCreateDialog.
        if (!fragment.initializing) {
            // Update Village spinner
            String itemName = ((DataObject) parent.getItemAtPosition(position)).getName();
            // The district ID is looked up by the item's display name in filteredDistricts, not
            // taken from the item itself.
            String districtId = RetrofitHelper.findIdByName(itemName, fragment.filteredDistricts);
            fragment.filteredVillages = RetrofitHelper.getChildrenOf(districtId, fragment.allVillages);
            Collections.sort(fragment.filteredVillages, (ob1, ob2) ->
                    ob1.getName().compareToIgnoreCase(ob2.getName())
            );
            DataObject defVillage = new DataObject();
            defVillage.setName(fragment.getResources().getString(R.string.hint_select_xaphuong));
            defVillage.setID("0");
            // The placeholder is inserted after sorting so it stays at index 0; submit treats
            // position 0 with ID "0" as no village chosen.
            fragment.filteredVillages.add(0, defVillage);

            DataObjectSpinnerAdapter adapter = new DataObjectSpinnerAdapter(fragment.getActivity(), fragment.filteredVillages);
            fragment.villageSpinner.setAdapter(adapter);

        }

        // This is the only place initializing is cleared, so province callbacks that arrive before
        // the first district callback also skip their rebuild.
        fragment.initializing = false;
        fragment.selectedDistrict = (DataObject) fragment.districtSpinner.getSelectedItem();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }
}

/*
 * Rebuilds the ward spinner of an AddressDialog when the user picks a district, using the dialog's
 * shared district and ward lists, and records the chosen district in the dialog.
 */
package app.address.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.ncovi.R;

import app.ui.adapter.DataObjectSpinnerAdapter;

import java.util.Collections;
import java.util.Comparator;

/**
 * Listener for the district spinner
 */
public class DistrictSelectListener2 implements AdapterView.OnItemSelectedListener {
    public final AddressDialog dialog;

    public DistrictSelectListener2(AddressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The first callback reports the selection made in onCreateDialog and is skipped so the
        // preselected ward list survives; initializing is then false for every later call.
        if (!dialog.initializing) {
            String selected = ((DataObject) adapterView.getItemAtPosition(i)).getName();
            // The id is found by the picked item's name in the dialog's current district list
            // rather than read from the item.
            String district_id = RetrofitHelper.findIdByName(selected, dialog.districts);
            dialog.wards = RetrofitHelper.getChildrenOf(district_id, dialog.allWards);
            Collections.sort(dialog.wards, new Comparator<DataObject>() {
                @Override
                public int compare(DataObject o1, DataObject o2) {
                    return o1.getName().compareToIgnoreCase(o2.getName());
                }
            });

            DataObject hint = new DataObject();
            hint.setName(dialog.getResources().getString(R.string.hint_select_xaphuong));
            hint.setID("0");
            // The hint goes in after sorting so that it stays at position 0, where Continue treats
            // it as no selection.
            dialog.wards.add(0, hint);
            DataObjectSpinnerAdapter adapter = new DataObjectSpinnerAdapter(dialog.getActivity(), dialog.wards);
            dialog.wardSpinner.setAdapter(adapter);
        }
        dialog.initializing = false;
        // Read from the spinner, so selectedDistrict follows the actual selection even on the
        // skipped first call.
        dialog.selectedDistrict = (DataObject) dialog.districtSpinner.getSelectedItem();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

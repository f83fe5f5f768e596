/*
 * Handles district spinner selections in ContactDialogFragment. It rebuilds the dialog's village
 * list for the chosen district and records the selected district. It writes the dialog's public
 * fields directly. It relies on suppressSelection, which starts true, to skip the rebuild on its
 * first call.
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

public class DialogDistrictSelectedListener implements AdapterView.OnItemSelectedListener {

    public final ContactDialogFragment dialog;

    public DialogDistrictSelectedListener(ContactDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (!dialog.suppressSelection) {

            String key = ((DataObject) parent.getItemAtPosition(position)).getName();
            key = RetrofitHelper.findIdByName(key, dialog.districts);

            dialog.villages = RetrofitHelper.getChildrenOf(key, dialog.allVillages);

            Collections.sort(dialog.villages, new Comparator() {
                public int compare(Object o1, Object o2) {

                    DataObject x1 = (DataObject) o1;
                    DataObject x2 = (DataObject) o2;
                    return x1.getName().compareToIgnoreCase(x2.getName());

                }
            });

            DataObject firstObject = new DataObject();
            firstObject.setName(dialog.getResources().getString(R.string.hint_select_xaphuong));
            // The placeholder gets ID "0" so that the save logic in the dialog treats index 0 as
            // no choice.
            firstObject.setID("0");
            dialog.villages.add(0, firstObject);

            DataObjectSpinnerAdapter adapter = new DataObjectSpinnerAdapter(dialog.getActivity(), dialog.villages);
            dialog.villageSpinner.setAdapter(adapter);

        }

        // Cleared after every call, so only the first call is skipped.
        dialog.suppressSelection = false;

        // Updated on every call, including the skipped first one.
        dialog.selectedDistrict = (DataObject) dialog.districtSpinner.getSelectedItem();

    }

}

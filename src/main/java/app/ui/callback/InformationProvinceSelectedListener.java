/*
 * Reacts to a province choice on the owner-information screen: while the initialized flag is false
 * it rebuilds the district spinner from allDistricts, and on every call it records the province
 * spinner's current item as selectedProvince.
 */
package app.ui.callback;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.activity.InformationOwnerActivity;
import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.ncovi.R;

import app.ui.adapter.DataObjectSpinnerAdapter;

import java.util.Collections;
import java.util.Comparator;

public class InformationProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
    public final InformationOwnerActivity activity;

    public InformationProvinceSelectedListener(InformationOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Once initialized is true the district list is left as is and only selectedProvince is
        // updated.
        if (!activity.initialized) {
            DataObject dataObject = (DataObject) parent.getItemAtPosition(position);
            // Maps the shown name back to an ID through provinces, then keeps the districts
            // belonging to that ID.
            String pId = RetrofitHelper.findIdByName(dataObject.getName(), activity.provinces);
            activity.districts = RetrofitHelper.getChildrenOf(pId, activity.allDistricts);
            // Sorted by name ignoring case before the hint entry is added, so the hint stays
            // first.
            Collections.sort(activity.districts, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    DataObject d1 = (DataObject) o1;
                    DataObject d2 = (DataObject) o2;
                    return d1.getName().compareToIgnoreCase(d2.getName());
                }
            });
            // The hint entry gets ID "0" and index 0, giving for example [hint, A, B, C] for three
            // districts.
            DataObject item = new DataObject();
            item.setName(activity.getResources().getString(R.string.hint_select_quanhuyen));
            item.setID("0");
            activity.districts.add(0, item);
            // A new adapter is built on each call and replaces the old one on districtSpn.
            activity.districtAdapter = new DataObjectSpinnerAdapter(activity, activity.districts);
            activity.districtSpn.setAdapter(activity.districtAdapter);
        }
        // Read from provinceSpn rather than parent, so it holds whatever that spinner currently
        // shows.
        activity.selectedProvince = (DataObject) activity.provinceSpn.getSelectedItem();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * Treats the chosen spinner item as a province and refills the district spinner with that
 * province's districts, sorted by name and headed by a hint entry.
 */
package app.ui.callback;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.activity.RegisterActivity;
import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.ncovi.R;

import app.ui.adapter.DataObjectSpinnerAdapter;

import java.util.Collections;

public class RegisterDistrictSelectedListener implements AdapterView.OnItemSelectedListener {
    public final RegisterActivity activity;

    public RegisterDistrictSelectedListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        DataObject dataObject = (DataObject) parent.getItemAtPosition(position);
        // The name is mapped back to its ID through provinces, and getChildrenOf then picks
        // matching entries from the full districts list.
        String pId = RetrofitHelper.findIdByName(dataObject.getName(), activity.provinces);
        activity.districtItems = RetrofitHelper.getChildrenOf(pId, activity.districts);
        // The sort runs before the hint is inserted, so the hint stays at index 0 with ID "0".
        Collections.sort(activity.districtItems, new DataNameComparator(activity));
        DataObject item = new DataObject();
        item.setName(activity.getResources().getString(R.string.hint_select_quanhuyen));
        item.setID("0");
        activity.districtItems.add(0, item);
        // Each selection builds a new adapter, and any district chosen before is dropped along
        // with the old list.
        DataObjectSpinnerAdapter dataObjectSpinnerAdapter = new DataObjectSpinnerAdapter(activity, activity.districtItems);
        activity.districtSpn.setAdapter(dataObjectSpinnerAdapter);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

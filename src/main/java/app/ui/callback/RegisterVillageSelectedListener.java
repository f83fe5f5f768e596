/*
 * Treats the chosen spinner item as a district and refills the village spinner with that
 * district's villages, sorted by name and headed by a hint entry.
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

public class RegisterVillageSelectedListener implements AdapterView.OnItemSelectedListener {
    public final RegisterActivity activity;

    public RegisterVillageSelectedListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        DataObject dataObject = (DataObject) parent.getItemAtPosition(position);
        // Looks the name up in districtItems, the filtered list that also holds the hint, then
        // takes children from the full villages list.
        String pId = RetrofitHelper.findIdByName(dataObject.getName(), activity.districtItems);
        activity.villageItems = RetrofitHelper.getChildrenOf(pId, activity.villages);
        // Sorted before the hint is inserted, so the hint stays first with ID "0".
        Collections.sort(activity.villageItems, new DataNameComparator(activity));
        DataObject item = new DataObject();
        item.setName(activity.getResources().getString(R.string.hint_select_xaphuong));
        item.setID("0");
        activity.villageItems.add(0, item);
        // A fresh adapter on each selection replaces the previous village list.
        DataObjectSpinnerAdapter dataObjectSpinnerAdapter = new DataObjectSpinnerAdapter(activity, activity.villageItems);
        activity.villageSpn.setAdapter(dataObjectSpinnerAdapter);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

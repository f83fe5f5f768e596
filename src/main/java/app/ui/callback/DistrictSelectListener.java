/*
 * Reacts to a district choice by rebuilding the village spinner for that district and recording
 * the choice on InformationOwnerActivity. While the activity's initialized flag is true, one call
 * skips the rebuild. The flag is then cleared, so every later selection rebuilds the list.
 */
package app.ui.callback;

import android.view.View;
import android.widget.AdapterView;

import app.ui.adapter.DataObjectSpinnerAdapter;
import com.telviren.innovation.covid19vnpt.activity.InformationOwnerActivity;
import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.ncovi.R;

import java.util.Collections;
import java.util.Comparator;

public class DistrictSelectListener implements AdapterView.OnItemSelectedListener {

    public final InformationOwnerActivity activity;

    public DistrictSelectListener(InformationOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.initialized) {
            DataObject selectedObj;
            selectedObj = (DataObject) parent.getItemAtPosition(position);
            String districtNameChoose = selectedObj.getName();
            // The district id is looked up by name in activity.districts and then used to pick its
            // entries out of allVillages.
            String idDistrictChoose = RetrofitHelper.findIdByName(districtNameChoose, activity.districts);
            activity.villages = RetrofitHelper.getChildrenOf(idDistrictChoose, activity.allVillages);
            Collections.sort(activity.villages, new Comparator<DataObject>() {
                @Override
                public int compare(DataObject lhs, DataObject rhs) {
                    return lhs.getName().compareToIgnoreCase(rhs.getName());
                }
            });
            // A hint entry with ID "0" is inserted at index 0 after sorting, so it stays first in
            // the spinner.
            DataObject dataDefault = new DataObject();
            dataDefault.setName(activity.getResources().getString(R.string.hint_select_xaphuong));
            dataDefault.setID("0");
            activity.villages.add(0, dataDefault);
            DataObjectSpinnerAdapter xaApdapter = new DataObjectSpinnerAdapter(activity, activity.villages);
            activity.villageSpn.setAdapter(xaApdapter);
        }
        activity.initialized = false;
        activity.selectedDistrict = (DataObject) activity.districtSpn.getSelectedItem(); // gan lai quan/huyen
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}

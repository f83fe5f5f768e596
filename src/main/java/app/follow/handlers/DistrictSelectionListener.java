/*
 * Rebuilds the village spinner when a district is picked and records the chosen district on the
 * shared ThongTinCaNhanFragment. The fragment's initialized flag lets one selection pass without a
 * rebuild, and this listener then clears it. VillageSelectionListener later reads the village list
 * built here back through the village spinner.
 */
package app.follow.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.covid19vnpt.ui.follow.ThongTinCaNhanFragment;
import com.telviren.innovation.ncovi.R;

import app.ui.adapter.DataObjectSpinnerAdapter;

import java.util.Collections;
import java.util.Comparator;

public class DistrictSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ThongTinCaNhanFragment fragment;

    public DistrictSelectionListener(ThongTinCaNhanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Skipped while initialized is true, so a village list already set up is kept; the flag is
        // cleared below on every call, so only one selection is skipped each time it is set.
        if (!fragment.initialized) {
            DataObject selected = (DataObject) parent.getItemAtPosition(position);
            // The district id is looked up by name in fragment.districts, then passed with
            // allVillages to getChildrenOf to produce the new village list, which replaces the old
            // one.
            String selectedId = RetrofitHelper.findIdByName(selected.getName(), fragment.districts);
            fragment.villages = RetrofitHelper.getChildrenOf(selectedId, fragment.allVillages);
            Collections.sort(fragment.villages, new Comparator() {
                @Override
                public int compare(Object obj1, Object obj2) {
                    DataObject objectA = (DataObject) obj1;
                    DataObject objectB = (DataObject) obj2;
                    return objectA.getName().compareToIgnoreCase(objectB.getName());
                }
            });

            // add a default
            DataObject defaultObject = new DataObject();
            defaultObject.setName(fragment.getResources().getString(R.string.hint_select_xaphuong));
            defaultObject.setID("0");
            // Inserted after the sort so the placeholder with ID "0" stays at index 0 instead of
            // being moved in among the real names.
            fragment.villages.add(0, defaultObject);
            DataObjectSpinnerAdapter villageAdapter = new DataObjectSpinnerAdapter(
                    fragment.getActivity(), fragment.villages);
            fragment.villageSpn.setAdapter(villageAdapter);
        }
        fragment.initialized = false;
        fragment.district = (DataObject) fragment.districtSpn.getSelectedItem();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }
}

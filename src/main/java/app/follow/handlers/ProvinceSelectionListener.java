/*
 * Repopulates the district spinner when a province is selected and stores the province on
 * ThongTinCaNhanFragment. Province, district and village listeners form a cascade: the district
 * list built here, kept in fragment.districts, is the list DistrictSelectionListener searches by
 * name.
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

public class ProvinceSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ThongTinCaNhanFragment fragment;

    public ProvinceSelectionListener(ThongTinCaNhanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the district listener, this one never clears initialized, so while the flag stays
        // true the district list is left as it is and only the province is recorded.
        if (!fragment.initialized) {
            DataObject selected = (DataObject) parent.getItemAtPosition(position);
            String selectedId = RetrofitHelper.findIdByName(selected.getName(), fragment.provinces);
            // The province id is looked up by name in fragment.provinces and passed with
            // allDistricts to getChildrenOf, which replaces the whole district list.
            fragment.districts = RetrofitHelper.getChildrenOf(selectedId, fragment.allDistricts);
            Collections.sort(fragment.districts, new Comparator() {
                @Override
                public int compare(Object obj1, Object obj2) {
                    DataObject objectA = (DataObject) obj1;
                    DataObject objectB = (DataObject) obj2;
                    return objectA.getName().compareToIgnoreCase(objectB.getName());
                }
            });
            DataObject defaultObject = new DataObject();
            defaultObject.setName(fragment.getResources().getString(R.string.hint_select_quanhuyen));
            defaultObject.setID("0");
            // Added after sorting so the placeholder with ID "0" stays first, at index 0.
            fragment.districts.add(0, defaultObject);
            fragment.districtAdapter = new DataObjectSpinnerAdapter(fragment.getActivity(), fragment.districts);
            fragment.districtSpn.setAdapter(fragment.districtAdapter);
        }
        fragment.province = (DataObject) fragment.provinceSpn.getSelectedItem();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }
}

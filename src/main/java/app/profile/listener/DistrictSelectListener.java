/*
 * Rebuilds the profile screen's village spinner when a district is chosen. The district's ID is
 * looked up by name in fragment.districts, and fragment.allVillages is filtered down to that
 * district's children. The result is sorted by name ignoring case, given a placeholder at the top,
 * and shown through a new DataObjectSpinnerAdapter. The fragment's isInitial flag makes one
 * selection skip this rebuild, and the flag is cleared on every call.
 */
package app.profile.listener;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.covid19vnpt.ui.profile.ProfileFragment;
import com.telviren.innovation.ncovi.R;

import app.ui.adapter.DataObjectSpinnerAdapter;

import java.util.Collections;
import java.util.Comparator;

public class DistrictSelectListener implements AdapterView.OnItemSelectedListener {

    public final ProfileFragment fragment;

    public DistrictSelectListener(ProfileFragment f) {
        fragment = f;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // While isInitial is set, the current village list stays; the flag is cleared below, so
        // only one call is skipped.
        if (!fragment.isInitial) {
            Object itemAtPosition = parent.getItemAtPosition(position);
            DataObject object = (DataObject) itemAtPosition;
            String districtId = RetrofitHelper.findIdByName(object.getName(), fragment.districts);
            fragment.villages = RetrofitHelper.getChildrenOf(districtId, fragment.allVillages);

            Collections.sort(fragment.villages, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    DataObject prv1 = (DataObject) lhs;
                    DataObject prv2 = (DataObject) rhs;
                    return prv1.getName().compareToIgnoreCase(prv2.getName());
                }
            });

            // The placeholder with ID "0" is inserted after sorting, so the hint_select_xaphuong
            // text stays above the sorted names.
            DataObject firstDataObject = new DataObject();
            firstDataObject.setName(fragment.getResources().getString(R.string.hint_select_xaphuong));
            firstDataObject.setID("0");
            fragment.villages.add(0, firstDataObject);

            DataObjectSpinnerAdapter villageAdapter = new DataObjectSpinnerAdapter(fragment.getActivity(), fragment.villages);
            fragment.villageSpn.setAdapter(villageAdapter);
        }
        fragment.isInitial = false;
        // Recorded on every call, including the skipped one.
        fragment.selectedDistrict = (DataObject) fragment.districtSpn.getSelectedItem();
    }
}

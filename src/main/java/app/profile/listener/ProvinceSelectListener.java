/*
 * Rebuilds the profile screen's district spinner when a province is chosen. The province ID is
 * found by name in fragment.provinces, and fragment.allDistricts is filtered to that province's
 * children. The result is sorted by name ignoring case and prefixed with a placeholder, then shown
 * through a new adapter that is also kept in fragment.districtAdapter. The shared isInitial flag
 * is only read here; DistrictSelectListener clears it.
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

public class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {

    public final ProfileFragment fragment;

    public ProvinceSelectListener(ProfileFragment f) {
        fragment = f;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // While the fragment is in its initial state, the district list it already holds is kept.
        if (!fragment.isInitial) {
            Object itemAtPosition = parent.getItemAtPosition(position);
            DataObject object = (DataObject) itemAtPosition;
            String provinceId = RetrofitHelper.findIdByName(object.getName(), fragment.provinces);
            fragment.districts = RetrofitHelper.getChildrenOf(provinceId, fragment.allDistricts);

            Collections.sort(fragment.districts, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    DataObject prv1 = (DataObject) lhs;
                    DataObject prv2 = (DataObject) rhs;
                    return prv1.getName().compareToIgnoreCase(prv2.getName());
                }
            });
            // placeholder entry shown before a district is chosen
            DataObject firstDataObject = new DataObject();
            firstDataObject.setName(fragment.getResources().getString(R.string.hint_select_quanhuyen));
            firstDataObject.setID("0");
            fragment.districts.add(0, firstDataObject);

            // Kept on the fragment as well, so fragment.districtAdapter matches what districtSpn
            // shows after each rebuild.
            fragment.districtAdapter = new DataObjectSpinnerAdapter(fragment.getActivity(), fragment.districts);
            fragment.districtSpn.setAdapter(fragment.districtAdapter);
        }
        // Recorded on every call, including the skipped initial one.
        fragment.selectedProvince = (DataObject) fragment.provinceSpn.getSelectedItem();
    }
}

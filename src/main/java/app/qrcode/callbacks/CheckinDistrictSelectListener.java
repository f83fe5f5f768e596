/*
 * Rebuilds the village spinner of DangKyDiemKiemDichActivity when a district is chosen. The
 * district ID is found by name in activity.districts, and activity.allVillages is filtered to that
 * district's children. The result is sorted by name ignoring case and prefixed with a placeholder,
 * then shown through a new DataObjectSpinnerAdapter. The activity's initialized flag, while true,
 * makes one selection skip the rebuild, and every call sets the flag to false.
 */
package app.qrcode.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.covid19vnpt.ui.qrcode.DangKyDiemKiemDichActivity;
import com.telviren.innovation.ncovi.R;

import app.ui.adapter.DataObjectSpinnerAdapter;

import java.util.Collections;
import java.util.Comparator;

public class CheckinDistrictSelectListener implements AdapterView.OnItemSelectedListener {

    public final DangKyDiemKiemDichActivity activity;

    public CheckinDistrictSelectListener(DangKyDiemKiemDichActivity a) {
        activity = a;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A true initialized value leaves the current village list in place; the flag is set false
        // below, so only one call is skipped.
        if (!activity.initialized) {
            Object itemAtPosition = parent.getItemAtPosition(position);
            DataObject object = (DataObject) itemAtPosition;
            String districtId = RetrofitHelper.findIdByName(object.getName(), activity.districts);
            activity.villages = RetrofitHelper.getChildrenOf(districtId, activity.allVillages);

            Collections.sort(activity.villages, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    DataObject prv1 = (DataObject) lhs;
                    DataObject prv2 = (DataObject) rhs;
                    return prv1.getName().compareToIgnoreCase(prv2.getName());
                }
            });

            // Inserted after sorting, so the hint_select_xaphuong placeholder with ID "0" stays
            // above the sorted names.
            DataObject firstDataObject = new DataObject();
            firstDataObject.setName(activity.getResources().getString(R.string.hint_select_xaphuong));
            firstDataObject.setID("0");
            activity.villages.add(0, firstDataObject);

            DataObjectSpinnerAdapter villageAdapter = new DataObjectSpinnerAdapter(activity, activity.villages);
            activity.villageSpn.setAdapter(villageAdapter);
        }
        activity.initialized = false;
        // Recorded on every call, including the skipped one.
        activity.selectedDistrict = (DataObject) activity.districtSpn.getSelectedItem();
    }
}

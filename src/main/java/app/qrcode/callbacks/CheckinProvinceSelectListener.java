/*
 * Rebuilds the district spinner of DangKyDiemKiemDichActivity when a province is chosen. The
 * province ID is looked up by name in activity.provinces, and activity.allDistricts is filtered to
 * that province's children. The result is sorted ignoring case and topped with a placeholder, then
 * shown through a new adapter also kept in activity.districtAdapter. The initialized flag is only
 * read here; CheckinDistrictSelectListener sets it false.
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

public class CheckinProvinceSelectListener implements AdapterView.OnItemSelectedListener {

    public final DangKyDiemKiemDichActivity activity;

    public CheckinProvinceSelectListener(DangKyDiemKiemDichActivity a) {
        activity = a;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // While initialized is true, the district list the activity already holds is kept.
        if (!activity.initialized) {
            Object itemAtPosition = parent.getItemAtPosition(position);
            DataObject object = (DataObject) itemAtPosition;
            String provinceId = RetrofitHelper.findIdByName(object.getName(), activity.provinces);
            activity.districts = RetrofitHelper.getChildrenOf(provinceId, activity.allDistricts);

            Collections.sort(activity.districts, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    DataObject prv1 = (DataObject) lhs;
                    DataObject prv2 = (DataObject) rhs;
                    return prv1.getName().compareToIgnoreCase(prv2.getName());
                }
            });
            DataObject firstDataObject = new DataObject();
            firstDataObject.setName(activity.getResources().getString(R.string.hint_select_quanhuyen));
            firstDataObject.setID("0");
            activity.districts.add(0, firstDataObject);

            // Stored on the activity too, so activity.districtAdapter matches what districtSpn
            // shows after a rebuild.
            activity.districtAdapter = new DataObjectSpinnerAdapter(activity, activity.districts);
            activity.districtSpn.setAdapter(activity.districtAdapter);
        }
        // Recorded on every call, including the skipped one.
        activity.selectedProvince = (DataObject) activity.provinceSpn.getSelectedItem();
    }
}

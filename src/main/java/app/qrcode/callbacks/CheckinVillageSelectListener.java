/*
 * Stores the village picked on DangKyDiemKiemDichActivity into activity.selectedVillage. Picking
 * the placeholder stores the entry with ID "0". Clearing the selection does nothing.
 */
package app.qrcode.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.ui.qrcode.DangKyDiemKiemDichActivity;

public class CheckinVillageSelectListener implements AdapterView.OnItemSelectedListener {

    public final DangKyDiemKiemDichActivity activity;

    public CheckinVillageSelectListener(DangKyDiemKiemDichActivity a) {
        activity = a;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Read from the spinner's current item, so it always matches what villageSpn shows.
        activity.selectedVillage = (DataObject) activity.villageSpn.getSelectedItem();
    }
}

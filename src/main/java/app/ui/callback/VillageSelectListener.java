/*
 * Records the village spinner's current item as the activity's selectedVillage on each selection.
 * It reads villageSpn.getSelectedItem rather than parent.getItemAtPosition. A cleared selection
 * leaves selectedVillage as it was.
 */
package app.ui.callback;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.activity.InformationOwnerActivity;
import com.telviren.innovation.covid19vnpt.model.dto.DataObject;

public class VillageSelectListener implements AdapterView.OnItemSelectedListener {

    public final InformationOwnerActivity activity;

    public VillageSelectListener(InformationOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedVillage = (DataObject) activity.villageSpn.getSelectedItem();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}

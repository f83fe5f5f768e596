/*
 * Stores the village picked on the profile screen into fragment.selectedVillage, which
 * UpdateProfileTask reads. Picking the placeholder stores the entry with ID "0". Clearing the
 * selection changes nothing.
 */
package app.profile.listener;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.ui.profile.ProfileFragment;

public class VillageSelectListener implements AdapterView.OnItemSelectedListener {
    public final ProfileFragment fragment;

    public VillageSelectListener(ProfileFragment f) {
        fragment = f;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedVillage = (DataObject) fragment.villageSpn.getSelectedItem();
    }
}

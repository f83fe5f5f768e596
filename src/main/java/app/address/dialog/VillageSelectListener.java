/*
 * Keeps ForeignContactDialog.selectedVillage in step with the village spinner, reading the
 * spinner's current item rather than the callback position; villages are the last level, so
 * nothing is rebuilt.
 */
package app.address.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;

public class VillageSelectListener implements AdapterView.OnItemSelectedListener {
    public final ForeignContactDialog fragment;

    public VillageSelectListener (ForeignContactDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedVillage = (DataObject) fragment.villageSpinner.getSelectedItem();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }
}

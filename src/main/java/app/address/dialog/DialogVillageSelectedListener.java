/*
 * Keeps ContactDialogFragment.selectedVillage in step with the village spinner on each selection,
 * reading the spinner itself rather than the position argument; an empty selection changes
 * nothing.
 */
package app.address.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;

public class DialogVillageSelectedListener implements AdapterView.OnItemSelectedListener {

    public final ContactDialogFragment dialog;

    public DialogVillageSelectedListener(ContactDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        dialog.selectedVillage = (DataObject) dialog.villageSpinner.getSelectedItem();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

}

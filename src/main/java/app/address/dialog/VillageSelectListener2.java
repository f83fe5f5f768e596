/*
 * Keeps the dialog's selectedWard in step with the ward spinner; unlike the other two listeners,
 * it ignores the initializing flag and rebuilds nothing.
 */
package app.address.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;

/**
 * Listener for ward (phuong/xa) spinner
 */
public class VillageSelectListener2 implements AdapterView.OnItemSelectedListener {
    public final AddressDialog dialog;

    public VillageSelectListener2(AddressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The selection can be the hint with id "0", which Continue turns into an empty ward.
        dialog.selectedWard = (DataObject) dialog.wardSpinner.getSelectedItem();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

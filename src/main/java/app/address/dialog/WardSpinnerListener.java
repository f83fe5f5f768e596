/*
 * Keeps a ForeignerInfoDialog's selectedWard equal to the ward spinner's current item on every
 * selection; it reloads nothing, since no list is cut from the ward.
 */
package app.address.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;

public class WardSpinnerListener implements AdapterView.OnItemSelectedListener {

	public final ForeignerInfoDialog dialog;

	public WardSpinnerListener(final ForeignerInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		dialog.selectedWard = (DataObject) dialog.wardSpinner.getSelectedItem();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}

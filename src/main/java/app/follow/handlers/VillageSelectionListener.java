/*
 * Records the village picked in the village spinner on the fragment. It reads the spinner's
 * selected item rather than the callback's position, so choosing the placeholder stores the entry
 * with ID "0".
 */
package app.follow.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.ui.follow.ThongTinCaNhanFragment;

public class VillageSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ThongTinCaNhanFragment fragment;

    public VillageSelectionListener(ThongTinCaNhanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.village = (DataObject) fragment.villageSpn.getSelectedItem();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }
}

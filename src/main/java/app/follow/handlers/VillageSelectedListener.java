/*
 * Keeps fragment.selectedVillage in step with the ward spinner, reading from villageSpn itself
 * rather than from the parent and position passed in; DistrictSelectedListener sets the same field
 * after it rebuilds that spinner.
 */
package app.follow.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.ui.follow.ThongTinCaNhanNguoiThanFragment;

public class VillageSelectedListener implements AdapterView.OnItemSelectedListener
{
    public final ThongTinCaNhanNguoiThanFragment fragment;

    public VillageSelectedListener(ThongTinCaNhanNguoiThanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        fragment.selectedVillage = (DataObject) fragment.villageSpn.getSelectedItem();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }
}

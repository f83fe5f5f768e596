/*
 * Refills the ward spinner whenever a district is picked, and restores a saved ward selection. It
 * looks up the picked name's id in provinceItems, takes that id's children from villages, and
 * sorts them by name, ignoring case. It then puts a hint entry with id "0" at index 0 before
 * building the adapter. It writes districtItems, selectedDistrict and selectedVillage back onto
 * the fragment; VillageSelectedListener also updates selectedVillage when the ward spinner
 * changes.
 */
package app.follow.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.model.param.ThongTinCaNhanParam;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.covid19vnpt.ui.follow.ThongTinCaNhanNguoiThanFragment;
import com.telviren.innovation.ncovi.R;

import app.ui.adapter.DataObjectSpinnerAdapter;
import app.util.StringUtils;

import java.util.Collections;
import java.util.Comparator;

public class DistrictSelectedListener implements AdapterView.OnItemSelectedListener
{
    public final ThongTinCaNhanNguoiThanFragment fragment;

    public DistrictSelectedListener(ThongTinCaNhanNguoiThanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        String districtID = RetrofitHelper.findIdByName(
            ((DataObject) parent.getItemAtPosition(position)).getName(),
            fragment.provinceItems
        );
        // The result replaces districtItems outright, and this rebuilt list is the one the ward
        // adapter and the preselect loops below index into.
        fragment.districtItems = RetrofitHelper.getChildrenOf(districtID, fragment.villages);
        Collections.sort(fragment.districtItems, new Comparator<Object>()
        {
            public int compare(
                Object dataObjectWithName1,
                Object dataObjectWithName2
            )
            {
                return (((DataObject)dataObjectWithName1).getName()).compareToIgnoreCase(((DataObject)dataObjectWithName2).getName());
            }
        });
        DataObject dataObject = new DataObject();
        dataObject.setName(fragment.getResources().getString(R.string.hint_select_xaphuong));
        dataObject.setID("0");
        // The hint is inserted after sorting, so it stays first whatever its text is, and real
        // wards start at position 1.
        fragment.districtItems.add(0, dataObject);
        DataObjectSpinnerAdapter villageAdapter = new DataObjectSpinnerAdapter(
            fragment.getActivity(),
            fragment.districtItems
        );
        fragment.villageSpn.setAdapter(villageAdapter);

        // This is read from districtSpn rather than derived from position, so it is whatever that
        // spinner currently reports as selected.
        fragment.selectedDistrict = (DataObject) fragment.districtSpn.getSelectedItem();

        ThongTinCaNhanParam param = fragment.param;
        if (param != null) {
            // Preselect the saved ward: by id when present, otherwise by name
            int villagePosition = -1;
            // The name fallback takes the item whose name equals the saved text. The hint at
            // index 0 is checked too.
            if (StringUtils.isEmpty(param.getXa_phuong_id())) {
                if (!StringUtils.isEmpty(fragment.param.getXa())) {
                    for (int i = 0; i < fragment.districtItems.size(); i++) {
                        if (fragment.param.getXa().equalsIgnoreCase(fragment.districtItems.get(i).getName())) {
                            villagePosition = i;
                            break;
                        }
                    }
                }
            } else {
                // Ids are compared with exact, case-sensitive equals, unlike the name match above,
                // and the hint's id "0" matches a saved id of "0".
                for (int i = 0; i < fragment.districtItems.size(); i++) {
                    String item = fragment.districtItems.get(i).getID();
                    if (fragment.param.getXa_phuong_id().equals(item)) {
                        villagePosition = i;
                        break;
                    }
                }
            }
            // When nothing matches, villagePosition stays -1 and the selection is left as
            // setAdapter set it, which is what selectedVillage then reads.
            if (villagePosition >= 0) {
                fragment.villageSpn.setSelection(villagePosition);
            }
        }
        fragment.selectedVillage = (DataObject) fragment.villageSpn.getSelectedItem();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }
}

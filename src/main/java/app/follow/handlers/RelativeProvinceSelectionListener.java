/*
 * Refills the district spinner of a ThongTinCaNhanNguoiThanFragment each time a province is
 * picked. It finds the province id by name, collects that province's districts, sorts them by
 * name, puts a hint item first and installs a new adapter. It then reselects the district saved in
 * the fragment's param, by id first and by name otherwise. Finally it stores the chosen province
 * and district in the fragment's fields.
 */
package app.follow.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.covid19vnpt.ui.follow.ThongTinCaNhanNguoiThanFragment;
import com.telviren.innovation.ncovi.R;

import app.ui.adapter.DataObjectSpinnerAdapter;
import app.util.StringUtils;

import java.util.Collections;
import java.util.Comparator;

public class RelativeProvinceSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ThongTinCaNhanNguoiThanFragment fragment;

    public RelativeProvinceSelectionListener(ThongTinCaNhanNguoiThanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        DataObject obj = (DataObject) adapterView.getItemAtPosition(i);
        // The id comes from matching the shown name against fragment.provinces.
        // RetrofitHelper.getChildrenOf then takes the entries of fragment.districts under that id.
        // The result is stored in provinceItems, the list the district spinner shows.
        String idTinh = RetrofitHelper.findIdByName(obj.getName(), fragment.provinces);
        fragment.provinceItems = RetrofitHelper.getChildrenOf(idTinh, fragment.districts);

        Collections.sort(fragment.provinceItems, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                DataObject item1 = (DataObject) lhs;
                DataObject item2 = (DataObject) rhs;

                return item1.getName().compareToIgnoreCase(item2.getName());
            }
        });

        // The hint is added after sorting so it stays at position 0 with ID "0". If nothing is
        // restored, the spinner shows it and selectedDistrict becomes this hint.
        DataObject hintItem = new DataObject();
        hintItem.setName(fragment.getResources().getString(R.string.hint_select_quanhuyen));
        hintItem.setID("0");
        fragment.provinceItems.add(0, hintItem);
        // Initialize spinner value
        fragment.spinnerAdapter = new DataObjectSpinnerAdapter(fragment.getActivity(), fragment.provinceItems);
        fragment.districtSpn.setAdapter(fragment.spinnerAdapter);
        fragment.selectedProvince = (DataObject) fragment.provinceSpn.getSelectedItem();
        // Restore selected data if needed
        if (fragment.param != null) {
            int i1 = 0;
            // A stored district id takes priority, and the name is matched only when no id is set.
            // With no match the selection stays at 0, which is the hint.
            if (!StringUtils.isEmpty(fragment.param.getQuan_huyen_id())) {
                while (i1 < fragment.provinceItems.size()) {
                    String id = fragment.provinceItems.get(i1).getID();
                    if (fragment.param.getQuan_huyen_id().equals(id)) {
                        fragment.districtSpn.setSelection(i1);
                        break;
                    }
                    i1++;
                }
            } else if (!StringUtils.isEmpty(fragment.param.getHuyen())) {
                while (i1 < fragment.provinceItems.size()) {
                    String name = fragment.provinceItems.get(i1).getName();
                    if (fragment.param.getHuyen().equals(name)) {
                        fragment.districtSpn.setSelection(i1);
                        break;
                    }
                    i1++;
                }
            }
        }
        fragment.selectedDistrict = (DataObject) fragment.districtSpn.getSelectedItem();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}

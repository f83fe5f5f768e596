/*
 * On each selection, rebuilds the spinner of a NotificationsFragment held in districtSpn. It maps
 * the selected entry's name to an ID through fragment.provinces, takes that ID's children from
 * fragment.districts into fragment.items, sorts them by name and puts a hint entry first.
 */
package app.ui.notifications.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.covid19vnpt.ui.notifications.NotificationsFragment;
import com.telviren.innovation.ncovi.R;

import app.ui.adapter.DataObjectSpinnerAdapter;

import java.util.Collections;
import java.util.Comparator;

public class NotificationDistrictSelectedListener implements AdapterView.OnItemSelectedListener {

    public final NotificationsFragment fragment;

    public NotificationDistrictSelectedListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        String key = ((DataObject) parent.getItemAtPosition(position)).getName();
        // The selected item's name must match an entry in fragment.provinces for findIdByName to
        // give a usable ID.
        key = RetrofitHelper.findIdByName(key, fragment.provinces);

        fragment.items = RetrofitHelper.getChildrenOf(key, fragment.districts);

        Collections.sort(fragment.items, new Comparator() {
            public int compare(Object o1, Object o2) {

                DataObject x1 = (DataObject) o1;
                DataObject x2 = (DataObject) o2;
                return x1.getName().compareToIgnoreCase(x2.getName());

            }
        });

        DataObject firstObject = new DataObject();
        firstObject.setName(fragment.getResources().getString(R.string.hint_select_quanhuyen));
        // The hint entry gets a name but no ID here, and inserting it at index 0 shifts every real
        // entry down by one position.
        fragment.items.add(0, firstObject);

        DataObjectSpinnerAdapter adapter = new DataObjectSpinnerAdapter(fragment.getActivity(), fragment.items);
        // A new adapter replaces the old one, so districtSpn goes back to the hint entry.
        fragment.districtSpn.setAdapter(adapter);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

}

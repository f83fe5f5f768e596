/*
 * On each selection, rebuilds the village spinner of a NotificationsFragment. It maps the selected
 * entry's name to an ID through fragment.items, which is the current district list. It takes that
 * ID's children from fragment.villages into fragment.villageItems, sorts them by name and puts a
 * hint entry first.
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

public class NotificationVillageSelectedListener implements AdapterView.OnItemSelectedListener {

    public final NotificationsFragment fragment;

    public NotificationVillageSelectedListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        String key = ((DataObject) parent.getItemAtPosition(position)).getName();
        // The lookup goes against fragment.items, so the district list must already be rebuilt for
        // the chosen parent.
        key = RetrofitHelper.findIdByName(key, fragment.items);

        fragment.villageItems = RetrofitHelper.getChildrenOf(key, fragment.villages);

        Collections.sort(fragment.villageItems, new Comparator() {
            public int compare(Object o1, Object o2) {

                DataObject x1 = (DataObject) o1;
                DataObject x2 = (DataObject) o2;
                return x1.getName().compareToIgnoreCase(x2.getName());

            }
        });

        DataObject firstObject = new DataObject();
        firstObject.setName(fragment.getResources().getString(R.string.hint_select_xaphuong));
        // The hint entry gets a name but no ID, and every real village moves down one position.
        fragment.villageItems.add(0, firstObject);

        DataObjectSpinnerAdapter adapter = new DataObjectSpinnerAdapter(fragment.getActivity(), fragment.villageItems);
        // Setting a fresh adapter resets villageSpn to the hint entry.
        fragment.villageSpn.setAdapter(adapter);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

}

/*
 * A selection listener for a NotificationsFragment spinner that does nothing, whether an item is
 * selected or nothing is; the fragment passed to the constructor is not kept.
 */
package app.ui.notifications.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.ui.notifications.NotificationsFragment;

public class EmptyItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public EmptyItemSelectedListener(NotificationsFragment fragment) {}

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

}

/*
 * Compares DataObject entries by name without regard to case and ignores the activity passed to
 * the constructor. If either name is null, a NullPointerException is thrown.
 */
package app.ui.callback;

import com.telviren.innovation.covid19vnpt.activity.InformationOwnerActivity;
import com.telviren.innovation.covid19vnpt.model.dto.DataObject;

import java.util.Comparator;

public class ItemNameComparator implements Comparator<DataObject>
{

    public ItemNameComparator(InformationOwnerActivity activity)
    {
    }

    @Override
    public int compare(DataObject lhs, DataObject rhs) {
        return lhs.getName().compareToIgnoreCase(rhs.getName());
    }
}

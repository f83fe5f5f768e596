/*
 * Sorts DataObject entries alphabetically by name, with case ignored; the activity argument is
 * dropped. A null name on either side raises NullPointerException.
 */
package app.ui.callback;

import com.telviren.innovation.covid19vnpt.activity.InformationOwnerActivity;
import com.telviren.innovation.covid19vnpt.model.dto.DataObject;

import java.util.Comparator;

public class VillageNameComparator implements Comparator<DataObject>
{

    public VillageNameComparator(InformationOwnerActivity activity)
    {
    }

    @Override
    public int compare(DataObject lhs, DataObject rhs) {
        return lhs.getName().compareToIgnoreCase(rhs.getName());
    }
}

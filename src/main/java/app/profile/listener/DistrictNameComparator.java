/*
 * Orders DataObject entries by name, ignoring letter case, so "an" sorts before "Binh"; the
 * fragment given to the constructor is not kept.
 */
package app.profile.listener;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.ui.profile.ProfileFragment;

import java.util.Comparator;

public class DistrictNameComparator implements Comparator {

    public DistrictNameComparator(ProfileFragment f) {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Any element that is not a DataObject fails here with ClassCastException.
        DataObject prv1 = (DataObject) lhs;
        DataObject prv2 = (DataObject) rhs;
        return prv1.getName().compareToIgnoreCase(prv2.getName());
    }
}

/*
 * Compares two DataObject entries by name using compareToIgnoreCase; for example, "Alpha" against
 * "beta" gives a negative result, so "Alpha" sorts first.
 */
package app.follow.handlers;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.ui.follow.ThongTinCaNhanFragment;

import java.util.Comparator;

public class PlaceNameComparator implements Comparator {
    public PlaceNameComparator(ThongTinCaNhanFragment fragment) {

    }

    @Override
    public int compare(Object o1, Object o2) {
        DataObject objectA = (DataObject) o1;
        DataObject objectB = (DataObject) o2;
        return objectA.getName().compareToIgnoreCase(objectB.getName());
    }
}

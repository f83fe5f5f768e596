/*
 * Orders DataObject items by name with case ignored, for use with Collections.sort; names
 * differing only in case compare as 0, and an argument that is not a DataObject throws
 * ClassCastException.
 */
package app.follow.handlers;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.ui.follow.ThongTinCaNhanFragment;

import java.util.Comparator;

public class AddressNameComparator implements Comparator {
    public AddressNameComparator(ThongTinCaNhanFragment fragment) {
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        DataObject objectA = (DataObject) obj1;
        DataObject objectB = (DataObject) obj2;
        return objectA.getName().compareToIgnoreCase(objectB.getName());
    }
}

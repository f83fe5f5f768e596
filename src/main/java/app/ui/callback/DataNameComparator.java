/*
 * Orders DataObject items by name ignoring case, so "hanoi" and "Hanoi" compare equal; the
 * RegisterActivity argument is ignored.
 */
package app.ui.callback;

import com.telviren.innovation.covid19vnpt.activity.RegisterActivity;
import com.telviren.innovation.covid19vnpt.model.dto.DataObject;

import java.util.Comparator;

public class DataNameComparator implements Comparator {

    public DataNameComparator(RegisterActivity activity) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Raw Comparator: any element that is not a DataObject throws ClassCastException here.
        DataObject d1 = (DataObject) o1;
        DataObject d2 = (DataObject) o2;
        return d1.getName().compareToIgnoreCase(d2.getName());
    }
}

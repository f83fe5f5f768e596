/*
 * Orders DataObject items by name, ignoring case, for raw-type sorting. The ThongTinCaNhanFragment
 * constructor argument is ignored.
 */
package app.follow.handlers;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.ui.follow.ThongTinCaNhanFragment;

import java.util.Comparator;

public class PersonNameComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            // Non-DataObject items fail these casts, and a null name on the left throws.
            DataObject item1 = (DataObject) lhs;
            DataObject item2 = (DataObject) rhs;

            return item1.getName().compareToIgnoreCase(item2.getName());
        }

        public PersonNameComparator(ThongTinCaNhanFragment fragment) {}
    }

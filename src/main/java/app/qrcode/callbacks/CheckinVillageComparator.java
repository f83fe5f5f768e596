/*
 * Sorts DataObject entries by name ignoring case, for the check-in screen's village lists; the
 * activity passed to the constructor is not used.
 */
package app.qrcode.callbacks;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.ui.qrcode.DangKyDiemKiemDichActivity;

import java.util.Comparator;

public class CheckinVillageComparator implements Comparator {
    public CheckinVillageComparator(DangKyDiemKiemDichActivity activity) {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        DataObject prv1 = (DataObject) lhs;
        DataObject prv2 = (DataObject) rhs;
        // The left-hand name must be non-null, or this call throws NullPointerException.
        return prv1.getName().compareToIgnoreCase(prv2.getName());
    }
}

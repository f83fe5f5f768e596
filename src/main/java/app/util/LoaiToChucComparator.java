package app.util;

import com.telviren.innovation.covid19vnpt.model.dto.LoaiToChucObject;

import java.util.Comparator;

/**
 * Orders organisation types by name, ignoring case, as ItemNameComparator orders the address
 * items.
 */
public class LoaiToChucComparator implements Comparator<LoaiToChucObject> {

    @Override
    public int compare(LoaiToChucObject first, LoaiToChucObject second) {
        return first.getName().compareToIgnoreCase(second.getName());
    }
}

/*
 * Renders LoaiToChucObject entries as single-line spinner rows showing their names. getView and
 * getDropDownView both delegate to bindView, which reuses the recycled view when one is passed,
 * otherwise inflates item_simple_spinner, and then fills its text view from the item at that
 * position.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telviren.innovation.covid19vnpt.model.dto.LoaiToChucObject;
import com.telviren.innovation.ncovi.R;

import app.util.StringUtils;

import java.util.ArrayList;

public class OrganizationTypeAdapter extends ArrayAdapter<LoaiToChucObject> {

    public OrganizationTypeAdapter(Context context, ArrayList<LoaiToChucObject> users) {
        // Passing 0 as the layout does no harm, because neither overridden view method falls back
        // to ArrayAdapter's own inflation.
        super(context, 0, users);
    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @NonNull
    public final View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_simple_spinner, parent, false);
        }
        final TextView tvName = convertView.findViewById(R.id.text);
        final LoaiToChucObject person = getItem(position);
        // Nothing is written when the item is null or its name is empty.
        if (person != null && !StringUtils.isEmpty(person.getName())) {
            tvName.setText(person.getName());
        }
        return convertView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return bindView(position, convertView, parent);
    }
}

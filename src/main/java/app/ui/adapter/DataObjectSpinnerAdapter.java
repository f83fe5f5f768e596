/*
 * Shows a list of DataObject entries in a spinner, one name per row. Both the closed view and the
 * drop-down rows go through bindView, which inflates item_simple_spinner only when no recycled
 * view is passed in and then writes the item's name into its text view.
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

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.ncovi.R;

import app.util.StringUtils;

import java.util.ArrayList;

public class DataObjectSpinnerAdapter extends ArrayAdapter<DataObject> {

    public DataObjectSpinnerAdapter(Context context, ArrayList<DataObject> users) {
        // The layout id 0 is never used for inflation, because getView and getDropDownView are
        // both overridden to build their rows in bindView.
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
        final DataObject dataObject = getItem(position);
        // A null item or an empty name leaves the text view untouched.
        if (dataObject != null && !StringUtils.isEmpty(dataObject.getName())) {
            tvName.setText(dataObject.getName());
        }
        return convertView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return bindView(position, convertView, parent);
    }
}

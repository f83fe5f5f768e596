/*
 * Spinner listener that does nothing on either callback, for spinners that need a listener but no
 * action; the RegisterActivity argument is discarded.
 */
package app.ui.callback;

import android.view.View;
import android.widget.AdapterView;

import com.telviren.innovation.covid19vnpt.activity.RegisterActivity;

public class EmptyItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public EmptyItemSelectedListener(RegisterActivity activity) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

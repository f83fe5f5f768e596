package app.ui.notifications.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.telviren.innovation.covid19vnpt.ui.notifications.LocationFeedbackActivity;

/**
 * Watches the place search text. The typed text itself is the place handed back on accept, and the
 * activity has no list of suggestions to filter, so nothing changes while typing.
 */
public class LocationSearchTextWatcher implements TextWatcher {

    public final LocationFeedbackActivity activity;

    public LocationSearchTextWatcher(LocationFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {}

}

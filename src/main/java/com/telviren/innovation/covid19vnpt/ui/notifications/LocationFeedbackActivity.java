/*
 * Shows a location search field above a vertical list. It binds both views, sets up the list
 * layout and attaches a text watcher that reacts to typing in the field.
 */
package com.telviren.innovation.covid19vnpt.ui.notifications;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.innovation.ncovi.R;

import app.ui.notifications.callbacks.LocationSearchTextWatcher;

public class LocationFeedbackActivity extends AppCompatActivity {

    @BindView(R.id.edtLocationSearch)
    public EditText edtLocationSearch;
    @BindView(R.id.rcvData)
    public RecyclerView rcvData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_feedback);
        // Binding must come after setContentView, because the views are looked up in the content
        // just set.
        ButterKnife.bind(this);
        // Any exception during setup is only printed, so the screen still opens, possibly without
        // its list layout or watcher.
        try {
            rcvData.setHasFixedSize(true);
            rcvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // The watcher is given this activity so it can reach the screen while the user types.
            edtLocationSearch.addTextChangedListener(new LocationSearchTextWatcher(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

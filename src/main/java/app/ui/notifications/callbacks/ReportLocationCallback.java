/*
 * Receives a location from LocationFinder and forwards its latitude and longitude to
 * NotificationsFragment.dispatchReport, together with the fragment and report parameters captured
 * when the callback was built. A null location ends the call without dispatching, so no report is
 * sent.
 */
package app.ui.notifications.callbacks;

import android.location.Location;

import com.telviren.innovation.covid19vnpt.model.param.ReportInfoParam;
import com.telviren.innovation.covid19vnpt.ui.notifications.NotificationsFragment;

import covid.location.LocationFinder;

public class ReportLocationCallback extends LocationFinder.LocationCallback {

    public final NotificationsFragment fragment;
    public final ReportInfoParam reportInfo;

    public ReportLocationCallback(NotificationsFragment fragment, ReportInfoParam reportInfo) {

        this.fragment = fragment;
        this.reportInfo = reportInfo;

    }

    @Override
    public void onLocation(Location location) {

        if (location == null) {
            return;
        }

        // The fragment is passed explicitly because dispatchReport is called as a static method on
        // NotificationsFragment.
        NotificationsFragment.dispatchReport(fragment, reportInfo, location.getLatitude(), location.getLongitude());

    }
}

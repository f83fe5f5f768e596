/*
 * Turns a found location feature into a tracking upload. Coordinates and place properties go into
 * a TrackingParam together with the stored location history, and the param is posted. The history
 * is cleared only when the post succeeds. The timestamp fixed at construction is sent with every
 * upload from this instance.
 */
package covid.tracking;

import android.util.Log;

import com.telviren.innovation.covid19vnpt.model.param.HistoryLocation;
import com.telviren.innovation.covid19vnpt.model.param.TrackingParam;
import com.telviren.innovation.covid19vnpt.model.response.location.Feature;
import com.telviren.innovation.covid19vnpt.serivce.GetLocationService;

import app.model.gson.NCoviApiUtils;

import covid.callback.TrackingCallback;

import java.util.List;

public class TrackingCallbackImpl implements TrackingCallback {

    public final GetLocationService.ServiceCallback serviceCallback;
    public final double timestamp;

    public TrackingCallbackImpl(GetLocationService.ServiceCallback serviceCallback, double timestamp) {
        this.serviceCallback = serviceCallback;
        this.timestamp = timestamp;
    }

    /**
     * Coordinates follow GeoJSON order, longitude at index 0 and latitude at index 1, so lat reads
     * get(1). Any exception while building the param, such as missing geometry or properties,
     * prints the trace and returns without posting.
     */
    @Override
    public void onLocationFound(Feature feature) {
        TrackingParam param = new TrackingParam();
        try {
            param.setLat(String.valueOf(feature.getGeometry().getCoordinates().get(1)));
            param.setLon(String.valueOf(feature.getGeometry().getCoordinates().get(0)));
            param.setCounty(feature.getProperties().getCounty());
            param.setCountyGid(feature.getProperties().getCountyGid());
            param.setLocality(feature.getProperties().getLocality());
            param.setLocalityGid(feature.getProperties().getLocalityGid());
            param.setRegion(feature.getProperties().getRegion());
            param.setRegionGid(feature.getProperties().getRegionGid());
            param.setLabel(feature.getProperties().getLabel());
            param.setTimestamp(timestamp);
            List<HistoryLocation> historyLocations = NCoviApiUtils.getHistoryLocation(serviceCallback.service.getApplicationContext());
            param.setHistoryLocationList(historyLocations);
            Log.e("GetLocationService", "history size: " + (historyLocations != null ? historyLocations.size() : 0));
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        // Clearing only on success keeps the history for the next upload when a post fails.
        boolean rsTracking = NCoviApiUtils.postTracking2(serviceCallback.service.getApplicationContext(), param);
        if (rsTracking) {
            NCoviApiUtils.clearLocationHistory(serviceCallback.service.getApplicationContext());
        }
        Log.e("GetLocationService", "rsTracking: " + rsTracking);
    }

    @Override
    public void onFailure() {

    }
}

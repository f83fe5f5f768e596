/*
 * Callback contract that reports a found location feature, or a failure.
 */
package covid.callback;

import com.telviren.innovation.covid19vnpt.model.response.location.Feature;

public interface TrackingCallback {
    void onLocationFound(Feature feature);
    void onFailure();
}

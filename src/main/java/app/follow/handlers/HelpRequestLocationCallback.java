/*
 * Turns a device location into an emergency help request. A null location hides the progress
 * dialog and shows the dialog_cach_ly_tai_nha dialog. Otherwise a new thread reverse-geocodes the
 * coordinates and builds an EmergencyParam from the geocoded feature, the symptom answers,
 * AppConstants and the stored user. It posts that param synchronously, then returns to the UI
 * thread to hide progress and show either the contact dialog or a failure toast.
 */
package app.follow.handlers;

import android.location.Location;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.covid19vnpt.model.param.EmergencyParam;
import com.telviren.innovation.covid19vnpt.model.response.TroGiupResponse;
import com.telviren.innovation.covid19vnpt.model.response.location.Feature;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.covid19vnpt.ui.follow.MainFollowFragment;
import com.telviren.innovation.ncovi.R;

import covid.callback.TrackingCallback;
import covid.location.LocationFinder;

import android.support.v7.app.AlertDialog;

import app.model.gson.NCoviApiUtils;
import app.util.AppConstants;
import app.util.StringUtils;

import retrofit2.Response;

public class HelpRequestLocationCallback extends LocationFinder.LocationCallback {
    public final MainFollowFragment fragment;
    /**
     * The three symptom answers are fixed at construction and copied into each request this
     * callback sends.
     */
    public final boolean hasShortBreath;
    public final boolean travelledToEpidemicArea;
    public final boolean contactedEpidemicCase;

    public HelpRequestLocationCallback(
            MainFollowFragment fragment,
            boolean hasShortBreath,
            boolean travelledToEpidemicArea,
            boolean contactedEpidemicCase) {
        this.fragment = fragment;
        this.hasShortBreath = hasShortBreath;
        this.travelledToEpidemicArea = travelledToEpidemicArea;
        this.contactedEpidemicCase = contactedEpidemicCase;
    }

    @Override
    public void onLocation(Location location) {
        // With no location nothing is sent; progress is hidden and the dialog_cach_ly_tai_nha
        // layout is shown, each only when the fragment still has an activity.
        if (location == null) {
            if (fragment.getActivity() != null)
                fragment.getActivity().runOnUiThread(new HideProgressRunnable(fragment));

            if (fragment.getActivity() != null) {
                // The dialog gets only the inflated view; no buttons or title are set here.
                AlertDialog.Builder alb = new AlertDialog.Builder(fragment.getActivity());
                View dialogView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_cach_ly_tai_nha, null);
                alb.setView(dialogView);
                AlertDialog dialog = alb.create();
                dialog.show();
            }
            return;
        }
        String latStr = String.valueOf(location.getLatitude());
        String lonStr = String.valueOf(location.getLongitude());
        // postEmergency is run with the blocking execute(), so the whole lookup-and-send sequence
        // runs on this new thread rather than the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An exception thrown while starting reverse geocoding is printed and nothing
                    // further happens, so no request is sent and progress is not hidden.
                    NCoviApiUtils.reverseGeocode(fragment.getContext(), latStr, lonStr, new TrackingCallback() {
                        // Shared by both geocoding outcomes, so a failed lookup still sends a help
                        // request, built from a fresh Feature in place of a result.
                        public final void handleLocation(Feature feature) {
                            EmergencyParam param = new EmergencyParam();
                            // An exception while filling the param is printed, and the partly
                            // filled param is still posted.
                            try {
                                // take the coordinates and address from the feature
                                if (feature != null && feature.getGeometry() != null
                                        && feature.getGeometry().getCoordinates() != null
                                        && feature.getGeometry().getCoordinates().size() >= 2) {
                                    // Coordinates are read in GeoJSON order, [longitude,
                                    // latitude]: index 1 becomes lat and index 0 becomes lon. A
                                    // list with fewer than two entries leaves both unset.
                                    param.setLat(String.valueOf(feature.getGeometry().getCoordinates().get(1)));
                                    param.setLon(String.valueOf(feature.getGeometry().getCoordinates().get(0)));
                                    // Address names and their ids are copied only when properties
                                    // exist; otherwise they stay unset even though lat and lon may
                                    // already be filled.
                                    if (feature.getProperties() != null) {
                                        param.setCounty(feature.getProperties().getCounty());
                                        param.setCountyGid(feature.getProperties().getCountyGid());
                                        param.setLocality(feature.getProperties().getLocality());
                                        param.setLocalityGid(feature.getProperties().getLocalityGid());
                                        param.setRegion(feature.getProperties().getRegion());
                                        param.setRegionGid(feature.getProperties().getRegionGid());
                                        param.setLabel(feature.getProperties().getLabel());
                                    }
                                }

                                // Seconds since the epoch: 1,700,000,000,500 ms gives
                                // 1.7000000005E9
                                param.setTimestamp(System.currentTimeMillis() / 1000.0);
                                // The symptom flags are set even when geocoding supplied nothing.
                                param.setHo_sot_khotho(hasShortBreath);
                                param.setDi_ve_vung_dich(travelledToEpidemicArea);
                                param.setTiep_xuc_dich_benh(contactedEpidemicCase);

                                // Identity comes from static AppConstants values read at send
                                // time.
                                param.setPhoneNumber(AppConstants.phoneNumber);
                                param.setDeviceId(AppConstants.deviceId);
                                param.setFull_name(AppConstants.fullName);

                                // add user information, if available
                                UserDTO userDTO = NCoviApiUtils.getUser(fragment.getActivity());
                                // The stored user's address is optional; with no user, the ward,
                                // district and city fields stay unset.
                                if (userDTO != null) {
                                    param.setXa_phuong(userDTO.getXa());
                                    param.setXa_phuong_id(userDTO.getPostCodeVillage());
                                    param.setQuan_huyen(userDTO.getHuyen());
                                    param.setQuan_huyen_id(userDTO.getPostCodeDistrict());
                                    param.setTinh_tp(userDTO.getCity());
                                    param.setTinh_tp_id(userDTO.getPostCodeCity());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // stays null unless the server answered with a body
                            TroGiupResponse result = null;
                            // dto is filled only when the message equals the expected code,
                            // success is true and data is non-null. Any other successful response
                            // with a body still sets result, but to an empty dto.
                            final TroGiupResponse dto = new TroGiupResponse();
                            try {
                                // execute() blocks this thread until the server answers; anything
                                // thrown by the call is printed and leaves result null.
                                Response<TroGiupResponse> response = RetrofitHelper.createNcoviServices(fragment.getContext())
                                        .postEmergency(param).execute();
                                if (response != null && response.isSuccessful() && response.body() != null) {
                                    if (response.body().getMessage() != null && response.body().getMessage().equals("IDG-00000000") && response.body().isSuccess()) {
                                        if (response.body().getData() != null) {
                                            dto.setMessage(response.body().getMessage());
                                            dto.setSuccess(response.body().isSuccess());
                                            dto.setData(response.body().getData());
                                        }
                                    }
                                    result = dto;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                Log.d("NCoviAPIUtils", "call ThongTinPhienBan");
                            }
                            // Copied to a final local so the UI runnable can capture it.
                            final TroGiupResponse helpResponse = result;

                            // If the fragment has been detached by now, no UI work happens:
                            // progress stays up and no dialog or toast appears.
                            if (fragment.getActivity() != null)
                                fragment.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // hide progress
                                        MainFollowFragment fragment2 = fragment;
                                        // This code already runs on the UI thread, so
                                        // runOnUiThread runs HideProgressRunnable at once, before
                                        // the dialog or toast.
                                        if (fragment2.getActivity() != null) {
                                            fragment2.getActivity().runOnUiThread(
                                                    new HideProgressRunnable(fragment2));
                                        }

                                        // The contact dialog needs both non-empty response data
                                        // and a non-empty county from the feature. For example,
                                        // data present with an empty county, or an empty dto from
                                        // an unexpected message, falls through to the failure
                                        // toast.
                                        boolean hasValidResponse = false;

                                        // process response
                                        if (helpResponse != null && feature != null && feature.getProperties() != null
                                                && !StringUtils.isEmpty(helpResponse.getData()) && !StringUtils.isEmpty(feature.getProperties().getCounty())) {
                                            hasValidResponse = true;
                                            MainFollowFragment.showContactDialog(fragment, helpResponse.getData(), feature.getProperties().getCounty());
                                        }
                                        if (!hasValidResponse) {
                                            Toast.makeText(fragment.getActivity(), R.string.help_request_failed, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                        }

                        @Override
                        public void onLocationFound(final Feature feature) {
                            handleLocation(feature);
                        }

                        @Override
                        public void onFailure() {
                            handleLocation(new Feature());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}

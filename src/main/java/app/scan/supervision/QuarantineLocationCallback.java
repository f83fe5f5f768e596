/*
 * Sends a device location to NCoviApiUtils.postCheckQuarantine2 and updates DangKyCachLyFragment
 * from the reply. onLocation handles a missing location directly, then starts a new thread for the
 * request, and every view change is posted back with runOnUiThread. The reply's data string picks
 * the outcome: "1" opens DangKyLocationFragment in GiamSatCachLyActivity, and "0" shows a dialog
 * whose button dismisses it. Null data, a null response or an exception lead to a failure toast.
 */
package app.scan.supervision;

import android.annotation.SuppressLint;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telviren.innovation.covid19vnpt.model.param.QuarantineParam;
import com.telviren.innovation.covid19vnpt.model.response.CheckQuarantineResponse;
import com.telviren.innovation.covid19vnpt.ui.category.giamsat.DangKyCachLyFragment;
import com.telviren.innovation.covid19vnpt.ui.category.giamsat.DangKyLocationFragment;
import com.telviren.innovation.covid19vnpt.ui.category.giamsat.GiamSatCachLyActivity;
import com.telviren.innovation.ncovi.R;

import android.support.v7.app.AlertDialog;

import app.model.gson.NCoviApiUtils;
import covid.location.LocationFinder;

public class QuarantineLocationCallback extends LocationFinder.LocationCallback {
    public final DangKyCachLyFragment fragment;

    public QuarantineLocationCallback(DangKyCachLyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocation(Location location) {
        // With no location, loading is hidden, a toast is shown, and no request is made.
        if (location == null) {
            fragment.hideLoading();
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(fragment.getActivity(), R.string.cannot_get_my_location, Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return;
        }

        // Coordinates are sent as decimal strings; for example, a latitude of 10.5 becomes "10.5".
        final String latitude = String.valueOf(location.getLatitude());
        final String longitude = String.valueOf(location.getLongitude());

        // The request runs on its own thread. getActivity() is checked again before each use,
        // because the fragment can be detached while the request waits, and getActivity() then
        // returns null.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    QuarantineParam param = new QuarantineParam();
                    param.setLat(latitude);
                    param.setLon(longitude);
                    CheckQuarantineResponse response = null;
                    // If the activity is already gone, response stays null and the null-response
                    // branch runs; that branch again finds no activity and does nothing.
                    if (fragment.getActivity() != null)
                        response = NCoviApiUtils.postCheckQuarantine2(fragment.getActivity(), param);
                    if (response != null) {
                        if (fragment.getActivity() != null) {
                            final CheckQuarantineResponse response1 = response;
                            fragment.getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    // For every non-null response, cbCamKet is unchecked and
                                    // updateRegisterButton is re-run with it before the data value
                                    // is examined.
                                    fragment.cbCamKet.setChecked(false);
                                    fragment.updateRegisterButton(fragment.cbCamKet);
                                    fragment.hideLoading();
                                    if (response1.getData() != null) {
                                        // Non-null data other than "1" or "0" gets only the
                                        // unchecking and hideLoading above, with no toast or
                                        // dialog.
                                        if (response1.getData().equals("1")) {
                                            if (fragment.getActivity() != null && fragment.getActivity() instanceof GiamSatCachLyActivity)
                                                ((GiamSatCachLyActivity)fragment.getActivity()).showFragment(DangKyLocationFragment.newInstance());
                                        } else if (response1.getData().equals("0") &&
                                                fragment.getActivity() != null && fragment.getActivity() instanceof GiamSatCachLyActivity) {

                                            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                                            @SuppressLint("InflateParams") View root = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_ban_khong_thuoc_dien_cach_ly, null);
                                            builder.setView(root);
                                            TextView tvOk = root.findViewById(R.id.btnAccept);
                                            tvOk.setOnClickListener(new DismissQuarantineDialogListener(fragment));

                                            // Stored on the fragment so
                                            // DismissQuarantineDialogListener can dismiss this
                                            // same dialog.
                                            fragment.dialog = builder.create();
                                            fragment.dialog.show();
                                        }
                                    } else
                                        Toast.makeText(fragment.getActivity(), R.string.register_giam_sat_that_bai, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {
                        // A null response shows the failure toast only while the fragment sits in
                        // a GiamSatCachLyActivity; otherwise loading is left as it is.
                        if (fragment.getActivity() != null && fragment.getActivity() instanceof GiamSatCachLyActivity) {
                            fragment.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    fragment.hideLoading();
                                    Toast.makeText(fragment.getActivity(), R.string.register_giam_sat_that_bai, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any exception on this thread is printed, and the failure toast is shown.
                    e.printStackTrace();
                    // This branch needs only a non-null activity, whereas the null-response branch
                    // also requires a GiamSatCachLyActivity.
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fragment.hideLoading();
                                Toast.makeText(fragment.getActivity(), R.string.register_giam_sat_that_bai, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });

        thread.start();
    }
}

/*
 * Runs off the UI thread to ask the server to end DiemKiemDich mode for the checker held by the
 * fragment, then switches to the UI thread to report the outcome. The request is built from the
 * global device id and from the name and phone in fragment.checkerParam. On success it clears the
 * saved mode flag and the cached DiemKiemDich info, broadcasts a cancel-success intent and clears
 * the fragment's DiemKiemDich state. On failure it shows a toast. The loading indicator is hidden
 * once the request returns, or at once when there is no checker.
 */
package app.qrcode.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.telviren.innovation.covid19vnpt.model.param.CancelCheckerParam;
import com.telviren.innovation.covid19vnpt.ui.qrcode.DiemKiemDichQRCodeFragment;
import com.telviren.innovation.ncovi.R;

import app.util.AppConstants;
import app.model.gson.NCoviApiUtils;

public class CancelDiemKiemDichTask implements Runnable {

    public final DiemKiemDichQRCodeFragment fragment;

    public CancelDiemKiemDichTask(DiemKiemDichQRCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (fragment.checkerParam != null) {
                CancelCheckerParam cancelCheckerParam = new CancelCheckerParam();
                cancelCheckerParam.setDevice_id(AppConstants.deviceId);
                cancelCheckerParam.setFull_name(fragment.checkerParam.getFull_name());
                cancelCheckerParam.setPhone_number(fragment.checkerParam.getPhone_number());
                // This call blocks, so run() has to execute on a background thread; the UI
                // runnable below captures its boolean result.
                boolean success = NCoviApiUtils.postCancelChecker2(fragment.getContext(), cancelCheckerParam);
                // UI work is posted back because views, dialogs and toasts must be touched on the
                // main thread. A null activity here throws into the outer catch, which only prints
                // the trace.
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            fragment.hideLoading();
                            if (success) {
                                DiemKiemDichQRCodeFragment.showSuccessDialog(fragment, fragment.getResources().getString(R.string.exit_diem_kiem_dich_success));
                                // Local state is reset only after the server confirmed the cancel,
                                // so a failed request leaves the device in DiemKiemDich mode.
                                NCoviApiUtils.saveModeDiemKiemDich(fragment.getActivity(), false);
                                SharedPreferences prefs = fragment.getActivity().getSharedPreferences("CacheUser", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                if (editor != null) {
                                    // Drops the stored DiemKiemDich details from the CacheUser
                                    // preferences, so they are no longer read from this cache.
                                    editor.remove("KEY_INFO_DIEM_KIEM_DICH");
                                    editor.apply();
                                    editor.commit();
                                }

                                // Lets registered receivers react to the cancel; they must match
                                // this exact action string.
                                Intent intent = new Intent("com.ncovi.CANCEL_SUCCESS_DIEM_KIEM_DICH");
                                fragment.getActivity().sendBroadcast(intent);
                                fragment.clearDiemKiemDich();
                            } else {
                                Toast.makeText(fragment.getActivity(), R.string.exit_diem_kiem_dich_failed, Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // With no checker there is nothing to send, so only the loading indicator is
                // removed.
                fragment.hideLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

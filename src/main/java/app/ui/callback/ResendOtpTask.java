/*
 * Calls NCoviApiUtils.postResendOTP on whatever thread runs this task and reports the outcome on
 * the UI thread. The boolean result is captured by a runnable posted with runOnUiThread. That
 * runnable closes the progress and then either shows a failure toast or starts the activity's
 * countdown timer.
 */
package app.ui.callback;

import android.util.Log;
import android.widget.Toast;

import com.telviren.innovation.covid19vnpt.activity.ValidateOTPActivity;
import com.telviren.innovation.covid19vnpt.model.param.ResendOTPParam;
import com.telviren.innovation.ncovi.R;

import app.model.gson.NCoviApiUtils;

public class ResendOtpTask implements Runnable {

    public final ValidateOTPActivity activity;

    public final ResendOTPParam param;

    public ResendOtpTask(ValidateOTPActivity activity, ResendOTPParam param) {
        this.activity = activity;
        this.param = param;
    }

    @Override
    public void run() {
        try {
            final boolean success = NCoviApiUtils.postResendOTP(activity, param);
            Log.e("ValidateOTP", "resendOTP : " + success);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.dismissProgress();
                    if (!success) {
                        Toast.makeText(activity, R.string.request_send_otp_fail, Toast.LENGTH_SHORT).show();
                    } else {
                        activity.countDownTimer.start();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

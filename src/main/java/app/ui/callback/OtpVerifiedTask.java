/*
 * Acts on the result of OTP verification for ValidateOTPActivity. On success it stores the user
 * with the current access token, then branches on AppConstants.authAction. A registration goes on
 * to InformationOwnerActivity, and a login starts loadUserInfo on a new thread with the formatted
 * phone number. On failure it closes the progress and shows a toast.
 */
package app.ui.callback;

import android.content.Intent;
import android.widget.Toast;

import com.telviren.innovation.covid19vnpt.activity.InformationOwnerActivity;
import com.telviren.innovation.covid19vnpt.activity.ValidateOTPActivity;
import com.telviren.innovation.covid19vnpt.model.param.ProfileInfoParam;
import com.telviren.innovation.ncovi.R;

import app.model.gson.NCoviApiUtils;
import app.util.AppConstants;
import app.util.StringUtils;
import covid.enums.AuthAction;

public class OtpVerifiedTask implements Runnable {

    public final ValidateOTPActivity activity;

    public final boolean success;

    public OtpVerifiedTask(ValidateOTPActivity activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            // The token must be set before saveUser stores userInfo.
            activity.userInfo.setAccess_token(AppConstants.accessToken);
            NCoviApiUtils.saveUser(activity, activity.userInfo);
            // If authAction matches neither REGISTER nor LOGIN, the user is saved and nothing else
            // happens.
            if (AppConstants.authAction == AuthAction.REGISTER.value) {
                activity.dismissProgress();
                Intent intent = new Intent(activity, InformationOwnerActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else if (AppConstants.authAction == AuthAction.LOGIN.value) {
                try {
                    ProfileInfoParam param = new ProfileInfoParam();
                    // An absent user or an empty phone number gives an empty phone string rather
                    // than skipping the request.
                    param.setPhone_number(activity.userInfo != null && !StringUtils.isEmpty(activity.userInfo.getPhone_number())
                            ? activity.formatPhoneNumber(activity.userInfo.getPhone_number())
                            : "");
                    // loadUserInfo runs on a separate thread, and this branch does not dismiss the
                    // progress itself.
                    new Thread(() -> activity.loadUserInfo(param)).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            activity.dismissProgress();
            Toast.makeText(activity, activity.getResources().getString(R.string.send_otp_fail), Toast.LENGTH_SHORT).show();
        }
    }

}

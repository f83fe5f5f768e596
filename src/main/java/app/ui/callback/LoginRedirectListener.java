/*
 * Handles the answer to an AuthCallback prompt for ValidateOTPActivity. Confirming starts
 * LoginActivity and finishes the OTP activity so it leaves the back stack, while cancelling does
 * nothing.
 */
package app.ui.callback;

import android.content.Intent;

import com.telviren.innovation.covid19vnpt.activity.LoginActivity;
import com.telviren.innovation.covid19vnpt.activity.ValidateOTPActivity;

import app.util.AuthCallback;

public class LoginRedirectListener implements AuthCallback {

    public final ValidateOTPActivity activity;

    public LoginRedirectListener(ValidateOTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}

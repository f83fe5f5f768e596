/*
 * Finishes a login attempt: always posts DismissLoadingTask, then on success stores a user holding
 * only the phone number and moves to ValidateOTPActivity, and on failure shows the login_fail
 * toast.
 */
package app.ui.callback;

import android.content.Intent;
import android.widget.Toast;

import com.telviren.innovation.covid19vnpt.activity.LoginActivity;
import com.telviren.innovation.covid19vnpt.activity.ValidateOTPActivity;
import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.ncovi.R;

import app.model.gson.NCoviApiUtils;

public class LoginResultTask implements Runnable {
    public final LoginActivity activity;
    public final boolean success;

    @Override
    public void run() {
        activity.runOnUiThread(new DismissLoadingTask(activity));
        if (success) {
            // Before the prefix check below, phoneNumber must hold at least two characters or
            // substring throws StringIndexOutOfBoundsException.
            UserDTO user = new UserDTO();

            // Numbers given with the country code get a leading "+"
            if (activity.phoneNumber.substring(0, 2).equals("84")) {
                // Rewrites the activity's own field, so "84912" becomes "+84912" and a second pass
                // sees "+8" and leaves it alone.
                activity.phoneNumber = "+" + activity.phoneNumber;
            }
            user.setPhone_number(activity.phoneNumber);
            // Every address and profile field is set to an empty string; only the phone carries
            // data at this stage.
            user.setCity("");
            user.setPostCodeCity("");
            user.setHuyen("");
            user.setPostCodeDistrict("");
            user.setXa("");
            user.setPostCodeVillage("");
            user.setSoNha("");
            user.setAddress("");
            user.setCountry("");
            user.setFull_name("");
            user.setGender("");
            user.setBirthday("");
            user.setId_card("");

            NCoviApiUtils.saveUser(activity, user);

            Intent verifyIntent = new Intent(activity, ValidateOTPActivity.class);
            activity.startActivity(verifyIntent);
            // finish removes the login screen from the back stack, so Back from the OTP screen
            // does not return here.
            activity.finish();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
        }
    }

    public LoginResultTask(LoginActivity activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }
}

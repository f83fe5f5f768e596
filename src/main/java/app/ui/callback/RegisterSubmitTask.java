/*
 * Finishes a registration attempt: always posts DismissDialogTask, then on success copies the form
 * values from RegisterActivity into a UserDTO, saves it and opens ValidateOTPActivity; on failure
 * it shows the login_fail toast.
 */
package app.ui.callback;

import android.content.Intent;
import android.widget.Toast;

import com.telviren.innovation.covid19vnpt.activity.RegisterActivity;
import com.telviren.innovation.covid19vnpt.activity.ValidateOTPActivity;
import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.ncovi.R;

import app.model.gson.NCoviApiUtils;

public class RegisterSubmitTask implements Runnable {
    public final RegisterActivity activity;
    public final boolean success;

    @Override
    public void run() {
        activity.runOnUiThread(new DismissDialogTask(activity));
        if (success) {
            // Before the check below, phone must hold at least two characters or substring throws
            // StringIndexOutOfBoundsException.
            UserDTO user = new UserDTO();

            // Numbers given with the country code get a leading "+"
            if (activity.phone.substring(0, 2).equals("84")) {
                // Rewrites activity.phone, so "84912" becomes "+84912" and a later run sees "+8"
                // and adds nothing.
                activity.phone = "+" + activity.phone;
            }
            user.setPhone_number(activity.phone);
            // Names go into City, Huyen and Xa, and their IDs go into the matching PostCode
            // fields.
            user.setCity(activity.provinceName);
            user.setPostCodeCity(activity.provinceId);
            user.setHuyen(activity.districtName);
            user.setPostCodeDistrict(activity.districtId);
            user.setXa(activity.villageName);
            user.setPostCodeVillage(activity.villageId);
            user.setSoNha(activity.houseNumber);
            user.setAddress(activity.address);
            user.setCountry(activity.country);
            user.setFull_name(activity.fullName);
            user.setGender(activity.gender);
            user.setBirthday(activity.birthday);
            // The cmnd field fills id_card.
            user.setId_card(activity.cmnd);

            NCoviApiUtils.saveUser(activity, user);

            Intent verifyIntent = new Intent(activity, ValidateOTPActivity.class);
            activity.startActivity(verifyIntent);
            // finish drops the register screen from the back stack once the OTP screen starts.
            activity.finish();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
        }
    }

    public RegisterSubmitTask(RegisterActivity activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }
}

/*
 * Finishes a profile update after the server call. It dismisses the loading dialog on the UI
 * thread. On success, it copies the fragment's edited fields into the stored UserDTO and saves it,
 * refreshes the global name and phone, and posts a CategoryClickEvent. It then updates the
 * session, shows the update_sucess toast and finishes the activity. A failed update only shows the
 * update_fail toast. The selected province, district and village must all be non-null before a
 * successful run, because their names and IDs are read directly.
 */
package app.profile.listener;

import android.widget.Toast;

import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.covid19vnpt.model.param.CategoryClickEvent;
import com.telviren.innovation.covid19vnpt.ui.profile.ProfileFragment;
import com.telviren.innovation.ncovi.R;

import org.greenrobot.eventbus.EventBus;

import app.model.gson.NCoviApiUtils;
import app.util.AppConstants;
import app.util.StringUtils;

public class UpdateProfileTask implements Runnable {
    public final ProfileFragment fragment;
    public final boolean updateSucceeded;

    public UpdateProfileTask(ProfileFragment f, boolean s) {
        fragment = f;
        updateSucceeded = s;
    }

    @Override
    public void run() {
        // Routed through runOnUiThread because the dialog is a view; with no activity the dialog
        // is left open.
        if (fragment.getActivity() != null)
            fragment.getActivity().runOnUiThread(new DismissProgressRunnable(fragment));

        if (updateSucceeded) {
            UserDTO userDTO = NCoviApiUtils.getUser(fragment.getActivity());
            // With no stored user nothing is saved and no toast is shown, though the dialog has
            // already been dismissed.
            if (userDTO != null) {
                userDTO.setFull_name(fragment.fullName);
                userDTO.setId_card(fragment.idCard);
                userDTO.setId_bhxh(fragment.bhxhNumber);
                userDTO.setBirthday(fragment.birthday);
                userDTO.setGender(fragment.gender);
                userDTO.setCountry(fragment.country);
                userDTO.setCity(fragment.selectedProvince.getName());
                userDTO.setPostCodeCity(fragment.selectedProvince.getID());
                userDTO.setHuyen(fragment.selectedDistrict.getName());
                userDTO.setPostCodeDistrict(fragment.selectedDistrict.getID());
                userDTO.setXa(fragment.selectedVillage.getName());
                userDTO.setPostCodeVillage(fragment.selectedVillage.getID());
                userDTO.setSoNha(fragment.houseNumber);
                userDTO.setAddress(fragment.address);
                userDTO.setPhone_number(fragment.phone);
                userDTO.setEmail(fragment.email);
                NCoviApiUtils.saveUser(fragment.getActivity(), userDTO);
                // AppConstants keeps name and phone as globals, so they are refreshed along with
                // the saved copy.
                AppConstants.fullName = fragment.fullName;
                AppConstants.phoneNumber = fragment.phone;
                EventBus.getDefault().post(new CategoryClickEvent(true));
                StringUtils.updateSession(fragment.getActivity());
                Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.update_sucess), Toast.LENGTH_SHORT).show();
                if (fragment.getActivity() != null) fragment.getActivity().finish();
            }
        } else {
            Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.update_fail), Toast.LENGTH_SHORT).show();
        }
    }
}

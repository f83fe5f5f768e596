/*
 * Handles the confirmed answer of the profile screen's logout prompt. It clears the stored user,
 * saves the auto-show popup setting through ProfileFragment, and blanks LIST_HISTORY in the
 * LIST_HEATHY preferences. It then opens RegisterActivity and finishes the current activity.
 * Cancelling does nothing.
 */
package app.profile.listener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.telviren.innovation.covid19vnpt.activity.RegisterActivity;
import com.telviren.innovation.covid19vnpt.ui.profile.ProfileFragment;

import app.model.gson.NCoviApiUtils;
import app.util.AuthCallback;

public class LogoutCallback implements AuthCallback {
    public final ProfileFragment fragment;

    public LogoutCallback(ProfileFragment f) {
        fragment = f;
    }

    @Override
    public void onConfirm() {
        // A detached fragment has no context for the steps below.
        if (fragment.getActivity() == null) return;
        NCoviApiUtils.clearUser(fragment.getActivity());
        ProfileFragment.saveAutoShowPopup(fragment);
        if (fragment.getContext() != null) {
            // commit() writes the blank history synchronously, before the new screen is started.
            SharedPreferences preferences = fragment.getContext().getSharedPreferences("LIST_HEATHY", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("LIST_HISTORY", "");
            editor.commit();
        }
        Intent i = new Intent(fragment.getActivity(), RegisterActivity.class);
        fragment.startActivity(i);
        if (fragment.getActivity() != null) fragment.getActivity().finish();
    }

    @Override
    public void onCancel() {
    }
}

/*
 * Dialog button handler that restarts the location-permission flow for MainFollowFragment, behind
 * the same canProceed gate FollowOptionsClickListener uses; a refusal ends the click with nothing
 * done.
 */
package app.follow.handlers;

import android.content.DialogInterface;

import com.telviren.innovation.covid19vnpt.ui.follow.MainFollowFragment;

import app.util.StringUtils;

public class PermissionRetryListener implements DialogInterface.OnClickListener {
    public final MainFollowFragment fragment;

    public PermissionRetryListener(MainFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.getActivity() != null && !StringUtils.canProceed(fragment.getActivity())) {
            return;
        }

        LocationPermissionHelper.requestLocationPermission(fragment);
    }
}

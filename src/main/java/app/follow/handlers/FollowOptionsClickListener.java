/*
 * Copies three yes/no radio answers into flags on MainFollowFragment, then starts the
 * location-permission flow, which calls fetchData when permission is already granted. Each yes/no
 * pair sets one flag: isLoading, isFirstLoad or isRefreshing.
 */
package app.follow.handlers;

import android.view.View;
import android.widget.RadioButton;

import com.telviren.innovation.covid19vnpt.ui.follow.MainFollowFragment;

import app.util.StringUtils;

public class FollowOptionsClickListener implements View.OnClickListener {
    public final MainFollowFragment fragment;
    public final RadioButton firstYesButton;
    public final RadioButton firstNoButton;
    public final RadioButton secondYesButton;
    public final RadioButton secondNoButton;
    public final RadioButton thirdYesButton;
    public final RadioButton thirdNoButton;

    public FollowOptionsClickListener(
            MainFollowFragment fragment,
            RadioButton firstYesButton,
            RadioButton firstNoButton,
            RadioButton secondYesButton,
            RadioButton secondNoButton,
            RadioButton thirdYesButton,
            RadioButton thirdNoButton
    ) {
        this.fragment = fragment;
        this.firstYesButton = firstYesButton;
        this.firstNoButton = firstNoButton;
        this.secondYesButton = secondYesButton;
        this.secondNoButton = secondNoButton;
        this.thirdYesButton = thirdYesButton;
        this.thirdNoButton = thirdNoButton;
    }

    @Override
    public void onClick(View v) {
        // Returns early only when an activity is attached and StringUtils.canProceed refuses it;
        // when there is no activity the check is skipped and the flow continues.
        if (fragment.getActivity() != null && !StringUtils.canProceed(fragment.getActivity())) {
            return;
        }

        // A flag changes only when one button of its pair is checked. If neither is checked, the
        // flag keeps its earlier value. If both were checked, the No branch runs second and wins.
        if (firstYesButton.isChecked()){
            fragment.isLoading = true;
        }

        if (firstNoButton.isChecked()) {
            fragment.isLoading = false;
        }

        if (secondYesButton.isChecked()) {
            fragment.isFirstLoad = true;
        }

        if (secondNoButton.isChecked()) {
            fragment.isFirstLoad = false;
        }

        if (thirdYesButton.isChecked()) {
            fragment.isRefreshing = true;
        }

        if (thirdNoButton.isChecked()) {
            fragment.isRefreshing = false;
        }

        LocationPermissionHelper.requestLocationPermission(fragment);
    }
}

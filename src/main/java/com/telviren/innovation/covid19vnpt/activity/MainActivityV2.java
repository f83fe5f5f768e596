/*
 * Runs the main screen. Five tab fragments are added once to a single container, and bottom-bar
 * selections hide whichever fragment currentFragment names and show the chosen one. initView does
 * the setup in order: the tab listener, the fragments, session globals from the stored user, a GPS
 * prompt, the location service, a care dialog shown at most once per date, and a background update
 * check. onDestroy stops that service again. onConfigurationChanged rebuilds the layout and moves
 * the existing fragments into it, and the two static helpers show the update dialog in a blocking
 * or a dismissible form.
 */
package com.telviren.innovation.covid19vnpt.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.roughike.bottombar.BottomBar;
import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.covid19vnpt.serivce.SendLocationGiamSatService;
import com.telviren.innovation.covid19vnpt.ui.category.CategoryFragment;
import com.telviren.innovation.covid19vnpt.ui.follow.MainFollowFragment;
import com.telviren.innovation.covid19vnpt.ui.home.HomeFragment;
import com.telviren.innovation.covid19vnpt.ui.notifications.ReportFragment;
import com.telviren.innovation.covid19vnpt.ui.qrcode.QRCodeMainFragment;
import com.telviren.innovation.ncovi.R;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;

import com.roughike.bottombar.OnTabSelectListener;
import app.ui.callback.ForceUpdateCheckTaskV2;
import app.ui.callback.CancelDialogListenerV2;
import app.ui.callback.LocationSettingsListenerV2;
import app.ui.callback.ForceUpdateAcceptListener;
import app.ui.callback.OptionalUpdateListener;
import app.base.BaseActivity;
import app.model.gson.NCoviApiUtils;
import app.util.AppConstants;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class MainActivityV2 extends BaseActivity {

    /**
     * Filled by the generated binder, which nulls it again on unbind.
     */
    @BindView(value = R.id.main_container)
    public FrameLayout mainContainer;
    @BindView(value = R.id.bottomBar)
    public BottomBar bottomBar;
    /**
     * Replaced in initView by the stored user, which may be null; in that case the session globals
     * are left unset.
     */
    public UserDTO user = new UserDTO();

    /**
     * Each tab keeps one fragment instance for the activity's life, and switching only hides and
     * shows it, so its state survives tab changes.
     */
    public final Fragment homeFragment = new HomeFragment();
    public final Fragment followFragment = new MainFollowFragment();
    public final Fragment qrCodeFragment = new QRCodeMainFragment();
    public final Fragment reportFragment = new ReportFragment();
    public final Fragment categoryFragment = new CategoryFragment();
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Must name the fragment that is visible, because every tab switch hides it before showing the
     * new one. It starts on home to match initView, which leaves only home unhidden.
     */
    public Fragment currentFragment = homeFragment;
    /**
     * Last space-separated word of the user's full name, used as the greeting in the care dialog;
     * stays empty when there is no stored user.
     */
    public String lastName = "";
    public  ArrayList<String> careMessages;
    public  String currentDate  ;
    public Calendar calendar;

    /**
     * Each case runs one transaction that hides the current fragment, shows the target, then
     * records the target as current. An id outside the five cases changes nothing.
     */
    public OnTabSelectListener tabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelected(int id) {
            FragmentTransaction fragmentTransaction;
            switch (id) {
                case R.id.navigation_home:
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.hide(currentFragment);
                    fragmentTransaction.show(homeFragment);
                    fragmentTransaction.commit();
                    currentFragment = homeFragment;
                    break;
                case R.id.navigation_dashboard:
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.hide(currentFragment);
                    fragmentTransaction.show(followFragment);
                    fragmentTransaction.commit();
                    currentFragment = followFragment;
                    break;
                case R.id.navigation_qrcode:
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.hide(currentFragment);
                    fragmentTransaction.show(qrCodeFragment);
                    fragmentTransaction.commit();
                    currentFragment = qrCodeFragment;
                    break;
                case R.id.navigation_notifications:
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.hide(currentFragment);
                    fragmentTransaction.show(reportFragment);
                    fragmentTransaction.commit();
                    currentFragment = reportFragment;
                    break;
                case R.id.navigation_category:
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.hide(currentFragment);
                    fragmentTransaction.show(categoryFragment);
                    fragmentTransaction.commit();
                    currentFragment = categoryFragment;
                    break;
            }

        }
    };

    /**
     * Cancelling is disabled, so the back button and touches outside cannot dismiss this dialog;
     * its accept button is wired to ForceUpdateAcceptListener. Any failure is only printed, and
     * the dialog may then not appear.
     */
    public static void showForcedUpdateDialog(MainActivityV2 activity) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = LayoutInflater.from(activity);
            @SuppressLint("InflateParams")
            View dialogLayout = inflater.inflate(R.layout.dialog_update_notify, null);
            builder.setView(dialogLayout);
            AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
            // The button is looked up in the layout inflated before show(), which is the view the
            // dialog displays.
            TextView btnAccept = dialogLayout.findViewById(R.id.btnAccept);
            btnAccept.setOnClickListener(new ForceUpdateAcceptListener(activity, dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout as showForcedUpdateDialog, but the dialog stays cancellable and the button uses
     * OptionalUpdateListener, so the user can dismiss it.
     */
    public static void showUpdateDialog(MainActivityV2 activity) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = LayoutInflater.from(activity);
            @SuppressLint("InflateParams")
            View dialogLayout = inflater.inflate(R.layout.dialog_update_notify, null);
            builder.setView(dialogLayout);
            AlertDialog dialog = builder.create();
            dialog.show();
            TextView btnAccept = dialogLayout.findViewById(R.id.btnAccept);
            btnAccept.setOnClickListener(new OptionalUpdateListener(activity, dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the location service that initView may have started; failures are only printed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            Intent intent = new Intent(this, SendLocationGiamSatService.class);
            stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One outer catch covers the whole method, so an exception in any step skips every later step
     * of setup.
     */
    @Override
    public void initView() {
        try {
            bottomBar.setOnTabSelectListener(tabSelectListener);



            // Fragments restored from a saved state give way to this activity's own.
            StringUtils.removeRestoredFragments(fragmentManager, "1", "2", "3", "4", "5");
            // Fragments are added in reverse tab order, each in its own transaction, with tags "5"
            // to "1" that match removeRestoredFragments. The first four are hidden at once, so
            // home, added last and left shown, is the only visible fragment.
            FragmentTransaction transactionFive = fragmentManager.beginTransaction();
            transactionFive.add(R.id.main_container, categoryFragment, "5");
            transactionFive.hide(categoryFragment);
            transactionFive.commit();

            FragmentTransaction transactionFour = fragmentManager.beginTransaction();
            transactionFour.add(R.id.main_container, reportFragment, "4");
            transactionFour.hide(reportFragment);
            transactionFour.commit();


            FragmentTransaction transactionThree = fragmentManager.beginTransaction();
            transactionThree.add(R.id.main_container, qrCodeFragment, "3");
            transactionThree.hide(qrCodeFragment);
            transactionThree.commit();

            FragmentTransaction transactionTwo = fragmentManager.beginTransaction();
            transactionTwo.add(R.id.main_container, followFragment, "2");
            transactionTwo.hide(followFragment);
            transactionTwo.commit();

            FragmentTransaction transactionOne = fragmentManager.beginTransaction();
            transactionOne.add(R.id.main_container, homeFragment, "1");
            transactionOne.commit();

            AppConstants.deviceId = "Android" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // Copies the stored session into AppConstants globals, so later code shares the same
            // token, phone number and name.
            user = NCoviApiUtils.getUser(this);
            if (user != null) {
                AppConstants.accessToken = user.getAccess_token();
                AppConstants.phoneNumber = user.getPhone_number();
                AppConstants.phoneNumber = user.getPhone_number();
                AppConstants.fullName = user.getFull_name();
                // For a full name "Nguyen Van A" the split gives three parts and lastName becomes
                // "A". A null full name makes split throw, and the outer catch then skips the rest
                // of setup.
                String[] partStringName = AppConstants.fullName.split(" ");

                if (partStringName != null) {
                    lastName = partStringName[partStringName.length - 1];
                }
            }


            // Without GPS the user must answer a non-cancellable prompt: yes goes to
            // LocationSettingsListenerV2 and cancel goes to CancelDialogListenerV2.
            if (!StringUtils.isGpsEnabled(this)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.gps_enable_warning);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.yes_btn, new LocationSettingsListenerV2(this));
                builder.setNegativeButton(R.string.cancel_btn, new CancelDialogListenerV2(this));
                builder.create().show();
            }

            // The tracking service starts only when location permission is held and isModeGiamSat
            // returns true.
            if (StringUtils.hasLocationPermission(this) && NCoviApiUtils.isModeGiamSat(this)) {
                Intent intent = new Intent(this, SendLocationGiamSatService.class);
                startService(intent);
            }

            showCareDialog();

            // The update check runs on its own thread, so setup does not wait for it.
            try {
                ForceUpdateCheckTaskV2 forceUpdateCheckTask = new ForceUpdateCheckTaskV2(this);
                Thread thread = new Thread(forceUpdateCheckTask);
                thread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the care dialog only when the "SHOW" flag in AUTO_SHOW_POPUP is false and the stored
     * date differs from today's formatted date. Today's date is saved before the dialog is built,
     * so a later failure still suppresses the dialog until the date changes.
     */
    public final void showCareDialog(){

        //region Hỏi thăm sức khỏe người dùng
        SharedPreferences sharedPreferences = getSharedPreferences("AUTO_SHOW_POPUP", MODE_PRIVATE);
        // Defaults to true, so the dialog never shows while the preference is unset.
        AppConstants.showPopupWarning = sharedPreferences.getBoolean("SHOW", true);

        SharedPreferences sShared = this.getSharedPreferences("CacheUser", MODE_PRIVATE);
        String lastTimeShow = sShared.getString("KEY_LAST_TIME_SHOW_DIALOG_CARE", "");
        boolean isToday = true;
        calendar =  Calendar.getInstance();
        currentDate = StringUtils.formatDate(calendar.getTime());
        // lastTimeShow defaults to "". An empty formatted date also counts as "today", which
        // blocks the dialog whenever no date can be formed. For example, a stored "" against a
        // non-empty current date lets the dialog through if SHOW is false.
        if(StringUtils.isEmpty(currentDate) || lastTimeShow == null || currentDate.equals(lastTimeShow)){
           isToday = true;
        }else {
            isToday = false;
        }
        if(isToday || AppConstants.showPopupWarning){
            return;
        }
        try {
            String updateTime = currentDate;
            SharedPreferences sCurrent = getSharedPreferences("CacheUser", MODE_PRIVATE);
            SharedPreferences.Editor putCurrentTime = sCurrent.edit();
            putCurrentTime.putString("KEY_LAST_TIME_SHOW_DIALOG_CARE", updateTime);
            // commit writes synchronously, so the date is stored before the dialog appears.
            putCurrentTime.commit();

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            @SuppressLint("InflateParams")
            View dialogLayout = inflater.inflate(R.layout.dialog_care, null);
            dialogBuilder.setView(dialogLayout);
            TextView btnAccept = dialogLayout.findViewById(R.id.btnAccept);
            ImageView btnClose = dialogLayout.findViewById(R.id.btnEdit);
            //region random câu hỏi thăm
            TextView tvCare = dialogLayout.findViewById(R.id.tv_care);
            TextView tvHello = dialogLayout.findViewById(R.id.tv_hello);
            careMessages =   StringUtils.getCareMessages(this);
            // Math.random() is in [0, 1), so the index runs from 0 to 9; for example, 0.73 times
            // 10 gives 7.3, which becomes index 7. Every index exists only when the list has at
            // least ten messages; otherwise get throws, and the outer catch skips the dialog.
            int max = 10;
            double randomDouble = Math.random();
            randomDouble = randomDouble * max;
            int randomInt = (int) randomDouble;
            if(this.careMessages != null && !this.careMessages.isEmpty()){
                String tmp = this.careMessages.get(randomInt);
                // An empty message leaves the layout's default text in place.
                if(!StringUtils.isEmpty(tmp)){
                    tvCare.setText(tmp);
                }
            }
            // Inserts lastName into the tv_hello_care format string, for example "A".
            tvHello.setText(String.format(getResources().getString(R.string.tv_hello_care),this.lastName));
            //end random
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
            btnClose.setOnClickListener(v -> dialog.dismiss());
            // Accepting switches to the follow tab by hand and updates currentFragment, so later
            // tab switches hide the right fragment. It then marks the dashboard tab on the bar.
            btnAccept.setOnClickListener(v -> {
                try {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.hide(currentFragment);
                    transaction.show(followFragment);
                    transaction.commit();
                    currentFragment = followFragment;
                    bottomBar.setDefaultTab(R.id.navigation_dashboard);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        //end silde care


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mainv2;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


        // The new configuration is applied to the base resources before the layout is inflated, so
        // the new views use the updated resources.
        getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_mainv2);
        // The new bar starts on home and its listener shows home; the tabs move into the new
        // container
        ButterKnife.bind(this);
        // Needed because ButterKnife.bind has just replaced bottomBar with the newly inflated
        // view.
        bottomBar.setOnTabSelectListener(tabSelectListener);
        // Fragments are passed in the same order that initView added them.
        StringUtils.reattachFragments(fragmentManager, categoryFragment, reportFragment, qrCodeFragment, followFragment, homeFragment);
    }



    @Override
    public void onResume() {
        super.onResume();
    }
}

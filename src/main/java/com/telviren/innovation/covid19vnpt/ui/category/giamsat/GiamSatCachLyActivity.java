/*
 * Hosts fragments in one container, starting with DangKyCachLyFragment. showFragment swaps in
 * another fragment with slide animations and records it on the back stack. onBackPressed finishes
 * the activity when that back stack is empty, then passes the press on.
 */
package com.telviren.innovation.covid19vnpt.ui.category.giamsat;

import android.os.Build;

import com.telviren.innovation.ncovi.R;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import app.base.BaseActivity;

import java.util.ArrayList;

public class GiamSatCachLyActivity extends BaseActivity {
    public FragmentManager fragmentManager = getSupportFragmentManager();
    public FragmentTransaction transaction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_giam_sat;
    }

    @Override
    public void initView() {
        try {
            transaction = fragmentManager.beginTransaction();
            // The first fragment is not added to the back stack, so back from it closes the
            // activity.
            transaction.replace(R.id.uiContainer, DangKyCachLyFragment.newInstance());
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFragment(Fragment fragment) {
        try {
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.uiContainer, fragment);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Enter/exit animations, no pop animations
                transaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_right, 0, 0);
            }
            // Add to the back stack under the name "tag"
            transaction.addToBackStack("tag");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack, finish is called and super.onBackPressed still runs. Otherwise
        // super pops the latest fragment entry.
        int countFragment = 0;
        if (this.fragmentManager != null) {
            countFragment = this.fragmentManager.getBackStackEntryCount();
            if (countFragment == 0) {
                this.finish();
            }
        }
        super.onBackPressed();
    }
}

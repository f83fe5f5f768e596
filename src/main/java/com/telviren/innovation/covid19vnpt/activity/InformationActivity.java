/*
 * Hosts a single ProfileFragment in the main_container_info container under tag "1".
 */
package com.telviren.innovation.covid19vnpt.activity;

import android.os.Bundle;

import com.telviren.innovation.covid19vnpt.ui.profile.ProfileFragment;
import com.telviren.innovation.ncovi.R;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class InformationActivity extends AppCompatActivity {
    public final Fragment profileFragment = new ProfileFragment();
    public final FragmentManager fragmentManager = getSupportFragmentManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);

        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the fragment itself, and adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.main_container_info, profileFragment, "1");
            transaction.commit();
        }
    }
}

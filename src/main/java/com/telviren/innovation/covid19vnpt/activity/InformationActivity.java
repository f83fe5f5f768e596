package com.telviren.innovation.covid19vnpt.activity;

import android.os.Bundle;

import com.telviren.innovation.covid19vnpt.ui.profile.ProfileFragment;
import com.telviren.innovation.ncovi.R;

import d.b.g.a.e_2;
import d.b.g.a.j_2;
import d.b.g.a.k_2;
import d.b.h.a.h_2;

/**
 * Screen that places profileFragment in main_container_info under tag "1". The fragment instance
 * is created once per activity instance.
 */
public class InformationActivity extends h_2 {
    public final e_2 profileFragment = new ProfileFragment();
    public final j_2 fragmentManager = h();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);

        d.b.g.a.b transaction = new d.b.g.a.b((k_2) fragmentManager);
        transaction.a(R.id.main_container_info, profileFragment, "1", 1);
        transaction.a();
    }
}

package com.telviren.innovation.covid19vnpt.ui.category.giamsat;

import android.os.Build;

import com.telviren.innovation.ncovi.R;

import d.b.g.a.e_2;
import d.b.g.a.j_2;
import d.b.g.a.k_2;
import d.b.g.a.s;

import app.base.BaseActivity;

import java.util.ArrayList;

/**
 * Hosts the supervision fragments in R.id.uiContainer and starts with DangKyCachLyFragment.
 */
public class GiamSatCachLyActivity extends BaseActivity {
    public j_2 fragmentManager = h();
    public s transaction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_giam_sat;
    }

    @Override
    public void initView() {
        try {
            // The first fragment is not added to the back stack, so pressing back while it shows
            // finds an empty stack and finishes.
            transaction = new d.b.g.a.b((k_2) fragmentManager);
            transaction.b(R.id.uiContainer, DangKyCachLyFragment.newInstance());
            transaction.a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFragment(e_2 fragment) {
        try {
            transaction = new d.b.g.a.b((k_2) fragmentManager);
            transaction.b(R.id.uiContainer, fragment);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Enter/exit animations, no pop animations
                d.b.g.a.b animatedRecord = (d.b.g.a.b) transaction;
                animatedRecord.c = R.animator.slide_in_left;
                animatedRecord.d_4 = R.animator.slide_out_right;
                animatedRecord.e = 0;
                animatedRecord.f = 0;
            }
            // Add to the back stack under the name "tag"
            d.b.g.a.b backStackRecord = (d.b.g.a.b) transaction;
            // Throws before anything is committed, and the catch below swallows it, so the
            // fragment is simply not shown.
            if (!backStackRecord.j) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            backStackRecord.i_3 = true;
            backStackRecord.k = "tag";
            backStackRecord.a();
            transaction.a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        int countFragment = 0;
        if (this.fragmentManager != null) {
            ArrayList<d.b.g.a.b> backStack = ((k_2) this.fragmentManager).g;
            countFragment = backStack != null ? backStack.size() : 0;
            // When the back stack is empty the activity finishes, and super.onBackPressed still
            // runs afterwards.
            if (countFragment == 0) {
                this.finish();
            }
        }
        super.onBackPressed();
    }
}

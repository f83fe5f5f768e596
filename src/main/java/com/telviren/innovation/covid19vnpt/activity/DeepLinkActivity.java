/*
 * Starts SplashActivity without passing on the incoming intent's data, then finishes so that it
 * leaves nothing on the back stack.
 */
package com.telviren.innovation.covid19vnpt.activity;

import android.content.Intent;
import android.os.Bundle;

import android.support.v7.app.AppCompatActivity;

public class DeepLinkActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

}

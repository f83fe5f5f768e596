package com.telviren.innovation.covid19vnpt.activity;

import android.content.Intent;
import android.os.Bundle;

import platform.support.ui.activity.CompatActivity;

public class DeepLinkActivity extends CompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

}

/*
 * Shows a web page on a screen with a back button and a toolbar title. onCreate inflates the
 * layout, binds the views through ButterKnife, and reads the page address and title from the
 * launching intent's KEY_URL and KEY_TITLE extras. It then loads that address into the web view
 * with images and JavaScript enabled.
 */
package com.telviren.innovation.covid19vnpt.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.innovation.ncovi.R;

import android.support.v7.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.tvToolbar)
    public TextView tvToolbar;
    @BindView(R.id.webView)
    public WebView webView;

    public String url;
    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        try {
            url = getIntent().getStringExtra("KEY_URL");
            title = getIntent().getStringExtra("KEY_TITLE");
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvToolbar.setText(title);

        WebSettings bookSettings = webView.getSettings();
        bookSettings.setLoadsImagesAutomatically(true);
        bookSettings.setJavaScriptEnabled(true);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(url);
    }
}

/*
 * Binds WebViewActivity's views for ButterKnife. bind wraps the target in a
 * WebViewActivityBinding, whose constructor finds the back button, toolbar title and web view in
 * the source and stores them on the activity's public fields. The back button gets a debounced
 * click handler that logs AppConstants.EVENT_BACK when that constant is non-empty and then
 * finishes the activity. unbind is meant to run once after bind: it clears the title and web view
 * fields, detaches the click handler and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.telviren.innovation.covid19vnpt.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.util.AppConstants;
import app.util.StringUtils;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ViewBinder {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The untyped target is cast here, so passing anything that is not a WebViewActivity fails
        // with ClassCastException.
        return new WebViewActivityBinding<>((WebViewActivity) target, finder, source);
    }

    public static class WebViewActivityBinding<T extends WebViewActivity> implements Unbinder {
        public T target;
        public View sourceView;

        public WebViewActivityBinding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClickedBack'");
            target.btnBack = (ImageView) view;
            // The button is kept in sourceView so that unbind can remove its click listener later.
            sourceView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Back button: report the event when one is configured, then close the screen
                    if (!StringUtils.isEmpty(AppConstants.EVENT_BACK)) {
                        StringUtils.logEvent(target, AppConstants.EVENT_BACK);
                    }
                    target.finish();
                }
            });
            target.tvToolbar = finder.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvToolbar'", TextView.class);
            target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target marks a binding that was already released, which is how a repeated
            // unbind is caught.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvToolbar = null;
            target.webView = null;

            sourceView.setOnClickListener(null);
            sourceView = null;
            this.target = null;
        }
    }
}

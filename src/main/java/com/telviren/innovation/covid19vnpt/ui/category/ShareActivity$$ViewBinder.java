/*
 * Binds ShareActivity's views for Butter Knife. bind hands the target and finder to BoundHolder,
 * whose constructor looks up each view id in source, stores the view in the matching public field
 * of the activity and attaches debounced click handlers to the back and share buttons. The share
 * handler renders llPopup to a bitmap, saves it, and offers it to other apps through a
 * FileProvider content URI. unbind reverses this by nulling the listed view fields and detaching
 * both listeners, and it may run only once per bind.
 */
package com.telviren.innovation.covid19vnpt.ui.category;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.StringUtils;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.telviren.innovation.ncovi.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import java.io.File;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ViewBinder {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast means a target that is not a ShareActivity fails here with a ClassCastException
        // before any view is looked up.
        return new ShareActivity$$ViewBinder.BoundHolder<>((ShareActivity) target, finder, source);
    }

    public static class BoundHolder<T extends ShareActivity> implements Unbinder {
        /**
         * Set to null at the end of unbind, which is how a second unbind call is detected.
         */
        public T target;
        /**
         * Kept apart from the activity's fields so unbind can still reach both buttons and remove
         * their click listeners.
         */
        public View backView;
        public View shareView;

        public BoundHolder(T target, Finder finder, Object source) {
            this.target = target;
            View view;
            
            // findRequiredView fails instead of returning null when the id is absent from source,
            // so a layout missing any of these views breaks binding here rather than later.
            view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBackClicked'");
            target.btnBack = (ImageView) view;
            backView = view;
            // The debouncing listener drops rapid repeat taps, and a tap on the back button closes
            // the activity directly with finish.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.finish();
                }
            });

            target.imgStatus = finder.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", CircleImageView.class);
           
            target.tvStatus = finder.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
           
            target.llDialog = finder.findRequiredViewAsType(source, R.id.llDialog, "field 'llDialog'", LinearLayout.class);
           
            target.tvFullName = finder.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
           
            target.tvTimeGenerateQRCode = finder.findRequiredViewAsType(source, R.id.tvTimeGenerateQRCode, "field 'tvTimeGenerateQRCode'", TextView.class);
           
            view = finder.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onShareClicked'");
            TextView shareButton = (TextView) view;
            shareView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    try {
                        // Renders llPopup at 510 by 270 into a bitmap and passes it to saveBitmap;
                        // the code below then looks for cache/images/image.png, so sharing works
                        // only if the image lands at that path.
                        StringUtils.saveBitmap(target, StringUtils.getViewBitmap(target.llPopup,510, 270));
                        File imagePath = new File(target.getCacheDir(), "images");
                        File mf = new File(imagePath, "image.png");
                        // The authority string must match a FileProvider declared for the app;
                        // getUriForFile throws for a file outside the provider's configured paths,
                        // and the catch below absorbs that.
                        Uri contentProvider = FileProvider.getUriForFile(target, "com.telviren.innovation.ncovi.fileprovider", mf);

                        // Without a URI, or without the image (saveBitmap failed), nothing is
                        // shared and the click just ends silently.
                        if (contentProvider != null && mf.exists()) {
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            // Grants the app picked in the chooser temporary read access to the
                            // content URI.
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The MIME type comes from the provider through the content resolver
                            // rather than being fixed in code.
                            String type = target.getContentResolver().getType(contentProvider);
                            shareIntent.setDataAndType(contentProvider, type);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, contentProvider);
                            target.startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                        }
                        Log.d("devtag", "abc");
                    } catch (Exception e) {
                        // A failure while rendering, saving or sharing is only printed, so a
                        // failed tap leaves the screen as it was.
                        e.printStackTrace();
                    }
                }
            });

            target.tvFullNamePopup = finder.findRequiredViewAsType(source, R.id.tvFullNamePopup, "field 'tvFullNamePopup'", TextView.class);
           
            target.tvTimeCertificate = finder.findRequiredViewAsType(source, R.id.tvTimeCertificate, "field 'tvTimeCertificate'", TextView.class);
           
            target.tvStatusPopup = finder.findRequiredViewAsType(source, R.id.tvStatusPopup, "field 'tvStatusPopup'", TextView.class);
           
            target.imgStatusPopup = finder.findRequiredViewAsType(source, R.id.imgStatusPopup, "field 'imgStatusPopup'", CircleImageView.class);
           
            target.rlBackgroundHealth = finder.findRequiredViewAsType(source, R.id.rlBackgroundHealth, "field 'rlBackgroundHealth'", RelativeLayout.class);
           
            target.llPopup = finder.findRequiredViewAsType(source, R.id.llPopup, "field 'llPopup'", LinearLayout.class);
            
            target.llViewMain = finder.findRequiredViewAsType(source, R.id.llViewMain, "field 'llViewMain'", LinearLayout.class);
            
            target.imgNone = finder.findRequiredViewAsType(source, R.id.imgNone, "field 'imgNone'", ImageView.class);
           
            target.tvStatusDeclare = finder.findRequiredViewAsType(source, R.id.tvStatusDeclare, "field 'tvStatusDeclare'", TextView.class);
           
            target.tvStatusDeclarePopup = finder.findRequiredViewAsType(source, R.id.tvStatusDeclarePopup, "field 'tvStatusDeclarePopup'", TextView.class);
            
        }

        @Override public void unbind() {
            // The first unbind ends by nulling target, so a second call fails here instead of
            // touching fields that are already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.imgStatus = null;
            target.tvStatus = null;
            target.llDialog = null;
            target.tvFullName = null;
            target.tvTimeGenerateQRCode = null;
            target.tvFullNamePopup = null;
            target.tvTimeCertificate = null;
            target.tvStatusPopup = null;
            target.imgStatusPopup = null;
            target.rlBackgroundHealth = null;
            target.llPopup = null;
            target.llViewMain = null;
            target.imgNone = null;
            target.tvStatusDeclare = null;
            target.tvStatusDeclarePopup = null;
            // The anonymous listeners capture the activity, so they are removed before the view
            // references are dropped.
            backView.setOnClickListener(null);
            backView = null;
            shareView.setOnClickListener(null);
            shareView = null;
            target = null;
        }
    }
}

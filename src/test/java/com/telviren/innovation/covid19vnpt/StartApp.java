package com.telviren.innovation.covid19vnpt;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telviren.innovation.covid19vnpt.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (not one of the tests: run it with -Dtest=StartApp): starts the app
 * from its launcher intent against the stand-in server named by -Dncovi.api.url (else one started
 * here), waits until the splash has moved on, and prints the screen it reached and the texts on
 * it; where native graphics run, it also draws the screen into target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        if (System.getProperty("ncovi.api.url") == null) {
            TestSupport.server();
        }
        System.out.println("server: " + System.getProperty("ncovi.api.url"));
        Context context = RuntimeEnvironment.getApplication();
        // The location permission the splash asks for, as a user who has granted it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 100 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            looper.idleFor(Duration.ofMillis(100));
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = splash;
        if (next != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            looper.idle();
        }
        System.out.println("activity: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        writePng(root, new File(System.getProperty("basedir", "."), "target/screen.png"));
    }

    static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            boolean hint = text.getText().length() == 0 && text.getHint() != null;
            System.out.println("  " + view.getClass().getSimpleName() + ": "
                    + (hint ? "(hint) " + text.getHint() : text.getText()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    /** Draws the screen into a PNG; where the graphics cannot draw, there is no picture. */
    static void writePng(View root, File file) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + file);
        } catch (Throwable e) {
            // no native graphics here: no picture
        }
    }
}

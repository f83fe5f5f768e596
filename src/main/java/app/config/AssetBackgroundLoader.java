/*
 * Opens an asset by path, decodes it into a Drawable and sets it as the target view's background;
 * since it touches a view, run() belongs on that view's UI thread.
 */
package app.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public final class AssetBackgroundLoader implements Runnable {
    public final Context context;
    public final String assetPath;
    public final View targetView;

    public AssetBackgroundLoader(Context context, String assetPath, View targetView) {
        this.context = context;
        this.assetPath = assetPath;
        this.targetView = targetView;
    }

    @Override
    public void run() {
        try (InputStream ims = context.getResources().getAssets().open(assetPath)) {
            Drawable d = Drawable.createFromStream(ims, null);
            targetView.setBackground(d);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

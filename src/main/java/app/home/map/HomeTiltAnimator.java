/*
 * Applies each animation frame as a map camera tilt: the animator's current value becomes the
 * angle given to CameraUpdateFactory.tiltTo and is applied at once with moveCamera on
 * fragment.mapboxMap.
 */
package app.home.map;

import android.animation.ValueAnimator;

import com.telviren.innovation.covid19vnpt.ui.home.HomeFragment;

import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public class HomeTiltAnimator implements ValueAnimator.AnimatorUpdateListener
{
    public final HomeFragment fragment;

    public HomeTiltAnimator(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        MapboxMap mapboxMap = fragment.mapboxMap;
        // The cast needs a float-valued animator, such as one from ValueAnimator.ofFloat.
        double zoom = (float) animation.getAnimatedValue();
        CameraUpdate update = CameraUpdateFactory.tiltTo(zoom);
        mapboxMap.moveCamera(update);
    }
}

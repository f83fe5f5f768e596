/*
 * Plays each frame of a float value animation onto the details map as a camera bearing, moving
 * instantly so the animator sets the timing.
 */
package app.home.map;

import android.animation.ValueAnimator;

import com.telviren.innovation.covid19vnpt.ui.home.MapsDetailsActivity;

import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public class MapsDetailsBearingAnimator implements ValueAnimator.AnimatorUpdateListener {

  public final MapsDetailsActivity activity;

  public MapsDetailsBearingAnimator(MapsDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // cameraHelper holds the map stored by MapsDetailsWarningCallback.onMapReady, so it must be
    // set before the animation starts.
    MapboxMap mapboxMap = activity.cameraHelper;
    // The animator must produce Float values, or this cast fails.
    double bearing = ((Float) animation.getAnimatedValue()).floatValue();
    CameraUpdate update = CameraUpdateFactory.bearingTo(bearing);
    mapboxMap.moveCamera(update);
  }
}

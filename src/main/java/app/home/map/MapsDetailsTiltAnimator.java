/*
 * Plays each frame of a float value animation onto the details map as a camera tilt, moving the
 * camera instantly per frame.
 */
package app.home.map;

import android.animation.ValueAnimator;

import com.telviren.innovation.covid19vnpt.ui.home.MapsDetailsActivity;

import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public class MapsDetailsTiltAnimator implements ValueAnimator.AnimatorUpdateListener {

  public final MapsDetailsActivity activity;

  public MapsDetailsTiltAnimator(MapsDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // cameraHelper is the map stored by MapsDetailsWarningCallback.onMapReady, so it must be set
    // before the animation runs.
    MapboxMap mapboxMap = activity.cameraHelper;
    // The animator must produce Float values, or this cast fails.
    double tilt = ((Float) animation.getAnimatedValue()).floatValue();
    CameraUpdate update = CameraUpdateFactory.tiltTo(tilt);
    mapboxMap.moveCamera(update);
  }
}

/*
 * Plays each frame of a float value animation onto the home map as a camera bearing, moving the
 * camera instantly so the animator alone sets duration and easing.
 */
package app.home.map;

import android.animation.ValueAnimator;

import com.telviren.innovation.covid19vnpt.ui.home.HomeFragment;

import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public class HomeBearingAnimator implements ValueAnimator.AnimatorUpdateListener {

  public final HomeFragment fragment;

  public HomeBearingAnimator(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    MapboxMap mapboxMap = fragment.mapboxMap;
    // The animator must produce Float values, or this cast fails; the float is widened to the
    // double that bearingTo takes.
    double bearing = ((Float) animation.getAnimatedValue()).floatValue();
    CameraUpdate update = CameraUpdateFactory.bearingTo(bearing);
    mapboxMap.moveCamera(update);
  }
}

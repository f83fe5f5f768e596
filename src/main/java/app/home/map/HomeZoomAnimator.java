/*
 * Plays each frame of a float value animation onto the home map as a zoom level, moving the camera
 * instantly per frame.
 */
package app.home.map;

import android.animation.ValueAnimator;

import com.telviren.innovation.covid19vnpt.ui.home.HomeFragment;

import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public class HomeZoomAnimator implements ValueAnimator.AnimatorUpdateListener {

  public final HomeFragment fragment;

  public HomeZoomAnimator(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    MapboxMap mapboxMap = fragment.mapboxMap;
    // The animator must produce Float values, or this cast fails; fragment.mapboxMap must already
    // be set when the animation starts.
    double zoom = ((Float) animation.getAnimatedValue()).floatValue();
    CameraUpdate update = CameraUpdateFactory.zoomTo(zoom);
    mapboxMap.moveCamera(update);
  }
}

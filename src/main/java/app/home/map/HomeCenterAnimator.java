/*
 * Moves the home map's center to each LatLng that an object animator yields, with one instant
 * camera move per frame so the animator controls the timing.
 */
package app.home.map;

import android.animation.ValueAnimator;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.telviren.innovation.covid19vnpt.ui.home.HomeFragment;

import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public class HomeCenterAnimator implements ValueAnimator.AnimatorUpdateListener {

  public final HomeFragment fragment;

  public HomeCenterAnimator(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    MapboxMap mapboxMap = fragment.mapboxMap;
    // The animator needs an evaluator that yields LatLng, such as one set up through
    // ValueAnimator.ofObject; a float animator would fail this cast.
    LatLng target = (LatLng) animation.getAnimatedValue();
    CameraUpdate update = CameraUpdateFactory.newLatLng(target);
    mapboxMap.moveCamera(update);
  }
}

package app.home.map;

import android.animation.ValueAnimator;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.telviren.innovation.covid19vnpt.ui.home.HomeFragment;

import i.h.b.p.b;
import i.h.b.v.v;

/**
 * Moves the map centre to each animated LatLng, leaving the other camera values at -1.0.
 */
public class HomeCenterAnimator implements ValueAnimator.AnimatorUpdateListener {

  public final HomeFragment fragment;

  public HomeCenterAnimator(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    v mapboxMap = fragment.mapboxMap;
    // The animator must produce LatLng values, or this cast throws.
    LatLng target = (LatLng) animation.getAnimatedValue();
    b update = new b(-1.0, target, -1.0, -1.0, null);
    mapboxMap.c();
    mapboxMap.d.a(mapboxMap, update, null);
  }
}

package app.home.map;

import android.animation.ValueAnimator;

import com.telviren.innovation.covid19vnpt.ui.home.HomeFragment;

import i.h.b.p.b;
import i.h.b.v.v;

/**
 * Applies each animated bearing to the map, leaving the other camera values at -1.0.
 */
public class HomeBearingAnimator implements ValueAnimator.AnimatorUpdateListener {

  public final HomeFragment fragment;

  public HomeBearingAnimator(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    v mapboxMap = fragment.mapboxMap;
    // The animator must produce Float values, or this cast throws.
    double bearing = ((Float) animation.getAnimatedValue()).floatValue();
    b update = new b(bearing, null, -1.0, -1.0, null);
    mapboxMap.c();
    mapboxMap.d.a(mapboxMap, update, null);
  }
}

package app.home.map;

import android.animation.ValueAnimator;

import com.telviren.innovation.covid19vnpt.ui.home.HomeFragment;

import i.h.b.p.c_2;
import i.h.b.v.v;

/**
 * Applies each animated zoom level to fragment.mapboxMap, frame by frame.
 */
public class HomeZoomAnimator implements ValueAnimator.AnimatorUpdateListener {

  public final HomeFragment fragment;

  public HomeZoomAnimator(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    v mapboxMap = fragment.mapboxMap;
    // The animator must produce Float values; the float is widened to double.
    double zoom = ((Float) animation.getAnimatedValue()).floatValue();
    c_2 update = new c_2(3, zoom);
    mapboxMap.c();
    mapboxMap.d.a(mapboxMap, update, null);
  }
}

package app.home.map;

import android.animation.ValueAnimator;

import com.telviren.innovation.covid19vnpt.ui.home.MapsDetailsActivity;

import i.h.b.p.c_2;
import i.h.b.v.v;

/**
 * Applies each animated zoom level to activity.cameraHelper, which must be set before the
 * animation starts.
 */
public class MapsDetailsZoomAnimator implements ValueAnimator.AnimatorUpdateListener {

  public final MapsDetailsActivity activity;

  public MapsDetailsZoomAnimator(MapsDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    v mapboxMap = activity.cameraHelper;
    // The animator must produce Float values; the float is widened to double.
    double zoom = ((Float) animation.getAnimatedValue()).floatValue();
    c_2 update = new c_2(3, zoom);
    mapboxMap.c();
    mapboxMap.d.a(mapboxMap, update, null);
  }
}

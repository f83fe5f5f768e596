package app.home.map;

import android.animation.ValueAnimator;

import com.telviren.innovation.covid19vnpt.ui.home.MapsDetailsActivity;

import i.h.b.p.b;
import i.h.b.v.v;

/**
 * Applies each animated bearing to the map, passing -1.0 for the other camera values.
 */
public class MapsDetailsBearingAnimator implements ValueAnimator.AnimatorUpdateListener {

  public final MapsDetailsActivity activity;

  public MapsDetailsBearingAnimator(MapsDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    v mapboxMap = activity.cameraHelper;
    // The animator must produce Float values, or this cast throws.
    double bearing = ((Float) animation.getAnimatedValue()).floatValue();
    b update = new b(bearing, null, -1.0, -1.0, null);
    mapboxMap.c();
    mapboxMap.d.a(mapboxMap, update, null);
  }
}

package app.home.map;

import android.animation.ValueAnimator;

import com.telviren.innovation.covid19vnpt.ui.home.MapsDetailsActivity;

import i.h.b.p.b;
import i.h.b.v.v;

/**
 * Applies each animated tilt in the third slot, passing -1.0 for the bearing and null for the
 * target.
 */
public class MapsDetailsTiltAnimator implements ValueAnimator.AnimatorUpdateListener {

  public final MapsDetailsActivity activity;

  public MapsDetailsTiltAnimator(MapsDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    v mapboxMap = activity.cameraHelper;
    // The animator must produce Float values, or this cast throws.
    double tilt = ((Float) animation.getAnimatedValue()).floatValue();
    b update = new b(-1.0, null, tilt, -1.0, null);
    mapboxMap.c();
    mapboxMap.d.a(mapboxMap, update, null);
  }
}

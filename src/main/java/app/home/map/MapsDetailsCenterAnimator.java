package app.home.map;

import android.animation.ValueAnimator;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.telviren.innovation.covid19vnpt.ui.home.MapsDetailsActivity;

import i.h.b.p.b;
import i.h.b.v.v;

/**
 * Moves the map centre to each animated LatLng, leaving the other camera values at -1.0.
 */
public class MapsDetailsCenterAnimator implements ValueAnimator.AnimatorUpdateListener {

  public final MapsDetailsActivity activity;

  public MapsDetailsCenterAnimator(MapsDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    v mapboxMap = activity.cameraHelper;
    // The animator must produce LatLng values, or this cast throws.
    LatLng target = (LatLng) animation.getAnimatedValue();
    b update = new b(-1.0, target, -1.0, -1.0, null);
    mapboxMap.c();
    // activity.cameraHelper must already be set by MapsDetailsWarningCallback before the animation
    // starts.
    mapboxMap.d.a(mapboxMap, update, null);
  }
}

/*
 * Moves the details map's center to each LatLng that an object animator yields, with one instant
 * camera move per frame.
 */
package app.home.map;

import android.animation.ValueAnimator;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.telviren.innovation.covid19vnpt.ui.home.MapsDetailsActivity;

import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public class MapsDetailsCenterAnimator implements ValueAnimator.AnimatorUpdateListener {

  public final MapsDetailsActivity activity;

  public MapsDetailsCenterAnimator(MapsDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // Read fresh on every frame from the activity field that MapsDetailsWarningCallback.onMapReady
    // sets.
    MapboxMap mapboxMap = activity.cameraHelper;
    // Requires an animator with an evaluator that produces LatLng values; a float animator fails
    // this cast.
    LatLng target = (LatLng) animation.getAnimatedValue();
    CameraUpdate update = CameraUpdateFactory.newLatLng(target);
    mapboxMap.moveCamera(update);

  }
}

package app.home.map;

import android.animation.ValueAnimator;

import com.telviren.innovation.covid19vnpt.ui.home.HomeFragment;

import i.h.b.p.b;
import i.h.b.v.v;

public class HomeAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final HomeFragment fragment;

    public HomeAnimationUpdateListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each frame passes the animated value as zoom in a new update to the map.
        v mapboxMap = fragment.mapboxMap;
        // The animator must produce Float values, or this cast throws ClassCastException.
        double zoom = (float) animation.getAnimatedValue();
        b update = new b(-1.0, null, zoom, -1.0, null);
        mapboxMap.c();
        mapboxMap.d.a(mapboxMap, update, null);
    }
}

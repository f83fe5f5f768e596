package com.telviren.innovation.covid19vnpt.activity;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.roughike.bottombar.BottomBar;
import com.telviren.innovation.ncovi.R;

import g.a.b;
import g.a.c_2;

/**
 * Binds MainActivityV2's views by id.
 */
public class MainActivityV2$$ViewBinder<T extends MainActivityV2> implements c_2 {
  @Override
  public Unbinder a(b finder, Object target, Object source) {
    MainActivityV2 activity = (MainActivityV2) target;
    return new Binding<>(activity, finder, source);
  }

  public static class Binding<T extends MainActivityV2> implements Unbinder {
    public T target;

    /**
     * Looks up main_container, bottomBar and container from the source. Only the first two are
     * stored on the target.
     */
    public Binding(T target, b finder, Object source) {
      this.target = target;

      target.mainContainer = finder.a(source, R.id.main_container, "field 'mainContainer'", FrameLayout.class);
      target.bottomBar = finder.a(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
      LinearLayout container = finder.a(source, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    public void a() {
      T target = this.target;
      // Unbinding twice throws, because the first call clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.bottomBar = null;

      this.target = null;
    }
  }
}

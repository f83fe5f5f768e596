/*
 * Butter Knife view binder for MainActivityV2. bind wraps the activity in a Binding, whose
 * constructor looks up each required view in the source and assigns it to the activity's public
 * fields; unbind clears those fields again.
 */
package com.telviren.innovation.covid19vnpt.activity;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.roughike.bottombar.BottomBar;
import com.telviren.innovation.ncovi.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MainActivityV2$$ViewBinder<T extends MainActivityV2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MainActivityV2 activity = (MainActivityV2) target;
    return new Binding<>(activity, finder, source);
  }

  public static class Binding<T extends MainActivityV2> implements Unbinder {
    public T target;

    /**
     * Every lookup is required, so a layout missing main_container, bottomBar or container makes
     * the Finder fail here instead of leaving a null field.
     */
    public Binding(T target, Finder finder, Object source) {
      this.target = target;

      target.mainContainer = finder.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", FrameLayout.class);
      target.bottomBar = finder.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
      LinearLayout container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each Binding can be unbound only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mainContainer = null;
      target.bottomBar = null;

      this.target = null;
    }
  }
}

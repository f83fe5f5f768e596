/*
 * Scrolls the fragment's home scroll view to its bottom when run, and is meant for posting to that
 * view's message queue.
 */
package app.home.map;

import android.view.View;

import com.telviren.innovation.covid19vnpt.ui.home.HomeFragment;

public class ScrollToBottomTask implements Runnable {

  public final HomeFragment fragment;

  public ScrollToBottomTask(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.homeScrollView.fullScroll(View.FOCUS_DOWN);
  }
}

/*
 * A click listener base that calls onDebouncedClick only when the same view was not clicked within
 * the interval, which is 600 ms by default.
 */
package com.mingle.twine.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class DebouncedOnClickListener implements View.OnClickListener {

  private final long debounceInterval;
  /**
   * Keys are views held weakly, so one listener can serve many views, each timed on its own, and
   * an entry goes away when its view is collected.
   */
  private final Map lastClickTimes;

  public DebouncedOnClickListener() {
    this(600L);
  }

  public DebouncedOnClickListener(long t) {
    this.debounceInterval = t;
    this.lastClickTimes = new WeakHashMap();
  }

  @Override
  public void onClick(View v) {
    Long lastClickTime = (Long) lastClickTimes.get(v);
    long currentTime = SystemClock.uptimeMillis();
    // Every click restarts the window, even one that is swallowed: with 600 ms, clicks at 0, 500
    // and 1000 ms fire only the first.
    lastClickTimes.put(v, currentTime);
    if (lastClickTime == null || (Math.abs(currentTime - lastClickTime) > debounceInterval)) {
      onDebouncedClick(v);
    }
  }

  public abstract void onDebouncedClick(View view);
}

package com.telneto.bread.common.utils;

/**
 * Holds a click interval, set to 700 for every instance, and a last-click time that starts at
 * zero.
 */
public final class ClickDebouncer {
  public final int intervalMillis;
  public long lastClickTime;

  public ClickDebouncer() {
    this(0);
  }
  public ClickDebouncer(int n) {
    n = 700;
    this.intervalMillis = n;
    this.lastClickTime = 0L;
  }
}

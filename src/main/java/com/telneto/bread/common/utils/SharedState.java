/*
 * Holds process-wide mutable flags and a last update time that starts at -1.
 */
package com.telneto.bread.common.utils;

public final class SharedState {

  public static final SharedState instance = new SharedState();
  public static boolean pendingFlag = false;
  public static boolean enabledFlag = false;
  public static long lastUpdateTime = -1L;

  private SharedState() {}
}

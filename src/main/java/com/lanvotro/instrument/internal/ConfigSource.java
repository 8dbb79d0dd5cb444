/*
 * Contract that reports whether capture is active and hands out the shared TrackerContext.
 */
package com.lanvotro.instrument.internal;

public interface ConfigSource {
  public boolean isCaptureActive();
  public TrackerContext getConfigHolder();
}

/*
 * Receives reported string values and named boolean flags from the code that produces them.
 */
package com.lanvotro.instrument.internal;

public interface ValueListener {

  void report(String value);
  void reportFlag(String flagId, boolean value);
}

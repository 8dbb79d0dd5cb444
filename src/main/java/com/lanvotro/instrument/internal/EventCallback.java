/*
 * Single-method callback for events of type V; CounterListener implements it with Object events.
 */
package com.lanvotro.instrument.internal;

public interface EventCallback<V> {
  void onEvent(V event);
}

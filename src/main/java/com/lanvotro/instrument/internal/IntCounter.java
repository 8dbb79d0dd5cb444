/*
 * Mutable int-backed CountSource that reports itself writable, returns its stored value and always
 * has a baseline of 0.
 */
package com.lanvotro.instrument.internal;

public final class IntCounter implements CountSource {
  private int value;

  public IntCounter(int value) {
    this.value = value;
  }

  @Override
  public boolean isReadOnly() {
    return false;
  }

  @Override
  public int getValue() {
    return value;
  }

  @Override
  public int getBaseline() {
    return 0;
  }

  /**
   * Only assigns the value; no listener is notified of the change.
   */
  public void setValue(int newValue) {
    if (value != newValue) {
      value = newValue;
    }
  }
}

/*
 * Holds one int flag fixed at construction; subclasses can read the protected field directly.
 */
package com.lanvotro.instrument.internal;

public class FlagHolder {
  protected final int flag;

  public FlagHolder(int flag) {
    this.flag = flag;
  }

  public int getFlag() {
    return flag;
  }
}

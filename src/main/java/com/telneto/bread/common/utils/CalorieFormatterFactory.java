/*
 * Supplies a new CalorieFormatter on every get() call; Holder keeps one shared factory instance.
 */
package com.telneto.bread.common.utils;

public final class CalorieFormatterFactory implements uj.e_2 {

  public static final class Holder {
    public static final CalorieFormatterFactory INSTANCE = new CalorieFormatterFactory();

    private Holder() {}
  }

  @Override
  public Object get() {
    return new CalorieFormatter();
  }
}

/*
 * Two eager singletons with private constructors; ValueProvider.getValue returns
 * ViewCompatHelper.getDefaultValue() on each call, without caching the result.
 */
package app.holder;

import app.accessibility.ViewCompatHelper;

public final class ConstantsHolder {
  public static final ConstantsHolder instance = new ConstantsHolder();
  
  private ConstantsHolder() {}
  
  public static final class ValueProvider {
    public static final ValueProvider instance = new ValueProvider();
    
    private ValueProvider() {}

    public final int getValue() {
      return ViewCompatHelper.getDefaultValue();
    }   
  }
}

/*
 * Holds one AppsFlyerConversionHandler, created when this class is first loaded.
 */
package com.telneto.bread;

public abstract class SharedInstanceHolder {
    public static final AppsFlyerConversionHandler instance = new AppsFlyerConversionHandler();
}

/*
 * Builds, at class load, a table from CafeSearchDisplayState ordinals to case numbers 1 to 4; for
 * example, RESULTS maps to 3. Each store has its own catch for NoSuchFieldError, so a missing
 * constant leaves its slot at 0 while the later stores still fill theirs.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch;

/**
 * Maps each display state to its switch case index.
 */
public abstract class CafeSearchStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[CafeSearchDisplayState.values().length];
        try {
            mapping[CafeSearchDisplayState.NO_LOCATION_PERMISSION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CafeSearchDisplayState.NO_RESULTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CafeSearchDisplayState.RESULTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CafeSearchDisplayState.SEARCH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}

/*
 * Builds a lookup table from ProductStockStatus ordinals to switch case numbers. GO maps to 1,
 * OOS_REQUIRED maps to 2, and every other status keeps the array default of 0.
 */
package com.telneto.bread.com.telneto.bread.features.menu.productgrid.helper;

public abstract class AvailabilitySwitchMap {
    // Maps ProductStockStatus ordinals to the case indices used by switch statements.
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ProductStockStatus.values().length];
        try {
            // Each NoSuchFieldError is caught, so a missing constant leaves its slot at 0 and
            // class loading still succeeds.
            mapping[ProductStockStatus.GO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProductStockStatus.OOS_REQUIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

/*
 * Lookup table from ComboStep ordinals to switch case numbers. PICK_PRODUCT_ONE maps to 1 and
 * every other step stays 0.
 */
package com.telneto.bread.features.menu.usecases;

import com.telneto.bread.features.menu.combo.ComboStep;

public abstract class ComboProductSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ComboStep.values().length];
        // If the constant is missing at runtime, the catch leaves its slot at 0 instead of failing
        // class initialization.
        try {
            mapping[ComboStep.PICK_PRODUCT_ONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}

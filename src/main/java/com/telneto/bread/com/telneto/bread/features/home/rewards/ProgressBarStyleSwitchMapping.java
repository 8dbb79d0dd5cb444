/*
 * Maps ProgressBarStyle ordinals to switch case numbers: ICON gets 1, TRACKER gets 2 and PRODUCT
 * gets 3, and any other constant stays 0.
 */
package com.telneto.bread.com.telneto.bread.features.home.rewards;

import com.telneto.bread.common.models.ProgressBarStyle;

public abstract class ProgressBarStyleSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] enumArray = new int[ProgressBarStyle.values().length];
        try {
            enumArray[ProgressBarStyle.ICON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            enumArray[ProgressBarStyle.TRACKER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            enumArray[ProgressBarStyle.PRODUCT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = enumArray;
    }
}

/*
 * A lookup table from a RecentCafeMode ordinal to a case number: MENU gives 1, STANDALONE gives 2,
 * and any other constant stays 0.
 */
package com.telneto.bread.features.confirmcafe;

import com.telneto.bread.features.recentsandfavorites.RecentCafeMode;

public abstract class RecentsModeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[RecentCafeMode.values().length];
        // A constant missing at run time raises NoSuchFieldError, which skips only its entry.
        try {
            mapping[RecentCafeMode.MENU.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[RecentCafeMode.STANDALONE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}

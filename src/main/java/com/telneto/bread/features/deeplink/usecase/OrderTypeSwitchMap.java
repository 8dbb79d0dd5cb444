/*
 * Maps each OrderType constant's ordinal to a fixed case number from 1 to 5, so switches over
 * OrderType can switch on ints. Any ordinal not listed keeps the default 0.
 */
package com.telneto.bread.features.deeplink.usecase;

import com.telneto.bread.common.models.OrderType;

public abstract class OrderTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[OrderType.values().length];
        // Each assignment is wrapped on its own. A constant missing at run time (NoSuchFieldError)
        // then leaves only its own slot at 0, and the remaining slots still fill in.
        try {
            mapping[OrderType.RPU.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[OrderType.CURBSIDE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[OrderType.DELIVERY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[OrderType.DRIVE_THRU.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[OrderType.DINEIN.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}

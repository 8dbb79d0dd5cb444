/*
 * Builds two lookup tables, one for PickupMethod and one for OrderType, that turn an enum
 * constant's ordinal into a fixed case number. Code that switches on that number therefore does
 * not depend on the order in which the enum declares its constants.
 */
package com.telneto.bread.features.confirmcafe;

import com.telneto.bread.common.models.OrderType;
import com.telneto.bread.features.confirmcafe.composables.PickupMethod;

public abstract class ConfirmCafeOrderTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // PickupMethod maps to case numbers 1 to 3, and OrderType maps to 1 to 4. Any constant not
        // listed stays 0, which matches no case.
        int[] pickupMapping = new int[PickupMethod.values().length];
        // Each entry sits in its own try, so if a constant is missing from the enum at run time,
        // NoSuchFieldError skips only that entry instead of failing class setup.
        try {
            pickupMapping[PickupMethod.CURBSIDE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            pickupMapping[PickupMethod.IN_CAFE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            pickupMapping[PickupMethod.DRIVETHRU.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = pickupMapping;
        // The array is sized by values().length, so every ordinal is a valid index. For example,
        // if OrderType.RPU had ordinal 1, orderTypeMapping[1] would hold 2.
        int[] orderTypeMapping = new int[OrderType.values().length];
        try {
            orderTypeMapping[OrderType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            orderTypeMapping[OrderType.RPU.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            orderTypeMapping[OrderType.CURBSIDE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            orderTypeMapping[OrderType.DRIVE_THRU.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$1 = orderTypeMapping;
    }
}

/*
 * Maps DayPart ordinals to switch case numbers: the MORNING slot holds 1, and every other slot
 * stays 0.
 */
package com.telneto.bread.features.cart.cartUpsellCarousel;

import com.telneto.bread.common.models.DayPart;

/**
 * Switch mapping for {@link DayPart} values.
 */
public abstract class CartUpsellDayPartMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DayPart.values().length];
        try {
            mapping[DayPart.MORNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

/*
 * Maps OrderType ordinals to switch case labels: CURBSIDE to 1, DELIVERY to 2, and every other
 * type to 0.
 */
package com.telneto.bread.order;

import com.telneto.bread.common.models.OrderType;

/**
 * Switch table for {@link OrderType} ordinals.
 */
public abstract class OrderTypeMapping {
    public static final int[] $SwitchMap$com$telneto$bread$common$models$OrderType = new int[OrderType.values().length];

    static {
        // Catching NoSuchFieldError lets the table load even when a constant is absent from the
        // OrderType present at runtime.
        try {
            $SwitchMap$com$telneto$bread$common$models$OrderType[OrderType.CURBSIDE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$telneto$bread$common$models$OrderType[OrderType.DELIVERY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}

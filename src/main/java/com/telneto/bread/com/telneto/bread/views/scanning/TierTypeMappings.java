/*
 * Builds a lookup from TierType ordinal to case number: the three named tiers get 1, 2 and 3, and
 * every other constant stays 0. Each store has its own NoSuchFieldError catch, so a constant
 * missing at run time leaves its slot at 0 without stopping the other stores.
 */
package com.telneto.bread.com.telneto.bread.views.scanning;

import com.telneto.bread.common.models.points.TierType;

public abstract class TierTypeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[TierType.values().length];
        try {
            mapping[TierType.MY_TELNETO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TierType.MY_TELNETO_PLUS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TierType.MY_TELNETO_PLUS_SIP_CLUB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

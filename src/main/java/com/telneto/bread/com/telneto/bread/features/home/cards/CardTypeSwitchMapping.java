/*
 * Builds a lookup table from CardType ordinals to small case numbers: TEXT_ANNOUNCEMENT gets 1,
 * SHORT_NEWS gets 2, and every other constant keeps 0.
 */
package com.telneto.bread.com.telneto.bread.features.home.cards;

import com.braze.enums.CardType;

public abstract class CardTypeSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] enumArray = new int[CardType.values().length];
        try {
            enumArray[CardType.TEXT_ANNOUNCEMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            enumArray[CardType.SHORT_NEWS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = enumArray;
    }
}

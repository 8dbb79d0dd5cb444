/*
 * Lookup table from CardType ordinals to switch case numbers: CREDIT_CARD is 1, EGIFTCARD 2,
 * CAMPUS_CARD 3 and AAFES 4. Any other card type stays 0.
 */
package com.telneto.bread.features.payment;

import cards.CardType;

public abstract class PaymentTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[CardType.values().length];
        // Separate try blocks mean a constant missing at runtime leaves only its own slot at 0.
        try {
            mapping[CardType.CREDIT_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CardType.EGIFTCARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CardType.CAMPUS_CARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CardType.AAFES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}

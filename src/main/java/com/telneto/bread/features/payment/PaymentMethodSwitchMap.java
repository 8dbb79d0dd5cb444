/*
 * Two lookup tables from enum ordinals to switch case numbers. The first maps CardType.EGIFTCARD
 * to 1. The second maps PaymentMethodType CREDIT_CARD, EGIFTCARD, PAYPAL, MILITARY_CARD and
 * CAMPUS_CARD to 1 through 5. Any unlisted constant stays 0.
 */
package com.telneto.bread.features.payment;

import cards.CardType;

public abstract class PaymentMethodSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] mapping = new int[CardType.values().length];
        // Each entry sits in its own try, so a constant missing at runtime leaves only its own
        // slot at 0 instead of failing class initialization.
        try {
            mapping[CardType.EGIFTCARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
        // The second table is sized by PaymentMethodType, so its ordinals never index past the end
        // even if constants are added.
        int[] methodMapping = new int[PaymentMethodType.values().length];
        try {
            methodMapping[PaymentMethodType.CREDIT_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            methodMapping[PaymentMethodType.EGIFTCARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            methodMapping[PaymentMethodType.PAYPAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            methodMapping[PaymentMethodType.MILITARY_CARD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            methodMapping[PaymentMethodType.CAMPUS_CARD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = methodMapping;
    }
}

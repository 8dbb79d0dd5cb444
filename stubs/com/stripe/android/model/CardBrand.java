// Stand-in for Stripe's CardBrand (payments-core) as the security code field reads it:
// a brand and the length of its security code.
package com.stripe.android.model;

/** A card brand and how many digits its security code has. */
public enum CardBrand {
    AmericanExpress(4),
    Visa(3),
    MasterCard(3),
    Discover(3),
    Unknown(3);

    private final int maxCvcLength;

    CardBrand(int maxCvcLength) {
        this.maxCvcLength = maxCvcLength;
    }

    /** Whether [cvc] has all the digits this brand's code has. */
    public boolean isMaxCvc(String cvc) {
        return cvc != null && cvc.trim().length() == maxCvcLength;
    }
}

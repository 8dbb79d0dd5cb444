// Stand-in for Google Pay's LoyaltyPoints (the points section of a loyalty card): label and balance.
package com.google.android.gms.wallet.wobs;

/** The points of a loyalty card. */
public final class LoyaltyPoints {
    public String label;
    public LoyaltyPointsBalance balance;

    private LoyaltyPoints() {}

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builds the points section. */
    public static final class Builder {
        private final LoyaltyPoints points = new LoyaltyPoints();

        public Builder setLabel(String value) { points.label = value; return this; }
        public Builder setBalance(LoyaltyPointsBalance value) { points.balance = value; return this; }

        public LoyaltyPoints build() {
            return points;
        }
    }
}

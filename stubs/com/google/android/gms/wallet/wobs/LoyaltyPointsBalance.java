// Stand-in for Google Pay's LoyaltyPointsBalance: a balance shown as text.
package com.google.android.gms.wallet.wobs;

/** A points balance. */
public final class LoyaltyPointsBalance {
    public String string;

    private LoyaltyPointsBalance() {}

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builds a balance. */
    public static final class Builder {
        private final LoyaltyPointsBalance balance = new LoyaltyPointsBalance();

        public Builder setString(String value) { balance.string = value; return this; }

        public LoyaltyPointsBalance build() {
            return balance;
        }
    }
}

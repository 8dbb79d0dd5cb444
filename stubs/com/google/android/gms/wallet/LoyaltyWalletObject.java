// Stand-in for Google Pay's LoyaltyWalletObject (a loyalty card to save to the wallet): keeps what its builder is given.
package com.google.android.gms.wallet;

import com.google.android.gms.wallet.wobs.LoyaltyPoints;

/** A loyalty card: ids, barcode, account and programme names, points. */
public final class LoyaltyWalletObject {
    public String id, classId, barcodeType, barcodeValue, accountName, accountId, issuerName, programName;
    public int state;
    public LoyaltyPoints loyaltyPoints;

    private LoyaltyWalletObject() {}

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builds a loyalty card. */
    public static final class Builder {
        private final LoyaltyWalletObject object = new LoyaltyWalletObject();

        public Builder setId(String value) { object.id = value; return this; }
        public Builder setClassId(String value) { object.classId = value; return this; }
        public Builder setBarcodeType(String value) { object.barcodeType = value; return this; }
        public Builder setBarcodeValue(String value) { object.barcodeValue = value; return this; }
        public Builder setAccountName(String value) { object.accountName = value; return this; }
        public Builder setAccountId(String value) { object.accountId = value; return this; }
        public Builder setIssuerName(String value) { object.issuerName = value; return this; }
        public Builder setProgramName(String value) { object.programName = value; return this; }
        public Builder setState(int value) { object.state = value; return this; }
        public Builder setLoyaltyPoints(LoyaltyPoints value) { object.loyaltyPoints = value; return this; }

        public LoyaltyWalletObject build() {
            return object;
        }
    }
}

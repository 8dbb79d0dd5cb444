// Stand-in for Google Pay's CreateWalletObjectsRequest: the loyalty card to save and the create mode.
package com.google.android.gms.wallet;

/** A request to save a wallet object. */
public final class CreateWalletObjectsRequest {
    public LoyaltyWalletObject loyaltyWalletObject;
    public int createMode;

    private CreateWalletObjectsRequest() {}

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builds a request. */
    public static final class Builder {
        private final CreateWalletObjectsRequest request = new CreateWalletObjectsRequest();

        public Builder setLoyaltyWalletObject(LoyaltyWalletObject value) { request.loyaltyWalletObject = value; return this; }
        public Builder setCreateMode(int value) { request.createMode = value; return this; }

        public CreateWalletObjectsRequest build() {
            return request;
        }
    }
}

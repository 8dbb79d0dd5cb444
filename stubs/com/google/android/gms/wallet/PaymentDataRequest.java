// Stand-in for Google Pay's PaymentDataRequest: the request's JSON.
package com.google.android.gms.wallet;

/** Asks Google Pay for payment data. */
public final class PaymentDataRequest {
    public final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}

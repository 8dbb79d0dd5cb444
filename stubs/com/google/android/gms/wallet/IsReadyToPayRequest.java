// Stand-in for Google Pay's IsReadyToPayRequest: the request's JSON.
package com.google.android.gms.wallet;

/** Asks whether Google Pay can be used. */
public final class IsReadyToPayRequest {
    public final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}

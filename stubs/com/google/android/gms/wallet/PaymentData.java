// Stand-in for Google Pay's PaymentData: the JSON the wallet returned, carried in an Intent extra.
package com.google.android.gms.wallet;

import android.content.Intent;

/** Payment data returned by Google Pay. */
public final class PaymentData {
    /** The Intent extra that carries it. */
    public static final String EXTRA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData fromJson(String json) {
        return json == null ? null : new PaymentData(json);
    }

    /** The payment data an activity result carries, or null. */
    public static PaymentData getFromIntent(Intent intent) {
        return intent == null ? null : fromJson(intent.getStringExtra(EXTRA));
    }

    public String toJson() {
        return json;
    }

    /** Puts this data into an Intent, as a wallet result would. */
    public void putIntoIntent(Intent intent) {
        intent.putExtra(EXTRA, json);
    }
}

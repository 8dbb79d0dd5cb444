// Stand-in for Stripe's PaymentConfiguration: the publishable key (no built class calls init, so getInstance throws as
// Stripe does before init).
package com.stripe.android;

import android.content.Context;

/** Holds the publishable key. */
public final class PaymentConfiguration {
    private static PaymentConfiguration instance;
    private final String publishableKey;

    private PaymentConfiguration(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    /** The configuration; throws when init was never called, as Stripe does. */
    public static PaymentConfiguration getInstance(Context context) {
        if (instance == null) throw new IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().");
        return instance;
    }

    public String getPublishableKey() {
        return publishableKey;
    }
}

// Stand-in for Stripe's core StripeException (shrunk a = wrap any throwable).
package com.stripe.android.core.exception;

/** A Stripe failure. */
public abstract class StripeException extends Exception {
    public StripeException(String message, Throwable cause) {
        super(message, cause);
    }

    /** The throwable as a StripeException: itself when it is one, else wrapped. */
    public static StripeException a(Throwable t) {
        if (t instanceof StripeException) return (StripeException) t;
        return new StripeException(t == null ? null : t.getMessage(), t) {};
    }

    /** The value reported to analytics for this failure. */
    public String analyticsValue() {
        return "stripeException";
    }
}

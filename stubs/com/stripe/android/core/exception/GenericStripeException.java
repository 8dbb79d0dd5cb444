// Stand-in for Stripe's GenericStripeException: a failure with the analytics value it is reported under.
package com.stripe.android.core.exception;

/** A failure of [cause], reported to analytics as [analyticsValue]. */
public final class GenericStripeException extends StripeException {
    private final String analyticsValue;

    public GenericStripeException(Throwable cause, String analyticsValue) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.analyticsValue = analyticsValue;
    }

    @Override
    public String analyticsValue() {
        return analyticsValue;
    }
}

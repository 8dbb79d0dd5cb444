// Stand-in for Braintree's PayPalBrowserSwitchException.
package com.braintreepayments.api.paypal;

/** A Braintree failure: PayPalBrowserSwitchException. */
public class PayPalBrowserSwitchException extends com.braintreepayments.api.core.BraintreeException {
    public PayPalBrowserSwitchException(String message) {
        super(message);
    }
}

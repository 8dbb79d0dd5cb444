// Stand-in for Braintree's BraintreeException.
package com.braintreepayments.api.core;

/** A Braintree failure: BraintreeException. */
public class BraintreeException extends Exception {
    public BraintreeException(String message) {
        super(message);
    }
}

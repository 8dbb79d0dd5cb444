// Stand-in for Braintree's UserCanceledException.
package com.braintreepayments.api.core;

/** A Braintree failure: UserCanceledException. */
public class UserCanceledException extends com.braintreepayments.api.core.BraintreeException {
    public UserCanceledException(String message) {
        super(message);
    }
}

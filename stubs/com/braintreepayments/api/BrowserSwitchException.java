// Stand-in for Braintree's BrowserSwitchException.
package com.braintreepayments.api;

/** A Braintree failure: BrowserSwitchException. */
public class BrowserSwitchException extends com.braintreepayments.api.core.BraintreeException {
    public BrowserSwitchException(String message) {
        super(message);
    }

    /** [message], caused by [cause]. */
    public BrowserSwitchException(String message, Throwable cause) {
        super(message);
        initCause(cause);
    }
}

// Stand-in for Braintree's configuration callback (shrunk p0_2).
package com.braintreepayments.api.core;

/** Receives the client's configuration, or the error that kept it from loading. */
public interface p0_2 {
    void e(l0_2 configuration, Exception error);
}

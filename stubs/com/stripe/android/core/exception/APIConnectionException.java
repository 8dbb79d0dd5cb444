// Stand-in for Stripe's core APIConnectionException (shrunk a = wrap an IOException met on a request to a URL).
package com.stripe.android.core.exception;

import java.io.IOException;

/** The request could not reach Stripe. */
public class APIConnectionException extends StripeException {
    public APIConnectionException(String message, Throwable cause) {
        super(message, cause);
    }

    /** The failure of a request to [url], naming the URL when it is known. */
    public static APIConnectionException a(String url, IOException e) {
        String where = url == null ? "Stripe" : url;
        return new APIConnectionException("IOException during API request to " + where + ": " + e.getMessage()
                + ". Please check your internet connection and try again.", e);
    }

    @Override
    public String analyticsValue() {
        return "connectionError";
    }
}

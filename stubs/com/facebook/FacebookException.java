// Stand-in for the Facebook SDK's FacebookException.
package com.facebook;

/** A Facebook SDK failure. */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}

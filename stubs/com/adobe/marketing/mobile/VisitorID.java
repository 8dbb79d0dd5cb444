// Stand-in for Adobe Mobile SDK's VisitorID (its authentication state is what the callers use).
package com.adobe.marketing.mobile;

/** A visitor identifier. */
public class VisitorID {
    /** How the visitor is signed in. */
    public enum AuthenticationState {
        UNKNOWN(0), AUTHENTICATED(1), LOGGED_OUT(2);

        private final int value;

        AuthenticationState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}

/*
 * Sign-in effect carrying one int code fixed at construction.
 */
package com.telneto.bread.account.features.signin;

public final class IntAction implements SignInEffect {
    public final int code;

    public IntAction(int code) {
        this.code = code;
    }
}

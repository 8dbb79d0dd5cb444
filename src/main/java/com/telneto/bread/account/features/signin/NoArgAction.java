/*
 * Sign-in effect with no data, reachable only through INSTANCE.
 */
package com.telneto.bread.account.features.signin;

public final class NoArgAction implements SignInEffect {
    public static final NoArgAction INSTANCE = new NoArgAction();

    private NoArgAction() {}
}

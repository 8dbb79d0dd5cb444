/*
 * Sign-in effect that carries one boolean flag fixed at construction.
 */
package com.telneto.bread.account.features.signin;

public final class BooleanAction implements SignInEffect {
    public final boolean enabled;

    public BooleanAction(boolean enabled) {
        this.enabled = enabled;
    }
}

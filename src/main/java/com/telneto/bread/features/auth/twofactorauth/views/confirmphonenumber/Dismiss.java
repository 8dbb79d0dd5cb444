/*
 * A singleton action with no fields; the private constructor leaves INSTANCE as the only Dismiss.
 */
package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber;

public final class Dismiss implements ConfirmPhoneNumberAction {
    public static final Dismiss INSTANCE;

    static {
        INSTANCE = new Dismiss();
    }

    private Dismiss() {
    }
}

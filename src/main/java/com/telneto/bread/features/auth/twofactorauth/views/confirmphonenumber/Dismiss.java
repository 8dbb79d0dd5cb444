package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber;

public final class Dismiss implements ConfirmPhoneNumberAction {
    static {
        new Dismiss();
    }

    /**
     * Private, so no Dismiss can be created outside this class.
     */
    private Dismiss() {
    }
}

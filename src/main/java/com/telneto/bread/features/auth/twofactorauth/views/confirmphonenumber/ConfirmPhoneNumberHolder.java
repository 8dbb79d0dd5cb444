package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber;

import androidx.compose.runtime.n2_2;

public final class ConfirmPhoneNumberHolder {
    /**
     * Each holder gets its own state, seeded with ConfirmPhoneNumberViewState(7).
     */
    public final n2_2 state = f6.e_2.O(new ConfirmPhoneNumberViewState(7));

    public ConfirmPhoneNumberHolder() {
        this(0);
    }

    public ConfirmPhoneNumberHolder(int i) {
    }
}

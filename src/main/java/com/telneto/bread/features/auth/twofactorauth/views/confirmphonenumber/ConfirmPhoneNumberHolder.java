package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber;

import androidx.compose.runtime.n2_2;

public final class ConfirmPhoneNumberHolder {
    /**
     * Each holder gets its own state, seeded with the default ConfirmPhoneNumberViewState.
     */
    public final n2_2<ConfirmPhoneNumberViewState> state = app.orderui.ComposeUtils.mutableStateOf(new ConfirmPhoneNumberViewState());

    public ConfirmPhoneNumberHolder() {
        this(0);
    }

    public ConfirmPhoneNumberHolder(int i) {
    }
}

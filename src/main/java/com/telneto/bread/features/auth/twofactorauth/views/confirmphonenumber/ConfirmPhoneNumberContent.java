/*
 * Captures every argument of a confirm-phone-number composable call, so a Function2 given only a
 * Composer and an int can make that call. Invoke forwards the view state, the callbacks, the phone
 * number, maxLength and both masks to h_2.k, in constructor order.
 */
package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConfirmPhoneNumberContent implements Function2 {
    public final ConfirmPhoneNumberViewState viewState;
    public final Function1 onValueChange;
    public final Function1 onCheckedChange;
    public final Function1 onOptionSelected;
    public final Function1 onLinkClick;
    public final Function0 onContinue;
    public final Function0 onBack;
    public final String phoneNumber;
    public final int maxLength;
    public final Function0 onResend;
    public final Function0 onDismiss;
    /**
     * Both masks are stored as given, and invoke alters only the first.
     */
    public final int changed;
    public final int changed1;

    public ConfirmPhoneNumberContent(ConfirmPhoneNumberViewState viewState, Function1 onValueChange, Function1 onCheckedChange, Function1 onOptionSelected, Function1 onLinkClick, Function0 onContinue, Function0 onBack, String phoneNumber, int maxLength, Function0 onResend, Function0 onDismiss, int changed, int changed1) {
        this.viewState = viewState;
        this.onValueChange = onValueChange;
        this.onCheckedChange = onCheckedChange;
        this.onOptionSelected = onOptionSelected;
        this.onLinkClick = onLinkClick;
        this.onContinue = onContinue;
        this.onBack = onBack;
        this.phoneNumber = phoneNumber;
        this.maxLength = maxLength;
        this.onResend = onResend;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The expression changed | 1 forces the lowest bit on before the call to ej.a_2.e0, so 4
        // becomes 5 and 5 stays 5; changed1 goes through e0 unaltered.
        com.adobe.marketing.mobile.internal.util.h_2.k(this.viewState, this.onValueChange, this.onCheckedChange, this.onOptionSelected, this.onLinkClick, this.onContinue, this.onBack, this.phoneNumber, this.maxLength, this.onResend, this.onDismiss, composer, ej.a_2.e0(this.changed | 1), ej.a_2.e0(this.changed1));
        return Unit.INSTANCE;
    }
}

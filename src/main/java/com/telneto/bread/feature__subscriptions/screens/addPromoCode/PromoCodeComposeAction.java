/*
 * Composable body that passes its two stored callbacks, the composer and a flags value from
 * ComposeFlags.updateChangedFlags(1) to k_2.m when variant is 0 and to k_2.s otherwise, returning
 * Unit in both cases.
 */
package com.telneto.bread.feature__subscriptions.screens.addPromoCode;

import androidx.compose.runtime.Composer;

import coil.util.k_2;

import composeflags.ComposeFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PromoCodeComposeAction implements Function2 {
    /**
     * Selects the call in invoke: 0 goes to k_2.m, and any other value, such as 1 or -3, goes to
     * k_2.s.
     */
    public final int variant;
    public final Function1 onApply;
    public final Function0 onCancel;

    public PromoCodeComposeAction(Function1 onApply, Function0 onCancel, int i, int variant) {
        this.variant = variant;
        this.onApply = onApply;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int variant = this.variant;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        switch (variant) {
            case 0:
                int flags = ComposeFlags.updateChangedFlags(1);
                k_2.m(this.onApply, this.onCancel, composer, flags);
                return Unit.INSTANCE;
            default:
                int flags2 = ComposeFlags.updateChangedFlags(1);
                k_2.s(this.onApply, this.onCancel, composer, flags2);
                return Unit.INSTANCE;
        }
    }
}

/*
 * A single shared INSTANCE shows SnackbarLayouts.AnimatedMessages. When the int flags masked with
 * 11 equal 2 and w.w() returns true, it calls w.D() instead, and it returns Unit either way.
 * Arguments other than a Composer and a Number throw ClassCastException.
 */
package com.telneto.bread.com.telneto.bread.features.checkout;

import androidx.compose.runtime.Composer;

import com.telneto.bread.common.composables.layout.SnackbarLayouts;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckoutComposablesContent implements Function2 {

    public static final CheckoutComposablesContent INSTANCE = new CheckoutComposablesContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer w = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 11) == 2 && w.w()) {
            w.D();
        } else {
            SnackbarLayouts.AnimatedMessages(w, 0);
        }
        return Unit.INSTANCE;
    }
}

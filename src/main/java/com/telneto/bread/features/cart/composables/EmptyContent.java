/*
 * A Compose lambda with no content: invoking it only runs the usual skip check and returns Unit.
 * Its shared INSTANCE is what CartComposableHolder wraps as cartPlaceholder.
 */
package com.telneto.bread.features.cart.composables;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyContent implements Function2 {
    public static final EmptyContent INSTANCE;

    static {
        INSTANCE = new EmptyContent();
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        if ((((Number) changed).intValue() & 0xb) == 2 && composer.w()) {
            composer.D();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Provides a shared Function1, INSTANCE, whose invoke ignores its argument and always returns
 * null.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch.composables;

import kotlin.jvm.functions.Function1;

public final class NullResultLambda implements Function1 {
    public static final NullResultLambda INSTANCE = new NullResultLambda();

    @Override
    public final Object invoke(final Object value) {
        return null;
    }
}

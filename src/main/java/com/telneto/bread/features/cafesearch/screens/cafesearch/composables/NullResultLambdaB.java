/*
 * Offers a shared Function1 instance whose invoke discards the given value and always returns
 * null.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch.composables;

import kotlin.jvm.functions.Function1;

public final class NullResultLambdaB implements Function1 {
    public static final NullResultLambdaB INSTANCE = new NullResultLambdaB();

    @Override
    public final Object invoke(final Object value) {
        return null;
    }
}

/*
 * Shared one-argument function that ignores its argument and always returns null, not Unit.
 */
package com.telneto.bread.features.home;

import kotlin.jvm.functions.Function1;

public final class NoOpLambda implements Function1 {
    public static final NoOpLambda INSTANCE = new NoOpLambda();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return null;
    }
}

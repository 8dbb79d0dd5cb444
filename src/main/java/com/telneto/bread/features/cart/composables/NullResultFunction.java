/*
 * Shared Function1 that ignores its argument and returns null for every input. Callers reuse the
 * single INSTANCE created once in the static initializer.
 */
package com.telneto.bread.features.cart.composables;

import kotlin.jvm.functions.Function1;

public final class NullResultFunction implements Function1 {
    public static final NullResultFunction INSTANCE;

    static {
        NullResultFunction nullResultFunction = new NullResultFunction();
        INSTANCE = nullResultFunction;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return null;
    }
}

/*
 * A Function1 that ignores its argument and returns null for any input, shared through INSTANCE.
 */
package com.telneto.bread.features.cart.rewards;

import kotlin.jvm.functions.Function1;

public final class NullResultFunction implements Function1 {
    public static final NullResultFunction INSTANCE;

    static {
        INSTANCE = new NullResultFunction();
    }

    @Override
    public final Object invoke(Object value) {
        return null;
    }
}

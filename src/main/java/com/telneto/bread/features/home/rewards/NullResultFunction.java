/*
 * A shared, stateless one-argument function that ignores its argument and always returns null.
 */
package com.telneto.bread.features.home.rewards;

import kotlin.jvm.functions.Function1;

public final class NullResultFunction implements Function1 {
    public static final NullResultFunction INSTANCE = new NullResultFunction();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return null;
    }
}

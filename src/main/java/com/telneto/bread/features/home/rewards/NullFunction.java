/*
 * Provides one shared Function1, INSTANCE, whose invoke ignores its argument and always returns
 * null.
 */
package com.telneto.bread.features.home.rewards;

import kotlin.jvm.functions.Function1;

public final class NullFunction implements Function1 {
    public static final NullFunction INSTANCE = new NullFunction();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return null;
    }
}

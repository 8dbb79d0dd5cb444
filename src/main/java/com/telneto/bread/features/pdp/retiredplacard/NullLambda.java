/*
 * A shared single-argument Kotlin function that ignores its argument and always returns null.
 */
package com.telneto.bread.features.pdp.retiredplacard;

import kotlin.jvm.functions.Function1;

public final class NullLambda implements Function1 {
    public static final NullLambda INSTANCE = new NullLambda();

    @Override
    public final Object invoke(Object value) {
        return null;
    }
}

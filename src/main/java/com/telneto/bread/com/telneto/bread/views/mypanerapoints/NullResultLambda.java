/*
 * Provides a shared, stateless Function1 that ignores its argument and always returns null.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints;

import kotlin.jvm.functions.Function1;

public final class NullResultLambda implements Function1 {

    public static final NullResultLambda INSTANCE = new NullResultLambda();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}

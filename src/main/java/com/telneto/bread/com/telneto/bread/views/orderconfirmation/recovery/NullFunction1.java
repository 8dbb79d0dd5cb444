/*
 * A shared one-argument function that ignores its input and returns null on every call.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery;

import kotlin.jvm.functions.Function1;

public final class NullFunction1 implements Function1 {
    public static final NullFunction1 INSTANCE = new NullFunction1();

    @Override
    public final Object invoke(Object p1) {
        return null;
    }
}

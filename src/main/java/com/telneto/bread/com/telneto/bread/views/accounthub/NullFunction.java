/*
 * Shared single Function1 whose invoke ignores its argument and always returns null.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub;

import kotlin.jvm.functions.Function1;

public final class NullFunction implements Function1 {
    public static final NullFunction INSTANCE = new NullFunction();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}

/*
 * A single shared one-argument function that ignores its input and always returns null.
 */
package com.telneto.bread.common.composables.layout;

import kotlin.jvm.functions.Function1;

public final class ReturnNullFunction implements Function1 {
    public static final ReturnNullFunction INSTANCE = new ReturnNullFunction();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}

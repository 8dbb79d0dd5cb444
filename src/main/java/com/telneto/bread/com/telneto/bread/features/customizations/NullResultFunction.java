/*
 * A single shared Function1 that ignores its argument and always returns null.
 */
package com.telneto.bread.com.telneto.bread.features.customizations;

import kotlin.jvm.functions.Function1;

public final class NullResultFunction implements Function1 {
    /**
     * Reuse this instance; the class holds no state, so every copy would behave the same.
     */
    public static final NullResultFunction INSTANCE = new NullResultFunction();

    @Override
    public final Object invoke(Object it) {
        return null;
    }
}

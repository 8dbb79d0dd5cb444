/*
 * A shared Function1 that ignores its argument and always returns null; the single INSTANCE can
 * serve every caller.
 */
package com.telneto.bread.views.mixandmatch;

import kotlin.jvm.functions.Function1;

public final class NullResultFunction implements Function1 {
    public static final NullResultFunction INSTANCE = new NullResultFunction();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}

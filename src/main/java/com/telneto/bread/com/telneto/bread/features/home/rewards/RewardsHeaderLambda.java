/*
 * The header counterpart of RewardsFooterLambda, with the same body: it produces no content and
 * only calls D when the masked argument is 2 and w holds.
 */
package com.telneto.bread.com.telneto.bread.features.home.rewards;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RewardsHeaderLambda implements Function2 {
    public static final RewardsHeaderLambda INSTANCE;

    static {
        // This singleton is the one ComposableCache wraps with its header key.
        INSTANCE = new RewardsHeaderLambda();
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer)p0;
        if ((((Number)p1).intValue() & 11) == 2 && $composer.w()) {
            $composer.D();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Singleton Function2 that takes a Composer and an int of changed flags and emits nothing; its
 * only action is calling composer.D() when the flags masked with 11 equal 2 and composer.w()
 * returns true.
 */
package com.telneto.bread.common.composables.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyContentLambda implements Function2 {
    public static final EmptyContentLambda INSTANCE = new EmptyContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 11) == 2 && composer.w()) {
            composer.D();
        }
        return Unit.INSTANCE;
    }
}

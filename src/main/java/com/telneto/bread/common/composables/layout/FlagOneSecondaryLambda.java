/*
 * Function2 that calls NavBarKt.MessageInboxButton with 1 and a function returning Unit, unless
 * the changed flags masked with 11 equal 2 and composer.w() is true, in which case composer.D()
 * runs instead.
 */
package com.telneto.bread.common.composables.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagOneSecondaryLambda implements Function2 {
    /**
     * Always 0; LayoutSingletons reads it only to run the static block, which creates one
     * discarded instance.
     */
    public static final int value;

    static {
        value = 0;
        new FlagOneSecondaryLambda();
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            NavBarKt.MessageInboxButton(1, () -> Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}

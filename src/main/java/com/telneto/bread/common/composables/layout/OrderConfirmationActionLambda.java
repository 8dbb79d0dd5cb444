/*
 * Singleton Function2 that calls CartLayouts.OrderConfirmationAction with the composer and flags
 * 0, unless the changed flags masked with 11 equal 2 and composer.w() is true, in which case
 * composer.D() runs.
 */
package com.telneto.bread.common.composables.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderConfirmationActionLambda implements Function2 {
    public static final OrderConfirmationActionLambda INSTANCE = new OrderConfirmationActionLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            CartLayouts.OrderConfirmationAction(composer, 0);
        }
        return Unit.INSTANCE;
    }
}

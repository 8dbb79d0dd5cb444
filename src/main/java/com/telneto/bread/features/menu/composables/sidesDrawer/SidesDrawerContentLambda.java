/*
 * Empty composable body for the sides drawer: it emits nothing and always returns Unit.
 */
package com.telneto.bread.features.menu.composables.sidesDrawer;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SidesDrawerContentLambda implements Function2 {
    public static final SidesDrawerContentLambda INSTANCE = new SidesDrawerContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The only composer call is D(), made when the flags masked with 11 equal 2 and w()
        // returns true.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        }
        return Unit.INSTANCE;
    }
}

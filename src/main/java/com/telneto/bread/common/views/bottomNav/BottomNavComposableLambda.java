/*
 * Shared Function2 with empty content: the boxed invoke unboxes the flags into the typed invoke,
 * which calls only composer.w() and composer.D() and then returns Unit.
 */
package com.telneto.bread.common.views.bottomNav;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomNavComposableLambda implements Function2 {

    public static final BottomNavComposableLambda INSTANCE = new BottomNavComposableLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    // Empty content: only honours the request to skip the group.
    public final void invoke(Composer composer, int i) {
        // Example: flags of 2 or 6 masked with 11 give 2, so w() is checked; flags of 1 give 1,
        // and nothing runs.
        if ((i & 11) == 2) {
            if (composer.w()) {
                composer.D();
            }
        }
    }

}

/*
 * Supplies an empty composable body: a stateless Function2 that takes a Composer and changed
 * flags, draws nothing and returns Unit.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {

    public static final ContentLambda INSTANCE = new ContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Nothing changed: let the composer skip this group
        if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        }
        // Both paths end here with no UI emitted, so the only effect is the possible D() call
        // above.
        return Unit.INSTANCE;
    }
}

/*
 * Composable lambda that emits nothing. It is the placeholder content that HomeComposableCache
 * holds.
 */
package com.telneto.bread.features.home;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceholderLambda implements Function2 {
    public static final PlaceholderLambda INSTANCE = new PlaceholderLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Its only action is calling composer.D() when the masked flags equal 2 and composer.w()
        // is true; in every other case it returns Unit at once.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        }
        return Unit.INSTANCE;
    }
}

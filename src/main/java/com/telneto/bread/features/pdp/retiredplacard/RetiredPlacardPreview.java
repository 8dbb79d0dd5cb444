/*
 * A stateless composable function, shared through INSTANCE, that calls PlacardViews.render with a
 * null first argument and returns Unit.
 */
package com.telneto.bread.features.pdp.retiredplacard;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import placard.PlacardViews;

public final class RetiredPlacardPreview implements Function2 {
    public static final RetiredPlacardPreview INSTANCE = new RetiredPlacardPreview();

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        Composer composer = (Composer) rawComposer;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) changed).intValue() & 0xb) == 2 && composer.w()) {
            composer.D();
        } else {
            // Reached when the masked flags are not 2, for example changed = 1 gives 1, or when
            // composer.w() is false.
            PlacardViews.render(null, composer, 0);
        }
        return Unit.INSTANCE;
    }
}

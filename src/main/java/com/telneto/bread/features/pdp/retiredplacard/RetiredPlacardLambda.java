/*
 * A two-argument composable function whose variant, fixed at construction, picks which tree it
 * emits for the activity. Variant 0 calls RetiredPlacardScreen with the activity's view model and
 * two references bound to the activity, one for the sign-in drawer and one for upsell. Any other
 * variant remembers a content block built from the activity and passes it, with the shared placard
 * block, to the snackbar scaffold.
 */
package com.telneto.bread.features.pdp.retiredplacard;

import androidx.compose.runtime.Composer;

import com.telneto.bread.common.composables.layout.SnackbarLayouts;

import composition.ComposableBlock;
import composition.ComposableBlocks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RetiredPlacardLambda implements Function2 {
    public final int variant;
    public final RetiredPlacardActivity activity;

    public RetiredPlacardLambda(RetiredPlacardActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        RetiredPlacardActivity activity = this.activity;
        // Only 0 is matched explicitly, so every other value, not just 1, takes the default
        // branch.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) rawComposer;
                    // The mask keeps bits 0, 1 and 3: changed = 2 or 6 gives 2, so the result
                    // depends on composer.w(); changed = 3 gives 3 and always calls the screen.
                    if ((((Number) changed).intValue() & 0xb) == 2 && composer.w()) {
                        composer.D();
                    } else {
                        RetiredPlacardScreenKt.RetiredPlacardScreen(activity.getViewModel(), new OpenSigninDrawerReference(activity),
                                new ShowUpsellReference(activity), composer, 8);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) rawComposer;
                    if ((((Number) changed).intValue() & 0xb) == 2 && composer.w()) {
                        composer.D();
                    } else {
                        ComposableBlock content = ComposableBlocks.remember(711307891,
                                new androidx.compose.foundation.text.contextmenu.internal.m_2(activity, 21), composer);
                        SnackbarLayouts.scaffold(null, 0L, content, null, null, RetiredPlacardComposables.placardContent,
                                false, composer, 196992, 91);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

/*
 * A single shared two-argument callback, used by ProfileComposableSingletons, that takes a
 * Composer and an integer flag word and always returns Unit.
 */
package com.telneto.bread.features.profile.views;

import androidx.compose.runtime.Composer;

import com.adobe.marketing.mobile.internal.util.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileContentLambda implements Function2 {
    public static final ProfileContentLambda INSTANCE = new ProfileContentLambda();

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        // Only bits 0, 1 and 3 are tested. For example, changed 2 with composer.w() true takes the
        // first branch, while changed 3 or 10 goes to h_2.t.
        if ((((Number) changed).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            h_2.t(composer, 0);
        }
        return Unit.INSTANCE;
    }
}

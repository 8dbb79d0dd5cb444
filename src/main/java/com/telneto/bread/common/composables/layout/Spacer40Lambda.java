/*
 * Singleton Function2 that passes m2_2.o(companion, 40) to w_2.a with flags 6 whenever the changed
 * flags masked with 11 differ from 2 or composer.w() is false, and otherwise calls composer.D().
 * SpacerHeight40Lambda has the same body, so an edit here does not carry over to it.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class Spacer40Lambda implements Function2 {
    public static final Spacer40Lambda INSTANCE = new Spacer40Lambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 11) != 2 || !composer.w()) {
            Modifier.Companion companion = androidx.compose.ui.w_2.H0;
            a3.g_2 alignment = align.Alignments.DEFAULT;
            androidx.compose.foundation.layout.w_2.a(androidx.compose.foundation.layout.m2_2.o(companion, 40), composer, 6);
        } else {
            composer.D();
        }
        return Unit.INSTANCE;
    }
}

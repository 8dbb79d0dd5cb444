/*
 * Composable wrapper, written as a Kotlin two-argument function that takes a Composer and an int.
 * It emits the stored content with a fixed base modifier followed by the caller's modifier. It
 * builds that modifier chain, a measure policy from alignment e_2.b and a hash of composer.E,
 * passes them to the composer, then invokes content and finishes with composer.T.
 */
package com.telneto.bread.views.composables;

import androidx.compose.foundation.d0_2;
import androidx.compose.foundation.layout.a0_2;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.e_2;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.q1_2;
import androidx.compose.ui.h_2;
import androidx.compose.ui.layout.l1_2;
import androidx.compose.ui.m_2;
import androidx.compose.ui.node.n_2;
import androidx.compose.ui.w_2;

import app.orderui.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import r1.o_2;

public final class BackgroundContainer implements Function2 {
    public final o_2 content;
    public final w_2 modifier;

    public BackgroundContainer(w_2 modifier, o_2 content) {
        this.modifier = modifier;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the int masked with 11 equals 2 and composer.w() is true, only composer.D runs and
        // content is not invoked.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            h_2.a.getClass();
            m_2 alignment = e_2.b;
            Modifier.Companion companion = w_2.H0;
            Color.a.getClass();
            // The base applies d0_2.d to the companion with Color.d and q1_2.a, and then appends
            // the caller's modifier, so the caller's entries follow it in the chain.
            w_2 backgroundModifier = d0_2.d(companion, Color.d, q1_2.a).then(this.modifier);
            l1_2 measurePolicy = androidx.compose.foundation.layout.w_2.d(alignment, false);
            b2_2 compositionLocal = q_2.a;
            // Long.hashCode folds the long to an int as (int)(x ^ (x >>> 32)): 5 gives 5, and 1L
            // << 32 gives 1.
            int hashCode = Long.hashCode(composer.E());
            u2_2 localMap = composer.I();
            w_2 materializedModifier = androidx.compose.ui.q_2.c(composer, backgroundModifier);
            androidx.compose.ui.node.o_2.J0.getClass();
            Function0 constructor = n_2.b_5;
            // A null composer.y() sends control to ComposeUtils.throwIllegalState followed by
            // throw null, so that path never returns normally.
            if (composer.y() != null) {
                composer.v();
                if (composer.o()) {
                    composer.A(constructor);
                } else {
                    composer.K();
                }
                // Each value is handed to the composer with its n_2 field before content runs, and
                // content is invoked with 0 between composer.v and composer.T.
                android.support.v4.media.session.b_2.P(composer, measurePolicy, n_2.g_4);
                android.support.v4.media.session.b_2.P(composer, localMap, n_2.f_3);
                android.support.v4.media.session.b_2.P(composer, hashCode, n_2.i);
                android.support.v4.media.session.b_2.K(composer, n_2.j);
                android.support.v4.media.session.b_2.P(composer, materializedModifier, n_2.d_4);
                a0_2 boxScope = a0_2.a;
                this.content.invoke(composer, 0);
                composer.T();
            } else {
                ComposeUtils.throwIllegalState();
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}

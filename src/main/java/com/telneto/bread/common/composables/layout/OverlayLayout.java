/*
 * Composes a base view and an overlay that is shown only while visibleState holds true or
 * forceVisible is set. StackedOverlay first builds a flag word, dirty, from the caller's changed
 * bits and from comparisons made by the Composer. When the bypass test fails, it emits two layout
 * nodes built the same way: the first has a Color.d background and hosts baseView, and the second
 * uses alignment e_2.f and hosts the overlay. Afterwards, if z() returns a scope, it stores a b0_2
 * holding the same arguments on that scope.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b3_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.node.n_2$a;
import androidx.compose.ui.node.n_2$b;
import androidx.compose.ui.node.n_2$e;
import androidx.compose.ui.node.n_2$f;
import androidx.compose.ui.node.n_2$g;

import runtimechecks.ComposeErrors;
import composition.ContentLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class OverlayLayout {
    public static final void StackedOverlay(Function2 baseView, ContentLambda overlay, androidx.compose.runtime.MutableState visibleState,
            boolean forceVisible, Composer composer, int changed, int defaults) {
        Composer composer2 = composer.t(-366065380);
        int dirty;
        // Each parameter owns a 3-bit slot in dirty: 0xe for baseView, 0x70 for overlay, 0x380 for
        // visibleState and 0x1c00 for forceVisible. A slot the caller left at zero is filled from
        // a comparison; for baseView, m() returning true gives 4 and false gives 2.
        if ((changed & 0xe) == 0) {
            dirty = (composer2.m(baseView) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer2.m(overlay) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composer2.V(visibleState) ? 256 : 128;
        }
        // Bit 8 of defaults marks forceVisible as defaulted: its slot becomes 0xc00 and, further
        // down, the argument itself is replaced with false.
        int forceVisibleDefault = defaults & 8;
        if (forceVisibleDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer2.c(forceVisible) ? 2048 : 1024;
        }
        // 0x16db covers the low two bits of every slot plus bit 12, and 1170 is 2 + 16 + 128 +
        // 1024. So the test matches only when each slot holds 2, which is exactly what four false
        // comparisons produce, and D() then runs if w() is true.
        if ((dirty & 0x16db) == 1170 && composer2.w()) {
            composer2.D();
        } else {
            composer2.s();
            // With bit 0 of changed set and J() false, D() runs and the forceVisible default is
            // not applied.
            if ((changed & 1) != 0 && !composer2.J()) {
                composer2.D();
            } else if (forceVisibleDefault != 0) {
                forceVisible = false;
            }
            composer2.U();
            androidx.compose.ui.m_2 alignment = androidx.compose.ui.e_2.c;
            Modifier.Companion companion = Modifier.H0;
            Modifier fullWidth = androidx.compose.foundation.layout.m2_2.c(companion, 1.0f);
            Modifier background = androidx.compose.foundation.d0_2.d(fullWidth, Color.d,
                    androidx.compose.ui.graphics.q1_2.a);
            androidx.compose.ui.layout.l1_2 measurePolicy = androidx.compose.foundation.layout.w_2.d(alignment, false);
            // The key hash, local map and materialized modifier are read before the node starts,
            // then written onto it through b_2.P with the matching n_2 setters.
            int keyHash = Long.hashCode(composer2.E());
            u2_2 localMap = composer2.I();
            Modifier materialized = androidx.compose.ui.q_2.c(composer2, background);
            Function0 constructor = androidx.compose.ui.node.n_2.b_5;
            // A null y() leads to throwInvalidApplier; the throw null after it is reached only if
            // that call returns.
            if (composer2.y() == null) {
                ComposeErrors.throwInvalidApplier();
                throw null;
            }
            composer2.v();
            if (composer2.o()) {
                composer2.A(constructor);
            } else {
                composer2.K();
            }
            n_2$e measurePolicySetter = androidx.compose.ui.node.n_2.g_4;
            android.support.v4.media.session.b_2.P(composer2, measurePolicy, measurePolicySetter);
            n_2$g localMapSetter = androidx.compose.ui.node.n_2.f_3;
            android.support.v4.media.session.b_2.P(composer2, localMap, localMapSetter);
            Integer keyHashValue = keyHash;
            n_2$b keyHashSetter = androidx.compose.ui.node.n_2.i;
            android.support.v4.media.session.b_2.P(composer2, keyHashValue, keyHashSetter);
            n_2$a nodeUpdater = androidx.compose.ui.node.n_2.j;
            android.support.v4.media.session.b_2.K(composer2, nodeUpdater);
            n_2$f modifierSetter = androidx.compose.ui.node.n_2.d_4;
            android.support.v4.media.session.b_2.P(composer2, materialized, modifierSetter);
            // Only baseView's own slot is forwarded; for example, dirty 1170 passes 2.
            baseView.invoke(composer2, dirty & 0xe);

            // Overlay layer drawn above the base view
            androidx.compose.ui.m_2 overlayAlignment = androidx.compose.ui.e_2.f;
            Modifier overlayModifier = androidx.compose.foundation.layout.m2_2.c(companion, 1.0f);
            androidx.compose.ui.layout.l1_2 overlayPolicy = androidx.compose.foundation.layout.w_2.d(overlayAlignment, false);
            // The second node reuses the constructor and setters captured for the first; unlike
            // the first node, its key hash is written through a_2.p.
            int overlayKeyHash = Long.hashCode(composer2.E());
            u2_2 overlayLocalMap = composer2.I();
            Modifier overlayMaterialized = androidx.compose.ui.q_2.c(composer2, overlayModifier);
            if (composer2.y() == null) {
                ComposeErrors.throwInvalidApplier();
                throw null;
            }
            composer2.v();
            if (composer2.o()) {
                composer2.A(constructor);
            } else {
                composer2.K();
            }
            android.support.v4.media.session.b_2.P(composer2, overlayPolicy, measurePolicySetter);
            android.support.v4.media.session.b_2.P(composer2, overlayLocalMap, localMapSetter);
            kotlin.collections.unsigned.a_2.p(overlayKeyHash, composer2, keyHashSetter, composer2, nodeUpdater);
            android.support.v4.media.session.b_2.P(composer2, overlayMaterialized, modifierSetter);
            composer2.W(392593580);
            // visibleState must hold a non-null Boolean, because its value is cast and unboxed
            // here.
            if ((Boolean) visibleState.getValue() || forceVisible) {
                // Shifting right by 3 moves the overlay's slot into the low position; for example,
                // an overlay slot of 32 becomes 4.
                overlay.invoke(composer2, Integer.valueOf(dirty >> 3 & 0xe));
            }
            kotlin.collections.unsigned.a_2.s(composer2);
        }
        // Reached on both the bypass and the emitting path. The stored b0_2 captures forceVisible
        // after any default replacement, together with the original changed and defaults.
        b3_2 scope = composer2.z();
        if (scope != null) {
            scope.d = new androidx.compose.foundation.layout.b0_2(baseView, overlay, visibleState, forceVisible, changed, defaults);
        }
    }
}

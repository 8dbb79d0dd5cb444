/*
 * Emits one entry of a lazily built list. It takes the scope and index as its first two arguments
 * and the composer and change flags as its last two, looks up the three-argument composable stored
 * at that index in items, and runs it inside a box node sized by itemSize. An index outside items
 * makes the get call fail before anything is emitted.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class LazyItemsContent implements Function4 {
    /**
     * Each element is cast to Function3 and invoked with the scope, the composer and the scope's
     * flag bits.
     */
    public final List items;
    public final float itemSize;

    public LazyItemsContent(List items, float itemSize) {
        this.items = items;
        this.itemSize = itemSize;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        androidx.compose.foundation.lazy.c_2 scope = (androidx.compose.foundation.lazy.c_2) o;
        int index = ((Number) o1).intValue();
        Composer composer = (Composer) o2;
        int changed = ((Number) o3).intValue();
        int dirty;
        // When the caller left the scope bits (mask 6) empty, dirty gets 4 or 2 from the composer
        // check; otherwise the caller's bits are kept as given.
        if ((changed & 6) == 0) {
            dirty = (composer.V(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The index works the same way, with mask 0x30 adding 32 or 16.
        if ((changed & 0x30) == 0) {
            dirty |= composer.j(index) ? 32 : 16;
        }
        // Mask 0x93 keeps bits 0, 1, 4 and 7, and the second argument is false only when exactly
        // bits 1, 4 and 7 remain. For example, dirty 0x92 gives 146 and false, while dirty 0x94
        // gives 0x90 and true.
        if (composer.M(1 & dirty, (dirty & 0x93) != 146)) {
            Function3 content = (Function3) items.get(index);
            composer.W(-1027743447);
            // Each item is laid out inside a box of the configured size.
            Modifier modifier = androidx.compose.foundation.layout.m2_2.e(Modifier.H0, itemSize);
            androidx.compose.ui.layout.l1_2 measurePolicy = androidx.compose.foundation.layout.w_2.d(androidx.compose.ui.e_2.b,
                    false);
            int compositeKeyHash = Long.hashCode(composer.E());
            u2_2 localMap = composer.I();
            Modifier materializedModifier = androidx.compose.ui.q_2.c(composer, modifier);
            Function0 nodeFactory = androidx.compose.ui.node.n_2.b_5;
            // A null result ends in a throw, either inside L or from throw null, so no node is
            // emitted.
            if (composer.y() == null) {
                f6.e_2.L();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(nodeFactory);
            } else {
                composer.K();
            }
            // The policy, local map, key hash and materialized modifier are written in this order
            // before the item content runs.
            android.support.v4.media.session.b_2.P(composer, measurePolicy, androidx.compose.ui.node.n_2.g_4);
            android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3);
            android.support.v4.media.session.b_2.P(composer, compositeKeyHash, androidx.compose.ui.node.n_2.i);
            android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j);
            android.support.v4.media.session.b_2.P(composer, materializedModifier, androidx.compose.ui.node.n_2.d_4);
            // Only the scope bits (0xe) of dirty are forwarded, so the index bits never reach the
            // item content.
            content.invoke(scope, composer, dirty & 0xe);
            composer.T();
            composer.N();
        } else {
            // When the check fails, no item content is invoked at all.
            composer.D();
        }
        return Unit.INSTANCE;
    }
}

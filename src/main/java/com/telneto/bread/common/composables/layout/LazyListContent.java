/*
 * Composes a lazy list body from stored list state, padding, arrangement, alignment and item
 * composables. items and itemSize are wrapped in a k2_2 object with tag 3, and that wrapper goes
 * with the other fields to b_2.d; nothing is built when the flag test and the composer's w() check
 * both pass.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LazyListContent implements Function2 {
    public final LazyListState listState;
    public final androidx.compose.foundation.layout.w1_2 contentPadding;
    public final androidx.compose.foundation.layout.m_2 arrangement;
    public final androidx.compose.ui.l_2 alignment;
    public final List items;
    public final float itemSize;

    public LazyListContent(LazyListState listState, androidx.compose.foundation.layout.w1_2 contentPadding,
            androidx.compose.foundation.layout.m_2 arrangement, androidx.compose.ui.l_2 alignment, List items,
            float itemSize) {
        this.listState = listState;
        this.contentPadding = contentPadding;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.items = items;
        this.itemSize = itemSize;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Mask 0xb keeps bits 0, 1 and 3, and only a lone bit 1 gives 2. For example, flags 6 give
        // 2, while flags 3 give 3 and always build.
        if ((((Number) o1).intValue() & 0xb) == 2 && composer.w()) {
            composer.D();
        } else {
            androidx.compose.animation.core.k2_2 itemsContent = new androidx.compose.animation.core.k2_2(this.items, this.itemSize, 3);
            // Only listState, contentPadding, arrangement, alignment and the wrapper come from
            // this object; the remaining arguments are fixed constants.
            android.support.v4.media.session.b_2.d(null, this.listState, this.contentPadding, this.arrangement, this.alignment, null, false, null, itemsContent, composer, 0, 449);
        }
        return Unit.INSTANCE;
    }
}

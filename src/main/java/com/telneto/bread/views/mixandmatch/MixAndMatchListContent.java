/*
 * Composes the mix-and-match product list. It builds padding values from AppDimens and a modifier
 * that carries ColorParser.background. It hands both to a single b_2.d call, together with the
 * caller's LazyListState and an item builder holding the product cards and start index.
 */
package com.telneto.bread.views.mixandmatch;

import androidx.compose.foundation.layout.m2_2;
import androidx.compose.foundation.layout.w1_2;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.q1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.typography.AppDimens;
import app.ui.typography.ColorParser;

public final class MixAndMatchListContent implements Function2 {
    /**
     * Comes from the caller and is passed through unchanged, so scroll state outlives
     * recompositions of this lambda.
     */
    public final LazyListState listState;
    public final ProductCards items;
    /**
     * Given only to the item builder, together with the cards.
     */
    public final int startIndex;

    public MixAndMatchListContent(LazyListState listState, ProductCards productCards, int startIndex) {
        this.listState = listState;
        this.items = productCards;
        this.startIndex = startIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip when the composer reports nothing changed
        if (((((Number) obj2).intValue() & 11) ^ 2) != 0 || !composer.w()) {
            // The horizontal value is passed in the first and third positions and the vertical
            // value in the second and fourth.
            w1_2 paddingValues = new w1_2(AppDimens.horizontalPadding, AppDimens.verticalPadding, AppDimens.horizontalPadding, AppDimens.verticalPadding);
            androidx.compose.ui.w_2 modifier = androidx.compose.foundation.d0_2.d(m2_2.d(androidx.compose.ui.w_2.H0, 1.0F), ColorParser.background, q1_2.a);
            LazyListState lazyListState = this.listState;
            ProductCards productCards = this.items;
            // A new item builder is created on every call that gets past the check. Apart from the
            // modifier, state, padding and builder, the optional arguments are null, false or the
            // given constants.
            android.support.v4.media.session.b_2.d(modifier, lazyListState, paddingValues, null, null, null, false, null, new androidx.compose.foundation.lazy.a0_2(productCards, this.startIndex, 6), composer, 0, 504);
        } else {
            composer.D();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Wraps an item list and a callback as a one-argument function. Which constructor built it decides
 * the behaviour: either it adds carousel entries to a lazy list scope, or it reports the items to
 * the callback as a data-list state.
 */
package com.telneto.bread.features.cart.composables

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.c1_2
import androidx.compose.runtime.currentComposer
import com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.BakeryUpsellCarouselLambda
import com.telneto.bread.common.composables.managers.DataListState
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.features.home.NoOpLambda

/**
 * kind is 0 for list rendering and 1 for the callback path; only the constructor argument order
 * sets it.
 */
class CarouselLambda private constructor(private val kind: Int, private val callback: (Any?) -> Unit, private val items: List<Any?>) : (Any?) -> Unit {

    /**
     * Putting items before the callback selects kind 0.
     */
    constructor(items: List<Any?>, callback: (Any?) -> Unit) : this(0, callback, items)

    /**
     * Putting the callback before items selects kind 1.
     */
    constructor(callback: (Any?) -> Unit, items: List<Any?>) : this(1, callback, items)

    override fun invoke(value: Any?) = when (kind) {
        0 -> {
            // The unchecked cast throws ClassCastException if the argument is not a LazyListScope.
            val lazyRow = value as LazyListScope
            lazyRow.items(
                count = items.size,
                key = null,
                contentType = c1_2(16, NoOpLambda.INSTANCE, items),
                itemContent = { index ->
                    BakeryUpsellCarouselLambda(6, items, callback).invoke(this, index, currentComposer, 0)
                }
            )
        }
        else -> {
            // The cast throws unless the argument is a TelnetoException, so the callback then
            // receives the full item list wrapped in DataListState.
            val error = value as TelnetoException
            callback.invoke(DataListState(items))
        }
    }
}

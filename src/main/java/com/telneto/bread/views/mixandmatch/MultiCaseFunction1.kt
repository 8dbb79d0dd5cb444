/*
 * Kind-switched Function1 over ProductCards. Kind 0 takes an Int index and passes it to
 * state.onProductScrollToIndex. Any other kind takes a LazyListScope and fills it with each
 * category's header item followed by that category's items.
 */
package com.telneto.bread.views.mixandmatch

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.c1_2
import androidx.compose.material.j0_2
import com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.BakeryUpsellCarouselLambda
import com.telneto.bread.subscriptions.CallbackDispatcher
import composelambda.ComposableLambda

class MultiCaseFunction1(val state: ProductCards, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Both branches cast p1, so a p1 of the wrong type throws ClassCastException; both return
        // Unit.
        return when (this.kind) {
            0 -> {
                val integer = p1 as Int
                val state = this.state
                state.onProductScrollToIndex.invoke(integer)
                Unit
            }
            else -> {
                val scope = p1 as LazyListScope
                val state = this.state
                for (category in state.categories) {
                    val key = j0_2.f(category.id, "category_")
                    val headerContent = androidx.compose.foundation.text.contextmenu.internal.m_2(category, 27)
                    // Each category adds one keyed header, then items.size entries whose keys and
                    // content types come from the c1_2 factories over items; an empty categories
                    // list adds nothing.
                    LazyListScope.a(scope, key, ComposableLambda(-97576422, headerContent, true), 2)
                    val items = category.items
                    val itemKeys = CallbackDispatcher(category, 5)
                    val contentType = NullResultFunction.INSTANCE
                    val size = items.size
                    val keyFactory = c1_2(26, itemKeys, items)
                    val contentTypeFactory = c1_2(27, contentType, items)
                    val itemContent = BakeryUpsellCarouselLambda(9, items, state)
                    scope.b(size, keyFactory, contentTypeFactory, ComposableLambda(802480018, itemContent, true))
                }
                Unit
            }
        }
    }
}

package com.telneto.bread.features.pdp.upsell

import androidx.compose.animation.core.Transition
import animation.OptSetIdToSortingId

// Variant 0 checks a pair's first value, any other variant checks a held transition
class UpsellItemFilter(
    val carouselItemIds: Set<Any?>,
    val variant: Int,
) : (Any?) -> Any? {
    /**
     * Unchecked casts: input of the wrong type for the variant throws ClassCastException. The
     * result is a Boolean typed as Any?.
     */
    override fun invoke(it: Any?): Any? {
        return when (variant) {
            0 -> carouselItemIds.contains((it as Pair<*, *>).first)
            else -> carouselItemIds.contains((it as OptSetIdToSortingId).value as Transition<*>)
        }
    }
}

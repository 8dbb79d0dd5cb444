/*
 * Carousel state that starts out loading with one blank card, until an update replaces it.
 */
package com.telneto.bread.features.home.reordercarousel

import com.telneto.bread.common.models.PastOrderCard

data class ReorderCarouselViewState(
    val pastOrders: List<PastOrderCard> = listOf(PastOrderCard()),
    val isLoading: Boolean = true
)

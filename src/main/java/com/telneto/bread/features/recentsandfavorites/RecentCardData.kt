package com.telneto.bread.features.recentsandfavorites

import com.telneto.bread.common.models.CartItem
import com.telneto.bread.features.pdp.PdpActionRunner
import recent.RecentEntry

/**
 * One card in the recents or favorites list, holding its items and the add-all action.
 */
data class RecentCardData(
    val orderDate: String,
    val deliveryDetails: String?,
    val orderDetails: String,
    val items: ArrayList<CartItem>,
    val addAll: PdpActionRunner,
    val hasCart: Boolean,
    /** The order's items as the card shows them, each with its add and favourite actions. */
    val recentCardItems: List<RecentEntry> = emptyList(),
)

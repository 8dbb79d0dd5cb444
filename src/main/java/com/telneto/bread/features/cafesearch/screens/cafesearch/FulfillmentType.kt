/*
 * Links an OrderType to the Int name and icon values shown for it.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch

import com.telneto.bread.common.models.OrderType

data class FulfillmentType(
    val name: Int,
    val iconId: Int,
    val type: OrderType
)

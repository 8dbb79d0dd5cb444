/*
 * Lazy-list item content for the reorder carousel. It picks the past order at the item index and
 * passes it, the reorder-button flag, the index and the tap callback to B.
 */
package com.telneto.bread.features.home.reordercarousel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.adobe.marketing.mobile.internal.util.B
import com.telneto.bread.common.models.PastOrderCard

class PastOrderItemContent(
    private val pastOrders: List<PastOrderCard>,
    private val showReorderButton: Boolean,
    private val onTap: OnPastOrderTapReference,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must lie within pastOrders, or the list access throws.
        val pastOrder = pastOrders[index]
        B(pastOrder, showReorderButton, index, onTap)
    }
}

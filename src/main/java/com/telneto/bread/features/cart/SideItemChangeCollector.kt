/*
 * Handles each side picked in the combo sides drawer by resubmitting the combo through a retried
 * request, then logging, confirming and refreshing on success.
 */
package com.telneto.bread.features.cart

import analytics2.AnalyticsTracker as EventLogger
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemSet
import com.telneto.bread.common.models.SideItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects side selections for a combo within the cart and submits the changed combo to the cart.
 */
class SideItemChangeCollector(
    private val cartItemSet: CartItemSet,
    private val viewModel: CartViewModel,
    private val comboId: Long,
    private val name: String,
    private val imageKey: String,
    private val mainItems: List<CartItem>,
) : FlowCollector<SideItem> {

    override suspend fun emit(value: SideItem) {
        // The sequence numbers of every item in the set go to AddSideComboLambda along with the
        // chosen side.
        val cartItemSeqNums = cartItemSet.cartItemList.map { it.sequenceNum }
        val addSideCallback = AddSideComboLambda(viewModel, comboId, name, imageKey, mainItems, value, cartItemSeqNums)
        val deleteInserted = viewModel.modalManager.retryRequest(addSideCallback::invoke)
        // Only a result of exactly true counts as success; false and null both take the else
        // branch.
        if (deleteInserted == true) {
            EventLogger.sendEventWithoutData(viewModel.cartAnalytics.analytics, "Cart Side Change")
            SnackbarManager.showMessageWithAction(StringResource(R.string.item_side_has_been_changed), null)
            viewModel.refreshCart(true, true)
        } else {
            // On failure nothing is logged and the cart is not refreshed.
            SnackbarManager.showMessage()
        }
    }
}

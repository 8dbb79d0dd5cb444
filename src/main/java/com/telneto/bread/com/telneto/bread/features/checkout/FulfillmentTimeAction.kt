/*
 * Applies a fulfillment time to the cart. It first writes the time into the cart summary at once,
 * then launches the cart model's update in the view model's scope. Action 0 submits the time as an
 * RPU slot, action 1 sets it even when it is null, and any other action sets it only when it is
 * non-null.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.Slot
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class FulfillmentTimeAction(
    val fulfillmentTime: DateTime?,
    val viewModel: CheckoutViewModel2,
    val action: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            // A null time submits no slot and leaves the summary's time unchanged.
            0 -> {
                var slot: Slot? = null
                fulfillmentTime?.let {
                    viewModel.cartModel.cartModel.cart?.cartSummary?.fulfillmentTime = it
                    slot = Slot(it)
                }
                // The slot is assigned before launch, so the coroutine sees it.
                viewModel.scope.launch { slot?.let { viewModel.cartModel.selectSlot(it, OrderType.RPU, false) } }
            }
            1 -> {
                viewModel.cartModel.cartModel.cart?.cartSummary?.fulfillmentTime = fulfillmentTime
                viewModel.scope.launch { viewModel.cartModel.setFulfillmentTime(fulfillmentTime) }
            }
            else -> {
                fulfillmentTime?.let {
                    viewModel.cartModel.cartModel.cart?.cartSummary?.fulfillmentTime = it
                    viewModel.scope.launch { viewModel.cartModel.setFulfillmentTime(it) }
                }
            }
        }
    }

    /**
     * For example, FulfillmentTimeAction(vm, null) uses action 1, which clears the summary time
     * and passes null to setFulfillmentTime.
     */
    constructor(viewModel: CheckoutViewModel2, fulfillmentTime: DateTime?):this(fulfillmentTime, viewModel, 1)
}

/*
 * Holds the cafe, menu, schedule, cart and availability collaborators needed to re-resolve recent
 * items. Its suspend entry point runs ResolveRecentsLambda inside its own coroutine scope, and the
 * lambda calls back into this class to mark availability stages.
 */
package com.telneto.bread.features.recentsandfavorites

import app.availability.CartAvailabilityManager
import app.availability.CartItemResolver
import com.telneto.bread.common.models.AvailabilityStage
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.OrderScheduleRepository
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

class RecentsDataSource
@Inject
constructor(
    val menuTransitionHelper: CartItemResolver,
    val schedulesAndQuantityRulesModel: OrderScheduleRepository,
    val cartItemAvailabilityResolver: CartAvailabilityManager,
    val currentCafeModel: CafeSelectionManager,
    val menuModel: OrderMenuRepository,
    val cartModel: OrderCartManager,
) {
    // Sets the seasonal and retired flags from the placard stage of the item's menu option set.
    // Both flags are assigned on every call, so a missing set or placard resets them to false, and
    // a null item is ignored.
    fun applyAvailabilityStage(cartItem: CartItem?) {
        if (cartItem == null) return
        val set = menuModel.findOptSet(cartItem.itemId)
        val stage = set?.placard?.availabilityStage
        cartItem.isSeasonal = stage == AvailabilityStage.SEASONAL
        cartItem.isRetired = stage == AvailabilityStage.RETIRED
    }

    /** Re-resolves [data] against the current cafe, menu and prices through ResolveRecentsLambda. */
    suspend fun resolveRecents(
        data: List<CartItemData>,
        menuTransitions: Map<String, Long>,
        rewardsAvailable: Boolean
    ): List<CartItemData> = coroutineScope {
        // coroutineScope returns only after every async job the lambda starts has finished, and if
        // one job fails it cancels the others.
        ResolveRecentsLambda(data, this@RecentsDataSource, menuTransitions, rewardsAvailable)(this)
    }
}

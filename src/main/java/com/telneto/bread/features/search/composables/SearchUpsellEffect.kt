/*
 * Suspends while it collects viewModel.eventChannelManager, passing events to a
 * SwitchDispatchLambda built from a constant, the view model and the upsell callback. Because of
 * this it must run inside a coroutine.
 */
package com.telneto.bread.features.search.composables

import com.telneto.bread.features.cart.rewards.SwitchDispatchLambda
import com.telneto.bread.features.search.MenuSearchViewModel

suspend fun SearchUpsellEffect(
    viewModel: MenuSearchViewModel,
    showUpsellWithTargetRecommendedItems: () -> Unit,
) {
    viewModel.eventChannelManager.collect(
        SwitchDispatchLambda(24, viewModel, showUpsellWithTargetRecommendedItems)
    )
}

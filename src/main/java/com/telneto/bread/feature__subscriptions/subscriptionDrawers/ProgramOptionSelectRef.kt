/*
 * Applies a term option picked in the drawer: for an option not yet selected, its id, auto-applied
 * promo code and index go into the drawer state before the subscribe-drawer open handler runs.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import com.telneto.bread.common.models.subscriptions.TermOption

class ProgramOptionSelectRef(private val receiver: Any?) : Function3<Boolean, TermOption, Int?, Unit> {

    override fun invoke(selected: Boolean, termOption: TermOption, optionIndex: Int?) {
        val viewModel = receiver as SubscriptionDrawerViewModel
        // Only an option that is not already selected updates the drawer state.
        if (!selected) {
            viewModel.drawerState.programTermOptionId = termOption.programTermOptionId
            viewModel.drawerState.promoCode = termOption.autoAppliedPromoCode
            // A null index is stored as it is.
            viewModel.drawerState.selectedTermIndex = optionIndex
            viewModel.onSubscribeDrawerOpen()
        }
    }
}
